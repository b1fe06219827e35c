/*
 * Implements the JAX-RPC client for the converter's two operations. _initialize must run before
 * either call, because it looks up the four serializers from the type registry. Until then those
 * fields are null. Each public method wraps its request in a holder and passes it to send with an
 * opcode and the operation's element name. send stores the opcode on a fresh request state, writes
 * the body and posts it. The runtime then calls _readFirstBodyElement, which reads that opcode
 * back to choose the response name and serializer. send returns the decoded holder, and the public
 * method unwraps it.
 */
package app.converter.soap;

import com.sun.xml.rpc.client.SenderException;
import com.sun.xml.rpc.client.StreamingSenderState;
import com.sun.xml.rpc.client.StubBase;
import com.sun.xml.rpc.client.http.HttpClientTransport;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.soap.message.SOAPBlockInfo;
import com.sun.xml.rpc.streaming.XMLReader;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.HandlerChain;

/**
 * Client stub with the tie's two operations: convert sends convertLAN and convertSecure sends
 * convertWAN, to the endpoint address that `mvn jetty:run` serves unless it is set.
 */
public class ConverterService2_Stub extends StubBase implements ConverterService2 {
	public ConverterService2_Stub(HandlerChain handlerChain) {
		super(handlerChain);
		// This is only the starting address. send reads the property on every call, so setting it
		// later with _setProperty, as the test's port() does, redirects all further calls.
		_setProperty(ENDPOINT_ADDRESS_PROPERTY, "http://localhost:8080/Converter");
	}

	public TextValue convert(ConvertRequest input) throws RemoteException {
		// The cast holds because _readFirstBodyElement decodes the convertLAN answer with
		// lanOutputSerializer, which _initialize fetched for OutObjectHolder.
		OutObjectHolder outputHolder = (OutObjectHolder) send(CONVERT_LAN_OPCODE, CONVERT_LAN_WSDL_QNAME, new InputHolder(input), lanInputSerializer);
		return outputHolder.getOutput();
	}

	public TextValue convertSecure(ConvertRequest input) throws RemoteException {
		// The cast holds because the convertWAN answer is decoded with wanOutputSerializer, which
		// was looked up for ResultHolder.
		ResultHolder resultBean = (ResultHolder) send(CONVERT_WAN_OPCODE, CONVERT_WAN_WSDL_QNAME, new InputWrapper(input), wanInputSerializer);
		return resultBean.getText();
	}

