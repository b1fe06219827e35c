package app.converter.soap;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Both operations currently return null, so responses carry no result.
 */
public class ConverterImpl implements ConverterService2, Remote {

	@Override
	public TextValue convert(ConvertRequest in) throws RemoteException {
		return null;
	}

	@Override
	public TextValue convertSecure(ConvertRequest in) throws RemoteException {
		return null;
	}
}
