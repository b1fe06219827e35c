/*
 * Routes SOAP requests to the ConverterService2 target: a convertLAN body element reaches convert
 * and a convertWAN element reaches convertSecure. The steps share the operation code stored on the
 * request. peekFirstBodyElement sets it from the first body element. readFirstBodyElement uses it
 * to pick the input serializer, and processingHook uses it to pick the invoke method, so the peek
 * must come first. The four serializers fetched in the constructor are kept in fields and reused
 * for every request. Each invoke method puts either a response wrapper or a SOAP fault into the
 * response body.
 */
package app.converter.soap;

import mapping.soap.server.TypeMappingRegistryFactory;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.encoding.SOAPFaultInfoSerializer;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.soap.SOAPConstants;
import com.sun.xml.rpc.server.StreamingHandlerState;
import com.sun.xml.rpc.server.TieBase;
import com.sun.xml.rpc.soap.message.SOAPBlockInfo;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;
import com.sun.xml.rpc.soap.streaming.SOAPProtocolViolationException;
import com.sun.xml.rpc.streaming.XMLReader;

import java.lang.reflect.Method;

import javax.xml.namespace.QName;

public class ConverterTie extends TieBase implements SerializerConstants {
	@Override
	public int getOpcodeForFirstBodyElementName(javax.xml.namespace.QName name) {
		// A null name gives -1. Any name other than the two operation elements falls back to
		// TieBase, so only convertLAN maps to 0 and only convertWAN maps to 1.
		if (name == null) { return -1; }
		if (name.equals(CONVERT_LAN_WSDL_QNAME)) {
			return CONVERT_LAN_OPCODE;
		}
		if (name.equals(CONVERT_WAN_WSDL_QNAME)) {
			return CONVERT_WAN_OPCODE;
		}
		return super.getOpcodeForFirstBodyElementName(name);
	}
	
	/**
	 * Resolves an opcode to a ConverterService2 method by reflection: 0 gives
	 * convert(ConvertRequest) and 1 gives convertSecure(ConvertRequest). Any other opcode matches
	 * no case and returns null.
	 */
	private Method lookupMethod(int opcode)
			throws ClassNotFoundException, NoSuchMethodException {
		Method method = null;
		switch(opcode) {
		case CONVERT_LAN_OPCODE:
			{
				Class args[] = new Class[1];
				args[0] = ConvertRequest.class;
				method = ConverterService2.class.getMethod("convert", args);
				break;
			}
		case CONVERT_WAN_OPCODE:
			{
				Class args[] = new Class[1];
				args[0] = ConvertRequest.class;
				method = ConverterService2.class.getMethod("convertSecure", args);
				break;
			}
		}
		return method;
	}

	// opcode -> java.lang.reflect.Method
	private Method[] methodCache = new Method[2];

	/**
	 * Looks each method up once and keeps it in methodCache, whose two slots are indexed by
	 * opcode. The bounds checks return null outside 0..1 instead of indexing past the array. A new
	 * operation therefore needs a larger cache, wider bounds and a new case in lookupMethod.
	 */
	public Method getMethodForOpcode(int opcode)
			throws ClassNotFoundException, NoSuchMethodException{
		if (opcode <= -1) { return null; }
		if (opcode >= 2) { return null; }
		// fetch data
		if (methodCache[opcode] == null) {
			methodCache[opcode] = lookupMethod(opcode);
		}
		return methodCache[opcode];
	}

	private static final javax.xml.namespace.QName SERVICE_NAME = new javax.xml.namespace.QName("http://www.docservice.example/Converter/wsdl/Converter", "Converter");

	/**
	 * Opcodes also serve as methodCache indexes, so they must stay 0 and 1.
	 */
	private static final int CONVERT_LAN_OPCODE = 0;
	private static final int CONVERT_WAN_OPCODE = 1;
	/**
	 * The WSDL QName is the body element matched on incoming requests. The TYPE QName is the
	 * schema type under which the operation's serializer is fetched.
	 */
	private static final javax.xml.namespace.QName CONVERT_LAN_WSDL_QNAME = new QName("http://www.docservice.example/Converter/wsdl/Converter", "convertLAN");
	private static final javax.xml.namespace.QName CONVERT_LAN_TYPE_QNAME = new QName("http://www.docservice.example/Converter/types/Converter", "convertLAN");
	private CombinedSerializer lanInputSerializer;

	private static final javax.xml.namespace.QName CONVERT_LAN_RESPONSE_QNAME = new QName("http://www.docservice.example/Converter/wsdl/Converter", "convertLANResponse");
	private static final javax.xml.namespace.QName CONVERT_LAN_RESPONSE_TYPE_QNAME = new QName("http://www.docservice.example/Converter/types/Converter", "convertLANResponse");
	private CombinedSerializer lanOutputSerializer;
	private static final javax.xml.namespace.QName CONVERT_WAN_WSDL_QNAME = new QName("http://www.docservice.example/Converter/wsdl/Converter", "convertWAN");
	private static final javax.xml.namespace.QName CONVERT_WAN_TYPE_QNAME = new QName("http://www.docservice.example/Converter/types/Converter", "convertWAN");
	private CombinedSerializer wanInputSerializer;

