/*
 * A JAX-RPC service whose only added call returns the converter port as a ConverterService2.
 */
package app.converter.soap;

public interface ConverterService extends javax.xml.rpc.Service {
	public ConverterService2 getConverterPort() throws javax.xml.rpc.ServiceException;
}
