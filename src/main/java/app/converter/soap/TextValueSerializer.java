/*
 * Converts a TextValue to and from an element with at most one child, resultURL, which holds the
 * string value. initialize must run first to fetch the xsd:string serializer that both directions
 * use. Reading stores the string with setValue or, if it is still pending, registers an
 * OutObjectBuilder to set it later. Writing emits the value as resultURL.
 */
package app.converter.soap;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.ObjectSerializerBase;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class TextValueSerializer extends ObjectSerializerBase implements Initializable {
    public TextValueSerializer(javax.xml.namespace.QName type, boolean encodeType, boolean isNullable, String encodingStyle) {
        super(type, encodeType, isNullable, encodingStyle);
    }

    public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry tmr) throws Exception {
        this.serializer = ((CombinedSerializer)(tmr.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", java.lang.String.class, STRING_TYPE)));
    }

    public Object doDeserialize(com.sun.xml.rpc.encoding.SOAPDeserializationState state, com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws Exception {
        app.converter.soap.TextValue instance = new app.converter.soap.TextValue();
        boolean isSimple = true;
        app.converter.soap.OutObjectBuilder builder = null;
        // Moves to the first child, or straight to the end tag when the element is empty, in which
        // case the value stays null.
        reader.nextElementContent();
        javax.xml.namespace.QName element = reader.getName();
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
            // A child with another name is not read here. It is left in place, and the END check
            // below then throws.
            if(element.equals(RESULT_URL_NAME)) {
                Object member = this.serializer.deserialize(RESULT_URL_NAME, reader, context);
                if(member instanceof SOAPDeserializationState) {
                    if(builder == null) builder = new OutObjectBuilder();
                    // A pending string is registered under RESULT_URL_INDEX, which
                    // OutObjectBuilder resolves later.
                    state = registerWithMemberState(instance, state, member, RESULT_URL_INDEX, builder);
                    isSimple = false;
                }
                else {
                    instance.setValue((String)(member));
                }
                // Steps past resultURL, so the reader lands on the closing tag.
                reader.nextElementContent();
            }
        }
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        // While the string is pending, the state is returned instead of the instance, so the
        // caller has to wait for OutObjectBuilder to complete it.
        return isSimple ? instance : state;
    }

    public void doSerializeAttributes(Object instance, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
    }

    public void doSerializeInstance(Object instance, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        TextValue obj = (TextValue)instance;
        this.serializer.serialize(obj.getValue(), RESULT_URL_NAME, null, writer, context);
    }

    /**
     * The element name has no namespace, so a namespaced resultURL child does not match.
     */
    private static final javax.xml.namespace.QName RESULT_URL_NAME = new QName("", "resultURL");
    private static final javax.xml.namespace.QName STRING_TYPE = SchemaConstants.QNAME_TYPE_STRING;
    private CombinedSerializer serializer;
    private static final int RESULT_URL_INDEX = 0;
}
