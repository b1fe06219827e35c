/*
 * Declares the remote convert and convertSecure operations, each taking a ConvertRequest and
 * returning a TextValue.
 */
package app.converter.soap;

public interface ConverterService2 extends java.rmi.Remote {
    public app.converter.soap.TextValue convertSecure(ConvertRequest input) throws java.rmi.RemoteException;
    public app.converter.soap.TextValue convert(ConvertRequest input) throws java.rmi.RemoteException;
}