	private static final javax.xml.namespace.QName CONVERT_WAN_RESPONSE_QNAME = new QName("http://www.docservice.example/Converter/wsdl/Converter", "convertWANResponse");
	private static final javax.xml.namespace.QName CONVERT_WAN_RESPONSE_TYPE_QNAME = new QName("http://www.docservice.example/Converter/types/Converter", "convertWANResponse");
	private CombinedSerializer wanOutputSerializer;

	/**
	 * Throws SOAPProtocolViolationException for any other body element. When this has run,
	 * readFirstBodyElement and processingHook see only opcode 0 or 1.
	 */
	protected void peekFirstBodyElement(XMLReader reader,
			SOAPDeserializationContext context,
			StreamingHandlerState state) throws Exception {
		if (reader.getName().equals(CONVERT_LAN_WSDL_QNAME)){
			state.getRequest().setOperationCode(CONVERT_LAN_OPCODE);
		} else if (reader.getName().equals(CONVERT_WAN_WSDL_QNAME)){
			state.getRequest().setOperationCode(CONVERT_WAN_OPCODE);
		} else {
			throw new SOAPProtocolViolationException("soap.operation.unrecognized", reader.getName().toString());
		}
	}

	/**
	 * The default branch catches an opcode that peekFirstBodyElement did not set.
	 */
	protected void readFirstBodyElement(XMLReader reader,
			SOAPDeserializationContext context,
			StreamingHandlerState state) throws Exception {
		int operationCode = state.getRequest().getOperationCode();
		switch(operationCode) {
		case CONVERT_LAN_OPCODE:
			readConvertLanBody(reader, context, state);
			break;
		case CONVERT_WAN_OPCODE:
			readConvertWanBody(reader, context, state);
			break;
		default:
			throw new SOAPProtocolViolationException("soap.operation.unrecognized", Integer.toString(operationCode));
		}
	}

	/**
	 * Stores the deserialized value unchanged. It may be a finished InputHolder or a
	 * SOAPDeserializationState still waiting on referenced values; invokeConvertLan handles both.
	 */
	private void readConvertLanBody(XMLReader reader,
			SOAPDeserializationContext context,
			StreamingHandlerState state) throws Exception {
		Object value = lanInputSerializer.deserialize(CONVERT_LAN_WSDL_QNAME, reader, context);
		SOAPBlockInfo bodyBlock = new SOAPBlockInfo(CONVERT_LAN_WSDL_QNAME);
		bodyBlock.setValue(value);
		state.getRequest().setBody(bodyBlock);
	}

	/**
	 * Same as the LAN read, but with wanInputSerializer, so the value is an InputWrapper or its
	 * pending state.
	 */
	private void readConvertWanBody(XMLReader reader,
			SOAPDeserializationContext context,
			StreamingHandlerState state) throws Exception {
		Object value = wanInputSerializer.deserialize(CONVERT_WAN_WSDL_QNAME, reader, context);
		SOAPBlockInfo bodyBlock = new SOAPBlockInfo(CONVERT_WAN_WSDL_QNAME);
		bodyBlock.setValue(value);
		state.getRequest().setBody(bodyBlock);
	}

	/**
	 * Same opcode dispatch as readFirstBodyElement, now to the method that calls the target.
	 */
	protected void processingHook(StreamingHandlerState state) throws Exception {
		switch(state.getRequest().getOperationCode()) {
		case CONVERT_LAN_OPCODE:
			invokeConvertLan(state);
			break;
		case CONVERT_WAN_OPCODE:
			invokeConvertWan(state);
			break;
		default:
			throw new SOAPProtocolViolationException("soap.operation.unrecognized", Integer.toString(state.getRequest().getOperationCode()));
		}
	}

	/**
	 * Pairs the ns0 prefix with the types namespace used by the operation and response type
	 * QNames.
	 */
	private static final java.lang.String[] namespaceDeclarations = { "ns0", "http://www.docservice.example/Converter/types/Converter" };

	protected java.lang.String[] getNamespaceDeclarations() {
		return namespaceDeclarations;
	}

	/**
	 * Matches the SOAP encoding style under which every serializer here is fetched.
	 */
	public String getDefaultEnvelopeEncodingStyle() {
		return "http://schemas.xmlsoap.org/soap/encoding/";
	}

	public String getImplicitEnvelopeEncodingStyle() {
		return "";
	}

	/**
	 * Serializers are fetched once, from the inherited internalTypeMappingRegistry. The read and
	 * invoke methods use the four fields without null checks, so they rely on this step.
	 */
	public ConverterTie() throws Exception {
		super(new TypeMappingRegistryFactory().getRegistry());
		initSerializers(internalTypeMappingRegistry);
	}

