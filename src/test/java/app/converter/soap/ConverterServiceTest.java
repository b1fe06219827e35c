/*
 * Tests the converter end to end. @BeforeClass starts Jetty on a free port serving src/main/webapp
 * and builds the endpoint URL from the port actually bound. It also writes a small text file whose
 * file URI is the conversion source for every test. Some tests send hand-written SOAP envelopes
 * through post. Others call through port(), which loads the generated service and points its stub
 * at the endpoint. resultURL pulls the result location out of a raw answer, and pdf reads that
 * file so its bytes can be checked.
 */
package app.converter.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.rpc.ServiceFactory;
import javax.xml.rpc.Stub;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs src/main/webapp in an embedded Jetty and calls it with SOAP envelopes over HTTP and through
 * the Java caller's port.
 */
public class ConverterServiceTest {
	private static Server server;
	private static String endpoint;
	private static String source;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system choose a free port. The chosen port is read back when the
		// endpoint URL is built.
		server = new Server(0);
		server.setHandler(new WebAppContext("src/main/webapp", "/"));
		server.start();
		endpoint = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/Converter";
		File text = File.createTempFile("letter", ".txt");
		Files.write(text.toPath(), "Dear reader,\nthis text becomes a PDF.\n".getBytes(StandardCharsets.UTF_8));
		// The source is a file URI, so the server reads the input from local disk.
		source = text.toURI().toString();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	@Test
	public void convertLanAnswersThePdfUrl() throws Exception {
		// The options go in as an encoded array of two OptionsType items. The other fields are
		// plain child elements.
		String answer = post("<ns0:convertLAN><IN_Object_1>"
				+ "<option enc:arrayType=\"ns1:OptionsType[2]\">"
				+ "<item><name>Quality</name><value>80</value></item>"
				+ "<item><name>UseTaggedPDF</name><value>true</value></item></option>"
				+ "<sourceURL>" + source + "</sourceURL><targetType>pdf</targetType>"
				+ "</IN_Object_1></ns0:convertLAN>");
		// The raw answer is the assertion message, so a failure shows the server's response.
		assertTrue(answer, pdf(resultURL(answer)).startsWith("%PDF"));
	}

	@Test
	public void convertWanReadsReferencesAndEncrypts() throws Exception {
		// Multi-ref encoding: IN_Object_1 points to ID1, whose security and sourceURL point to the
		// array ID2 and the string ID3. All three are resolved through the referenceable wrappers.
		// The owner value includes a double quote character.
		String answer = post("<ns0:convertWAN><IN_Object_1 href=\"#ID1\"/></ns0:convertWAN>"
				+ "<ns1:IN_Object id=\"ID1\"><owner>owner\"pw</owner><security href=\"#ID2\"/>"
				+ "<sourceURL href=\"#ID3\"/><targetType>pdf</targetType><user>1234</user></ns1:IN_Object>"
				+ "<enc:Array id=\"ID2\" enc:arrayType=\"ns1:OptionsType[2]\">"
				+ "<item><name>Printing</name><value>0</value></item>"
				+ "<item><name>EnableCopyingOfContent</name><value>false</value></item></enc:Array>"
				+ "<enc:string id=\"ID3\">" + source + "</enc:string>");
		// An encrypted PDF carries an /Encrypt entry, so finding it shows the security options
		// took effect.
		assertTrue(answer, pdf(resultURL(answer)).contains("/Encrypt"));
	}

	@Test
	public void unknownOperationAndEmptySourceAreFaults() throws Exception {
		// convertPDF matches no operation, and the answer is a fault rather than a result.
		assertTrue(post("<ns0:convertPDF/>").contains("<faultstring>"));
		// An empty sourceURL is reported as a fault with code env:Server.
		String answer = post("<ns0:convertLAN><IN_Object_1><sourceURL></sourceURL>"
				+ "<targetType>pdf</targetType></IN_Object_1></ns0:convertLAN>");
		assertTrue(answer, answer.contains("<faultcode>env:Server</faultcode>"));
	}

	@Test
	public void opcodesMapToTheServiceMethods() throws Exception {
		ConverterTie tie = new ConverterTie();
		assertEquals("convert", tie.getMethodForOpcode(0).getName());
		assertEquals("convertSecure", tie.getMethodForOpcode(1).getName());
	}

	@Test
	public void javaCallerConvertsWithBothOperations() throws Exception {
		ConverterService2 port = port();
		// convert returns a TextValue whose value is the result file's URI, which pdf opens.
		assertTrue(pdf(port.convert(new ConvertRequest(source, null, "pdf", null, null, null)).getValue()).startsWith("%PDF"));
		Option[] security = { new Option("Printing", "0") };
		// convertSecure takes the security options and the two password strings. The result must
		// be an encrypted PDF.
		TextValue secured = port.convertSecure(new ConvertRequest(source, null, "pdf", security, "owner", "user"));
		assertTrue(pdf(secured.getValue()).contains("/Encrypt"));
	}

	@Test
	public void javaCallerGetsTheFaultString() throws Exception {
		try {
			// The source file does not exist. The server's fault string names
			// FileNotFoundException, and send delivers it as the RemoteException message.
			port().convert(new ConvertRequest(source + ".missing", null, "pdf", null, null, null));
			fail();
		} catch (RemoteException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("FileNotFoundException"));
		}
	}

	private static ConverterService2 port() throws Exception {
		// Each call creates a new service and a new stub.
		ConverterService service = (ConverterService) ServiceFactory.newInstance().loadService(ConverterService.class);
		ConverterService2 port = service.getConverterPort();
		((Stub) port)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, endpoint);
		// The returned stub is aimed at this test's Jetty port instead of the constructor's
		// default address.
		return port;
	}

	private static String post(String body) throws IOException {
		HttpURLConnection http = (HttpURLConnection) new URL(endpoint).openConnection();
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		// SOAPAction is sent as a quoted empty string.
		http.setRequestProperty("SOAPAction", "\"\"");
		try (OutputStream out = http.getOutputStream()) {
			out.write(("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\""
					+ " xmlns:enc=\"http://schemas.xmlsoap.org/soap/encoding/\""
					+ " xmlns:ns0=\"http://www.docservice.example/Converter/wsdl/Converter\""
					+ " xmlns:ns1=\"http://www.docservice.example/Converter/types/Converter\""
					+ " env:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
					+ "<env:Body>" + body + "</env:Body></env:Envelope>").getBytes(StandardCharsets.UTF_8));
		}
		// Faults come back with a non-200 status, so their body is read from the error stream.
		// This lets tests assert on faultstring and faultcode.
		try (InputStream in = http.getResponseCode() == 200 ? http.getInputStream() : http.getErrorStream()) {
			// The delimiter \A matches only at the start of input, so next() returns the whole
			// response body as one token.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	private static String resultURL(String answer) {
		// The regex captures the text of the first resultURL element whatever its attributes. For
		// example, <resultURL xsi:type="x">file:/tmp/a.pdf</resultURL> yields file:/tmp/a.pdf.
		Matcher url = Pattern.compile("<resultURL[^>]*>([^<]*)<").matcher(answer);
		assertTrue(answer, url.find());
		return url.group(1);
	}

	private static String pdf(String url) throws Exception {
		// ISO-8859-1 maps each byte to one char, so byte-level checks such as startsWith("%PDF")
		// and contains("/Encrypt") work on the raw file.
		return new String(Files.readAllBytes(new File(new URI(url)).toPath()), StandardCharsets.ISO_8859_1);
	}
}
