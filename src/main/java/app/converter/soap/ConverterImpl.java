package app.converter.soap;

import com.sun.xml.rpc.encoding.soap.SOAPConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.rpc.soap.SOAPFaultException;

/**
 * Converts the document at sourceURL with LibreOffice (soffice, headless) into a new work folder
 * under the temp folder and answers the converted file's URL; convertSecure also protects the PDF
 * with the user and owner passwords. A request that cannot be converted answers a SOAP fault.
 */
public class ConverterImpl implements ConverterService2, Remote {

	@Override
	public TextValue convert(ConvertRequest in) throws RemoteException {
		return convert(in, exportSettings(in.getOptions()));
	}

	@Override
	public TextValue convertSecure(ConvertRequest in) throws RemoteException {
		String settings = exportSettings(in.getOptions()) + exportSettings(in.getSecurity());
		if (in.getUser() != null) {
			settings += exportSetting("EncryptFile", "boolean", "true") + exportSetting("DocumentOpenPassword", "string", in.getUser());
		}
		if (in.getOwner() != null) {
			settings += exportSetting("RestrictPermissions", "boolean", "true") + exportSetting("PermissionPassword", "string", in.getOwner());
		}
		return convert(in, settings);
	}

	/**
	 * Copies the source into a new work folder and has soffice convert it there to targetType, with
	 * its own profile; the settings go to the PDF export filter when targetType is pdf.
	 */
	private TextValue convert(ConvertRequest in, String settings) {
		String target = in.getTargetType();
		try {
			URL source = new URL(in.getSourceURL());
			Path work = Files.createTempDirectory("converter");
			Path document = work.resolve(new File(source.getPath()).getName());
			try (InputStream stream = source.openStream()) {
				Files.copy(stream, document);
			}
			String filter = "pdf".equals(target) && !settings.isEmpty() ? "pdf:writer_pdf_Export:{" + settings.substring(1) + "}" : target;
			new ProcessBuilder("soffice", "--headless", "-env:UserInstallation=" + work.resolve("profile").toUri(),
					"--convert-to", filter, "--outdir", work.toString(), document.toString()).inheritIO().start().waitFor();
			File result = work.resolve(document.getFileName().toString().replaceFirst("\\.[^.]*$", "") + "." + target).toFile();
			if (!result.isFile()) {
				throw fault("soffice made no " + target + " file from " + in.getSourceURL());
			}
			return new TextValue(result.toURI().toString());
		} catch (IOException | InterruptedException e) {
			throw fault("cannot convert " + in.getSourceURL() + ": " + e);
		}
	}

	/**
	 * Each option as a typed filter property: boolean for true or false, long for a whole number,
	 * string otherwise.
	 */
	private static String exportSettings(Option[] options) {
		String settings = "";
		for (int i = 0; options != null && i < options.length; i++) {
			String value = options[i].getValue();
			String type = "true".equals(value) || "false".equals(value) ? "boolean"
					: value != null && value.matches("-?\\d+") ? "long" : "string";
			settings += exportSetting(options[i].getName(), type, value);
		}
		return settings;
	}

	/**
	 * One filter property in LibreOffice's JSON form, led by a comma.
	 */
	private static String exportSetting(String name, String type, String value) {
		return ",\"" + json(name) + "\":{\"type\":\"" + type + "\",\"value\":\"" + json(value) + "\"}";
	}

	private static String json(String text) {
		return text == null ? "" : text.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static SOAPFaultException fault(String cause) {
		return new SOAPFaultException(SOAPConstants.FAULT_CODE_SERVER, cause, null, null);
	}
}
