/*
 * Reads and writes the OutObjectHolder returned by convertLAN. It has one optional result child
 * holding a TextValue, whose serializer is set in initialize for the OUT_Object type. Unlike the
 * request serializers, a child with the wrong name is rejected with its own
 * DeserializationException. A result that arrives by reference defers the holder through a
 * ResultWrapperBuilder.
 */
package app.converter.soap;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.ObjectSerializerBase;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.streaming.XMLReaderUtil;

import javax.xml.namespace.QName;

public class OutObjectSerializer extends ObjectSerializerBase implements Initializable {
	public OutObjectSerializer(
			javax.xml.namespace.QName type,
			boolean encodeType,
			boolean isNullable,
			java.lang.String encodingStyle) {
		super(type, encodeType, isNullable, encodingStyle);
	}
	/**
	 * Replaces the base class's verifyName with a no-op, so no name check happens there.
	 */
	protected void verifyName(
		com.sun.xml.rpc.streaming.XMLReader reader,
		javax.xml.namespace.QName name)
		throws Exception {
	}
	
	public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry tmr) throws Exception {
		serializer = (com.sun.xml.rpc.encoding.CombinedSerializer)tmr.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", TextValue.class, OUT_TYPE_QNAME);
	}

	public java.lang.Object doDeserialize(
			com.sun.xml.rpc.encoding.SOAPDeserializationState state,
			com.sun.xml.rpc.streaming.XMLReader reader,
			com.sun.xml.rpc.encoding.SOAPDeserializationContext context)
		throws Exception {

		
		OutObjectHolder obj = new OutObjectHolder();
		boolean isSimple = true;
		ResultWrapperBuilder outbuilder = null;
		
		java.lang.Object value = null;


			
			// An immediate end tag means no result; output then stays null.
			reader.nextElementContent();
			javax.xml.namespace.QName elementName = reader.getName();
			// Any start element must be named result. Any other name throws, naming both the
			// expected and the found element.
			if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
				if (!elementName.equals(RESULT_QNAME)) {
					throw new DeserializationException("soap.unexpectedElementName", new Object[] {RESULT_QNAME, elementName});
				}
				
				value = serializer.deserialize(RESULT_QNAME, reader, context);
				
				if (value instanceof SOAPDeserializationState) {
					if (outbuilder == null) {
						outbuilder = new ResultWrapperBuilder();
					}
					// A pending result is registered under index 0, which ResultWrapperBuilder
					// maps to setOutput.
					state = registerWithMemberState(obj, state, value, RESULT_INDEX, outbuilder);
					isSimple = false;
				} else {
					obj.setOutput((TextValue)value);
				}
				
				reader.nextElementContent();
			}
		
		
		// A second child after result fails this check.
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
		
		// Serialize as Element: result
		OutObjectHolder holder = (OutObjectHolder)obj;
		// Always writes the output under the unqualified name result.
		serializer.serialize(holder.getOutput(), RESULT_QNAME, null, writer, context);
	}
	
	
	private com.sun.xml.rpc.encoding.CombinedSerializer serializer;
	
	
	private static final QName RESULT_QNAME = new QName("", "result");
	private static final int RESULT_INDEX = 0;
	private static final QName OUT_TYPE_QNAME = new QName("http://www.docservice.example/Converter/types/Converter", "OUT_Object");
	
}
