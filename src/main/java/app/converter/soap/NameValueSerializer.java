/*
 * Reads and writes an Option as two string children, name then value, using the serializer for
 * xsd:string set up in initialize. Either child may be absent, but their order is fixed. For
 * example, name Quality followed by value 90 yields an Option with name "Quality" and value "90".
 * Writing always emits both children in that same order.
 */
package app.converter.soap;

import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.ObjectSerializerBase;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class NameValueSerializer extends ObjectSerializerBase implements Initializable {
	public NameValueSerializer(
			javax.xml.namespace.QName type,
			boolean encodeType,
			boolean isNullable,
			java.lang.String encodingStyle) {
		super(type, encodeType, isNullable, encodingStyle);
	}

	
	public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry tmr) throws Exception {
		stringSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)tmr.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", String.class, STRING_TYPE_QNAME);
	}

	public java.lang.Object doDeserialize(
			com.sun.xml.rpc.encoding.SOAPDeserializationState state,
			com.sun.xml.rpc.streaming.XMLReader reader,
			com.sun.xml.rpc.encoding.SOAPDeserializationContext context)
		throws Exception {

		
		Option obj = new Option();
		boolean isSimple = true;
		NameValueBuilder optionbuilder = null;
		
		Object value = null;

			
			// Moves to the first child, or to the end tag of an empty option.
			reader.nextElementContent();
			QName elementName = reader.getName();
			// When the first child is not name, nothing is read here, and the same element is
			// tested as value below.
			if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(NAME_QNAME)) {
				value = stringSerializer.deserialize(NAME_QNAME, reader, context);
				if (value instanceof SOAPDeserializationState) {
					if (optionbuilder == null) {
						optionbuilder = new NameValueBuilder();
					}
					// A pending name is registered under index 0 with a NameValueBuilder. The
					// option is then returned as state.
					state = registerWithMemberState(obj, state, value, NAME_INDEX, optionbuilder);
					isSimple = false;
				} else {
					obj.setName((String)value);
				}
				reader.nextElementContent();
			}
			
			// The value check runs whether or not a name was read. With value before name, value
			// is read, the reader stops on name, and the END check below throws.
			QName valueElementName = reader.getName();
			if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && valueElementName.equals(VALUE_QNAME)) {
				value = stringSerializer.deserialize(VALUE_QNAME, reader, context);
				if (value instanceof SOAPDeserializationState) {
					if (optionbuilder == null) {
						optionbuilder = new NameValueBuilder();
					}
					// Index 1 is the value member. One builder is shared, so a name and a value
					// can both be pending.
					state = registerWithMemberState(obj, state, value, VALUE_INDEX, optionbuilder);
					isSimple = false;
				} else {
					obj.setValue((String)value);
				}
				reader.nextElementContent();
			}
		
		// Any extra or unknown child fails here.
		XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
		return (isSimple ? obj : state);
	}
	
	
	public void doSerializeAttributes(
			java.lang.Object obj,
			com.sun.xml.rpc.streaming.XMLWriter writer,
			com.sun.xml.rpc.encoding.SOAPSerializationContext context)
		throws Exception {
	}
	
	public void doSerializeInstance(
			java.lang.Object obj,
			com.sun.xml.rpc.streaming.XMLWriter writer,
			com.sun.xml.rpc.encoding.SOAPSerializationContext context)
		throws Exception {
		
		// Serialize as Elements: name value
		Option option = (Option)obj;
		stringSerializer.serialize(option.getName(), NAME_QNAME, null, writer, context);
		stringSerializer.serialize(option.getValue(), VALUE_QNAME, null, writer, context);
	}
	
	
	
	
	
	
	private com.sun.xml.rpc.encoding.CombinedSerializer stringSerializer;
	private static final QName NAME_QNAME = new QName("", "name");
	private static final QName VALUE_QNAME = new QName("", "value");
	/**
	 * These indexes must match NAME_MEMBER and VALUE_MEMBER in NameValueBuilder.
	 */
	private static final int NAME_INDEX = 0;
	private static final int VALUE_INDEX = 1;
	private static final QName STRING_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
}