	/**
	 * Pairs each wrapper class with its operation's schema type: InputHolder and OutObjectHolder
	 * for convertLAN, InputWrapper and ResultHolder for convertWAN.
	 */
	private  void initSerializers(InternalTypeMappingRegistry reg) throws Exception {
		lanInputSerializer = (CombinedSerializer) reg.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", InputHolder.class, CONVERT_LAN_TYPE_QNAME);

		wanOutputSerializer = (CombinedSerializer) reg.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", ResultHolder.class, CONVERT_WAN_RESPONSE_TYPE_QNAME);

		wanInputSerializer = (CombinedSerializer) reg.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", InputWrapper.class, CONVERT_WAN_TYPE_QNAME);

		lanOutputSerializer = (CombinedSerializer) reg.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", OutObjectHolder.class, CONVERT_LAN_RESPONSE_TYPE_QNAME);

	}
	
	/**
	 * Calls convert on the target and wraps the returned TextValue in an OutObjectHolder. That
	 * holder is written as convertLANResponse with lanOutputSerializer.
	 */
	private void invokeConvertLan(StreamingHandlerState state) throws Exception {
		ConverterService2 service = (ConverterService2)getTarget();
		Object value = state.getRequest().getBody().getValue();
		InputHolder inputHolder;
		// A SOAPDeserializationState means the holder was completed later through references;
		// getInstance yields the built InputHolder.
		if (value instanceof SOAPDeserializationState) {
			inputHolder = (InputHolder) ((SOAPDeserializationState)value).getInstance();
		} else {
			inputHolder = (InputHolder)value;
		}
		TextValue result = null;
		try {
			result = service.convert(inputHolder.getInput());
			OutObjectHolder outputHolder = new OutObjectHolder();
			outputHolder.setOutput(result);
			SOAPBlockInfo bodyBlock = new SOAPBlockInfo(CONVERT_LAN_RESPONSE_QNAME);
			bodyBlock.setValue(outputHolder);
			bodyBlock.setSerializer(lanOutputSerializer);
			state.getResponse().setBody(bodyBlock);
		} catch (javax.xml.rpc.soap.SOAPFaultException ex) {
			SOAPFaultInfo soapFaultInfo = new SOAPFaultInfo(ex.getFaultCode(), ex.getFaultString(), ex.getFaultActor(), ex.getDetail());
			SOAPBlockInfo bodyBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
			bodyBlock.setValue(soapFaultInfo);
			bodyBlock.setSerializer(new SOAPFaultInfoSerializer(false, (ex.getDetail()==null)));
			state.getResponse().setBody(bodyBlock);
			state.getResponse().setFailure(true);
		}
	}

	/**
	 * Mirrors invokeConvertLan for convertSecure: it unwraps an InputWrapper, returns a
	 * ResultHolder as convertWANResponse, and turns faults into a fault body the same way.
	 */
	private void invokeConvertWan(StreamingHandlerState state) throws Exception {
		ConverterService2 service = (ConverterService2)getTarget();
		Object value = state.getRequest().getBody().getValue();
		InputWrapper parameterBean;
		if (value instanceof SOAPDeserializationState) {
			parameterBean = (InputWrapper) ((SOAPDeserializationState)value).getInstance();
		} else {
			parameterBean = (InputWrapper)value;
		}
		TextValue result = null;
		try {
			result = service.convertSecure(parameterBean.getInput());
			ResultHolder resultBean = new ResultHolder();
			resultBean.setText(result);
			SOAPBlockInfo bodyBlock = new SOAPBlockInfo(CONVERT_WAN_RESPONSE_QNAME);
			bodyBlock.setValue(resultBean);
			bodyBlock.setSerializer(wanOutputSerializer);
			state.getResponse().setBody(bodyBlock);
		} catch (javax.xml.rpc.soap.SOAPFaultException ex) {
			SOAPFaultInfo soapFaultInfo = new SOAPFaultInfo(ex.getFaultCode(), ex.getFaultString(), ex.getFaultActor(), ex.getDetail());
			SOAPBlockInfo bodyBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
			bodyBlock.setValue(soapFaultInfo);
			bodyBlock.setSerializer(new SOAPFaultInfoSerializer(false, (ex.getDetail()==null)));
			state.getResponse().setBody(bodyBlock);
			state.getResponse().setFailure(true);
		}
	}

	/**
	 * Empty, so no SOAP header is declared understood.
	 */
	private static final QName[] understoodHeaders = new QName[0];

	public QName[] getUnderstoodHeaders() {
		return understoodHeaders;
	}
	/**
	 * Both hooks only delegate to TieBase.
	 */
	@Override
	protected boolean preHandlingHook(StreamingHandlerState state)
			throws Exception {
		return super.preHandlingHook(state);
	}

	@Override
	protected void postResponseWritingHook(StreamingHandlerState state)
			throws Exception {
		super.postResponseWritingHook(state);
	}
}
