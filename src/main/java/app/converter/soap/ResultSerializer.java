/*
 * Converts a ResultHolder to and from an element with one child named result, whose content is a
 * TextValue. That content is handled by the serializer looked up in initialize for the OUT_Object
 * type, so initialize has to run before either direction is used. Reading sets the holder's text
 * directly or, when the child is still pending, registers the holder with a ResultHolderBuilder
 * through the base class. Writing emits the text as the result element.
 */
package app.converter.soap;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.ObjectSerializerBase;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;

import javax.xml.namespace.QName;

public class ResultSerializer extends ObjectSerializerBase implements Initializable {
    public ResultSerializer(javax.xml.namespace.QName type, boolean encodeType, boolean isNullable, String encodingStyle) {
        super(type, encodeType, isNullable, encodingStyle);
    }

    public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry tmr) throws Exception {
        this.serializer = ((CombinedSerializer)(tmr.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", app.converter.soap.TextValue.class, OUT_OBJECT_TYPE)));
    }

    public Object doDeserialize(com.sun.xml.rpc.encoding.SOAPDeserializationState state, com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws Exception {
        // The holder is created before reading, so that a pending member can be registered against
        // it.
        app.converter.soap.ResultHolder holder = new app.converter.soap.ResultHolder();
        // stays true unless the member is still pending and registered with a builder
        boolean isSimple = true;
        app.converter.soap.ResultHolderBuilder builder = null;
        reader.nextElementContent();
        javax.xml.namespace.QName element = reader.getName();
        // When the reader is not on a start tag, the holder is returned with no text set.
        if(reader.getState() == XMLReader.START) {
            // Unlike the other serializers here, this one rejects a child with any other name at
            // once. The DeserializationException it throws names both the expected element and the
            // element found.
            if(element.equals(RESULT_NAME)) {
                Object member = this.serializer.deserialize(RESULT_NAME, reader, context);
                if(member instanceof SOAPDeserializationState) {
                    if(builder == null) builder = new ResultHolderBuilder();
                    // The member is not resolved yet, so it is registered under RESULT_INDEX,
                    // which ResultHolderBuilder later uses to fill it.
                    state = registerWithMemberState(holder, state, member, RESULT_INDEX, builder);
                    isSimple = false;
                }
                else {
                    holder.setText((app.converter.soap.TextValue)(member));
                }

                // Moves past the result element, so the END check below meets the holder's closing
                // tag.
                reader.nextElementContent();
            }
            else throw new com.sun.xml.rpc.encoding.DeserializationException("soap.unexpectedElementName", new Object[]{RESULT_NAME, element});
        }
        // Content after the single member makes deserialization fail.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        // The caller gets the holder when the text was set inline, or the registration state when
        // the text is still pending.
        return isSimple ? holder : state;
    }

    public void doSerializeAttributes(Object instance, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
    }

    public void doSerializeInstance(Object instance, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        ResultHolder holder = (ResultHolder)instance;
        // Writes the text under the result element with no type name. A null text is passed
        // through to the member serializer.
        this.serializer.serialize(holder.getText(), RESULT_NAME, null, writer, context);
    }

    // the element name is not checked for this type
    @Override
	protected void verifyName(XMLReader reader, QName expectedName) throws Exception {
	}
    
    private CombinedSerializer serializer;
    /**
     * This name uses the empty namespace, so the child must carry no namespace to match.
     */
    private static final javax.xml.namespace.QName RESULT_NAME = new QName("", "result");
    private static final javax.xml.namespace.QName OUT_OBJECT_TYPE = new QName("http://www.docservice.example/Converter/types/Converter", "OUT_Object");
    private static final int RESULT_INDEX = 0;
}