	/**
	 * Sends the request holder as the body of the operation and returns the answer's holder; a
	 * SOAP fault is thrown as a RemoteException carrying the fault string.
	 */
	private Object send(int opcode, QName name, Object holder, CombinedSerializer serializer) throws RemoteException {
		try {
			// Each call gets its own state, so the opcode and body set below belong to this call
			// only.
			StreamingSenderState state = _start(_handlerChain);
			// The opcode is how the response side knows which answer to expect. It must be one of
			// the two constants, or _readFirstBodyElement throws.
			state.getRequest().setOperationCode(opcode);
			SOAPBlockInfo bodyBlock = new SOAPBlockInfo(name);
			bodyBlock.setValue(holder);
			bodyBlock.setSerializer(serializer);
			state.getRequest().setBody(bodyBlock);
			// The SOAPAction HTTP header is sent as an empty value, as the test's hand-built
			// requests also do.
			state.getMessageContext().setProperty(HttpClientTransport.HTTP_SOAPACTION_PROPERTY, "");
			_send((String) _getProperty(ENDPOINT_ADDRESS_PROPERTY), state);
			Object value = state.getResponse().getBody().getValue();
			// The deserializer can hand back a SOAPDeserializationState instead of the finished
			// object. In that case the object is taken from it with getInstance.
			if (value instanceof SOAPDeserializationState) {
				value = ((SOAPDeserializationState) value).getInstance();
			}
			return value;
		} catch (RemoteException | RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	protected void _readFirstBodyElement(XMLReader reader,
			SOAPDeserializationContext context,
			StreamingSenderState state) throws Exception {
		// The answer is read as the response of the operation that was sent.
		QName responseName;
		CombinedSerializer serializer;
		// Opcode 0 expects convertLANResponse and opcode 1 expects convertWANResponse. Any other
		// value fails with a SenderException that carries the opcode as text.
		switch(state.getRequest().getOperationCode()) {
		case CONVERT_LAN_OPCODE:
			responseName = CONVERT_LAN_RESPONSE_QNAME;
			serializer = lanOutputSerializer;
			break;
		case CONVERT_WAN_OPCODE:
			responseName = CONVERT_WAN_RESPONSE_QNAME;
			serializer = wanOutputSerializer;
			break;
		default:
			throw new SenderException("sender.response.unrecognizedOperation", Integer.toString(state.getRequest().getOperationCode()));
		}
		SOAPBlockInfo bodyBlock = new SOAPBlockInfo(responseName);
		// The decoded value may still be a deserialization state at this point. send resolves it
		// after _send returns.
		bodyBlock.setValue(serializer.deserialize(responseName, reader, context));
		state.getResponse().setBody(bodyBlock);
	}

	/**
	 * Each lookup pairs a Java class with an XML type under SOAP encoding. These pairs must match
	 * what TypeMappingRegistryFactory registers, or the lookup finds no serializer.
	 */
	public void _initialize(InternalTypeMappingRegistry reg) throws Exception {
		super._initialize(reg);
		lanInputSerializer = (CombinedSerializer) reg.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", InputHolder.class, CONVERT_LAN_TYPE_QNAME);
		wanOutputSerializer = (CombinedSerializer) reg.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", ResultHolder.class, CONVERT_WAN_RESPONSE_TYPE_QNAME);
		wanInputSerializer = (CombinedSerializer) reg.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", InputWrapper.class, CONVERT_WAN_TYPE_QNAME);
		lanOutputSerializer = (CombinedSerializer) reg.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", OutObjectHolder.class, CONVERT_LAN_RESPONSE_TYPE_QNAME);
	}

	/**
	 * Prefix and namespace alternate in the array, so ns0 is declared on the envelope for the
	 * types namespace.
	 */
	private static final java.lang.String[] namespaceDeclarations = { "ns0", "http://www.docservice.example/Converter/types/Converter" };

	protected java.lang.String[] _getNamespaceDeclarations() {
		return namespaceDeclarations;
	}

	protected String _getDefaultEnvelopeEncodingStyle() {
		return "http://schemas.xmlsoap.org/soap/encoding/";
	}

	protected String _getImplicitEnvelopeEncodingStyle() {
		return "";
	}

	/**
	 * The same numbers select convert and convertSecure in ConverterTie, as
	 * opcodesMapToTheServiceMethods checks.
	 */
	private static final int CONVERT_LAN_OPCODE = 0;
	private static final int CONVERT_WAN_OPCODE = 1;
	/**
	 * Body element names use the wsdl namespace. The XML types that serializers are keyed by use
	 * the types namespace.
	 */
	private static final QName CONVERT_LAN_WSDL_QNAME = new QName("http://www.docservice.example/Converter/wsdl/Converter", "convertLAN");
	private static final QName CONVERT_LAN_TYPE_QNAME = new QName("http://www.docservice.example/Converter/types/Converter", "convertLAN");
	private CombinedSerializer lanInputSerializer;
	private static final QName CONVERT_LAN_RESPONSE_QNAME = new QName("http://www.docservice.example/Converter/wsdl/Converter", "convertLANResponse");
	private static final QName CONVERT_LAN_RESPONSE_TYPE_QNAME = new QName("http://www.docservice.example/Converter/types/Converter", "convertLANResponse");
	private CombinedSerializer lanOutputSerializer;
	private static final QName CONVERT_WAN_WSDL_QNAME = new QName("http://www.docservice.example/Converter/wsdl/Converter", "convertWAN");
	private static final QName CONVERT_WAN_TYPE_QNAME = new QName("http://www.docservice.example/Converter/types/Converter", "convertWAN");
	private CombinedSerializer wanInputSerializer;
	private static final QName CONVERT_WAN_RESPONSE_QNAME = new QName("http://www.docservice.example/Converter/wsdl/Converter", "convertWANResponse");
	private static final QName CONVERT_WAN_RESPONSE_TYPE_QNAME = new QName("http://www.docservice.example/Converter/types/Converter", "convertWANResponse");
	private CombinedSerializer wanOutputSerializer;
}
