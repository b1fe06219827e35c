/*
 * Starts from the standard JAX-RPC registry and adds eight entries to its SOAP-encoding type
 * mapping. Each entry pairs a Java class, an XML type in the types namespace and its serializer.
 * The four operation wrappers and their responses are the types ConverterService2_Stub looks up.
 * The IN_Object, OUT_Object, OptionsType and option array types cover the values nested inside
 * them. register wraps every serializer the same way before storing it.
 */
package mapping.soap.server;

import app.converter.soap.ConvertRequest;
import app.converter.soap.ConvertRequestSerializer;
import app.converter.soap.InObjectWrapperSerializer;
import app.converter.soap.InputHolder;
import app.converter.soap.InputHolderSerializer;
import app.converter.soap.InputWrapper;
import app.converter.soap.NameValueSerializer;
import app.converter.soap.Option;
import app.converter.soap.OutObjectHolder;
import app.converter.soap.OutObjectSerializer;
import app.converter.soap.ResultHolder;
import app.converter.soap.ResultSerializer;
import app.converter.soap.TextValue;
import app.converter.soap.TextValueSerializer;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.ObjectArraySerializer;
import com.sun.xml.rpc.encoding.ReferenceableSerializerImpl;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.SingletonDeserializerFactory;
import com.sun.xml.rpc.encoding.SingletonSerializerFactory;
import com.sun.xml.rpc.encoding.soap.SOAPConstants;
import com.sun.xml.rpc.soap.SOAPVersion;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

/**
 * Builds the type mapping registry of the converter service: the standard JAX-RPC mappings, with
 * the project's serializers registered under SOAP encoding in the types namespace.
 */
public class TypeMappingRegistryFactory implements SerializerConstants {
	private static final String TYPES_NS = "http://www.docservice.example/Converter/types/Converter";

	public TypeMappingRegistry getRegistry() {
		TypeMappingRegistry registry = BasicService.createStandardTypeMappingRegistry();
		String encoding = SOAPConstants.NS_SOAP_ENCODING;
		TypeMapping mapping = registry.getTypeMapping(encoding);
		// The types convertLAN, convertWAN and their two response types must keep these exact
		// names, because the stub's _initialize fetches serializers by them.
		QName type = new QName(TYPES_NS, "convertLAN");
		register(mapping, InputHolder.class, type, new InputHolderSerializer(type, ENCODE_TYPE, NULLABLE, encoding));
		type = new QName(TYPES_NS, "convertWAN");
		register(mapping, InputWrapper.class, type, new InObjectWrapperSerializer(type, ENCODE_TYPE, NULLABLE, encoding));
		type = new QName(TYPES_NS, "convertLANResponse");
		register(mapping, OutObjectHolder.class, type, new OutObjectSerializer(type, ENCODE_TYPE, NULLABLE, encoding));
		type = new QName(TYPES_NS, "convertWANResponse");
		register(mapping, ResultHolder.class, type, new ResultSerializer(type, ENCODE_TYPE, NULLABLE, encoding));
		// IN_Object is the request struct. A client may send it as a separate multi-ref element,
		// as the convertWAN test does with ns1:IN_Object.
		type = new QName(TYPES_NS, "IN_Object");
		register(mapping, ConvertRequest.class, type, new ConvertRequestSerializer(type, ENCODE_TYPE, NULLABLE, encoding));
		type = new QName(TYPES_NS, "OUT_Object");
		register(mapping, TextValue.class, type, new TextValueSerializer(type, ENCODE_TYPE, NULLABLE, encoding));
		// This type gets its own variable because the array registration below reuses it as the
		// element type.
		QName optionType = new QName(TYPES_NS, "OptionsType");
		register(mapping, Option.class, optionType, new NameValueSerializer(optionType, ENCODE_TYPE, NULLABLE, encoding));
		type = new QName(TYPES_NS, "ArrayOfOptionsType");
		// Array members are read and written as unqualified item elements of OptionsType, mapped
		// to Option. The tests' option arrays are built in this shape.
		register(mapping, Option[].class, type, new ObjectArraySerializer(type, ENCODE_TYPE, NULLABLE, encoding,
				new QName("", "item"), optionType, Option.class, 1, null, SOAPVersion.SOAP_11));
		return registry;
	}

	/**
	 * Every type goes through here, so every registered serializer is wrapped in a
	 * ReferenceableSerializerImpl.
	 */
	private static void register(TypeMapping mapping, Class javaType, QName xmlType, CombinedSerializer serializer) {
		// The runtime reads references (href) through the referenceable wrapper.
		serializer = new ReferenceableSerializerImpl(SERIALIZE_AS_REF, serializer, SOAPVersion.SOAP_11);
		// The singleton factories return one wrapped instance for both encoding and decoding.
		mapping.register(javaType, xmlType, new SingletonSerializerFactory(serializer), new SingletonDeserializerFactory(serializer));
	}
}
