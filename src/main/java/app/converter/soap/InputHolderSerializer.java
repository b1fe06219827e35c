/*
 * Reads and writes the InputHolder of a convertLAN body: one optional IN_Object_1 child containing
 * a ConvertRequest. The child's serializer comes from initialize, which must run first. An absent
 * child leaves input null. A child still waiting on references defers the whole holder.
 */
package app.converter.soap;

import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.ObjectSerializerBase;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.streaming.XMLReaderUtil;

import javax.xml.namespace.QName;

public class InputHolderSerializer extends ObjectSerializerBase implements Initializable {
	public InputHolderSerializer(
			javax.xml.namespace.QName type,
			boolean encodeType,
			boolean isNullable,
			java.lang.String encodingStyle) {
		super(type, encodeType, isNullable, encodingStyle);
	}
	
	public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry tmr) throws Exception {
		serializer = (com.sun.xml.rpc.encoding.CombinedSerializer)tmr.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", ConvertRequest.class, IN_TYPE_QNAME);
	}

	public java.lang.Object doDeserialize(
			com.sun.xml.rpc.encoding.SOAPDeserializationState state,
			com.sun.xml.rpc.streaming.XMLReader reader,
			com.sun.xml.rpc.encoding.SOAPDeserializationContext context)
		throws Exception {

		
		InputHolder obj = new InputHolder();
		boolean isSimple = true;
		
		ConvertCallBuilder inbuilder = null;
		
		
		
		java.lang.Object value = null;


		
			// Lands on the first child or on the holder's end tag.
			reader.nextElementContent();
			
			
			javax.xml.namespace.QName elementName = reader.getName();
			
			if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(IN_ELEMENT_QNAME)) {
				
				// When the child returns a SOAPDeserializationState, the holder is registered
				// under member index 0 with a ConvertCallBuilder. The returned state stands for
				// the holder until it completes.
				value = serializer.deserialize(IN_ELEMENT_QNAME, reader, context);
				
				
				if (value instanceof SOAPDeserializationState) {
					
					if (inbuilder == null) {
						inbuilder = new ConvertCallBuilder();
					}
					state = registerWithMemberState(obj, state, value, MEMBER_INDEX, inbuilder);
					isSimple = false;
				} else {
					obj.setInput((ConvertRequest)value);
				}
				
				// Moves past the child, normally onto the holder's end tag.
				reader.nextElementContent();
			}
			
		
		// Fails for any element other than a single IN_Object_1, because the reader is then not on
		// END.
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
		
		// Serialize as Element: IN_Object_1
		InputHolder holder = (InputHolder)obj;
		serializer.serialize(holder.getInput(), IN_ELEMENT_QNAME, null, writer, context);
	}
	
	
	private com.sun.xml.rpc.encoding.CombinedSerializer serializer;
	
	
	/**
	 * Unqualified name; an IN_Object_1 element in any namespace fails the match.
	 */
	private static final QName IN_ELEMENT_QNAME = new QName("", "IN_Object_1");
	private static final int MEMBER_INDEX = 0;
	private static final QName IN_TYPE_QNAME = new QName("http://www.docservice.example/Converter/types/Converter", "IN_Object");
}
