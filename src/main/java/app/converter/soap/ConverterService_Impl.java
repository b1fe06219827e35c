/*
 * Creates the Converter service with its single port name and the type registry from
 * TypeMappingRegistryFactory. getConverterPort builds a new stub on every call, attaching the
 * handler chain registered for that port and initializing the stub's serializers.
 */
package app.converter.soap;

import mapping.soap.server.TypeMappingRegistryFactory;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.client.HandlerChainImpl;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

/**
 * The Converter service seen from a Java caller, as ServiceFactory.loadService(ConverterService.class)
 * finds it; its one port is a ConverterService2_Stub.
 */
public class ConverterService_Impl extends BasicService implements ConverterService {
	private static final QName SERVICE_NAME = new QName("http://www.docservice.example/Converter/wsdl/Converter", "Converter");
	private static final QName PORT_NAME = new QName("http://www.docservice.example/Converter/wsdl/Converter", "ConverterPort");

	public ConverterService_Impl() {
		super(SERVICE_NAME, new QName[] { PORT_NAME }, new TypeMappingRegistryFactory().getRegistry());
	}

	public ConverterService2 getConverterPort() throws ServiceException {
		// The stub gets the handler chain that the service's handler registry holds for
		// ConverterPort.
		ConverterService2_Stub stub = new ConverterService2_Stub(new HandlerChainImpl(getHandlerRegistry().getHandlerChain(PORT_NAME)));
		try {
			// If the serializer lookup fails, the error is rethrown as a ServiceException, so no
			// half-initialized stub is returned.
			stub._initialize(internalTypeRegistry);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
		return stub;
	}
}
