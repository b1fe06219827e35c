package app.converter.soap;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.ObjectSerializerBase;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

/**
 * Reads and writes ConvertRequest as six optional, unqualified elements in a fixed order: option,
 * owner, security, sourceURL, targetType and user.
 */
public class ConvertRequestSerializer extends ObjectSerializerBase implements Initializable {
    public ConvertRequestSerializer(javax.xml.namespace.QName encodingStyle, boolean isNullable, boolean literal, String type) {
        super(encodingStyle, isNullable, literal, type);
    }

    public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry serializer) throws Exception {
        // Option arrays use the ArrayOfOptionsType serializer, and it serves both "option" and
        // "security".
        this.optionsSerializer = ((CombinedSerializer)(serializer.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", app.converter.soap.Option[].class, OPTIONS_TYPE)));
        this.stringSerializer = ((CombinedSerializer)(serializer.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", java.lang.String.class, STRING_TYPE)));
    }

    public Object doDeserialize(com.sun.xml.rpc.encoding.SOAPDeserializationState value, com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext serializer) throws Exception {
        app.converter.soap.ConvertRequest instance = new app.converter.soap.ConvertRequest();
        int state = 1;
        app.converter.soap.ConvertRequestBuilder builder = null;
        reader.nextElementContent();
        javax.xml.namespace.QName element = reader.getName();
        // Each block reads its element only when it is next in this order; an absent or
        // out-of-order element leaves that field null, and an unread element makes the final
        // reader check fail.
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
            if(element.equals(OPTION_NAME)) {
                Object member = optionsSerializer.deserialize(OPTION_NAME, reader, serializer);
                if(member instanceof SOAPDeserializationState) {
                    if(builder == null) builder = new ConvertRequestBuilder();
                    // Each index passed to registerWithMemberState equals the builder's constant
                    // for the same field.
                    value = registerWithMemberState(instance, value, member, OPTIONS_INDEX, builder);
                    // Once any member is pending, the whole result becomes the deserialization
                    // state and stays so for the rest of the call.
                    state = 0;
                }
                else {
                    instance.setOptions((app.converter.soap.Option[])(member));
                }
                reader.nextElementContent();
            }
        }
        // The name is read again because the previous block may have moved the reader forward.
        element = reader.getName();
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
            if(element.equals(OWNER_NAME)) {
                Object member = stringSerializer.deserialize(OWNER_NAME, reader, serializer);
                if(member instanceof SOAPDeserializationState) {
                    if(builder == null) builder = new ConvertRequestBuilder();
                    value = registerWithMemberState(instance, value, member, OWNER_INDEX, builder);
                    state = 0;
                }
                else {
                    instance.setOwner((String)(member));
                }
                reader.nextElementContent();
            }
        }
        element = reader.getName();
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
            if(element.equals(SECURITY_NAME)) {
                Object member = optionsSerializer.deserialize(SECURITY_NAME, reader, serializer);
                if(member instanceof SOAPDeserializationState) {
                    if(builder == null) builder = new ConvertRequestBuilder();
                    value = registerWithMemberState(instance, value, member, SECURITY_INDEX, builder);
                    state = 0;
                }
                else {
                    instance.setSecurity((app.converter.soap.Option[])(member));
                }
                reader.nextElementContent();
            }
        }
        element = reader.getName();
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
            if(element.equals(SOURCE_URL_NAME)) {
                Object member = stringSerializer.deserialize(SOURCE_URL_NAME, reader, serializer);
                if(member instanceof SOAPDeserializationState) {
                    if(builder == null) builder = new ConvertRequestBuilder();
                    value = registerWithMemberState(instance, value, member, SOURCE_URL_INDEX, builder);
                    state = 0;
                }
                else {
                    instance.setSourceURL((String)(member));
                }
                reader.nextElementContent();
            }
        }
        element = reader.getName();
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
            if(element.equals(TARGET_TYPE_NAME)) {
                Object member = stringSerializer.deserialize(TARGET_TYPE_NAME, reader, serializer);
                if(member instanceof SOAPDeserializationState) {
                    if(builder == null) builder = new ConvertRequestBuilder();
                    value = registerWithMemberState(instance, value, member, TARGET_TYPE_INDEX, builder);
                    state = 0;
                }
                else {
                    instance.setTargetType((String)(member));
                }
                reader.nextElementContent();
            }
        }
        element = reader.getName();
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
            if(element.equals(USER_NAME)) {
                Object member = stringSerializer.deserialize(USER_NAME, reader, serializer);
                if(member instanceof SOAPDeserializationState) {
                    if(builder == null) builder = new ConvertRequestBuilder();
                    value = registerWithMemberState(instance, value, member, USER_INDEX, builder);
                    state = 0;
                }
                else {
                    instance.setUser((String)(member));
                }
                reader.nextElementContent();
            }
        }
        // Anything other than the closing tag after user, such as a repeated or unknown element,
        // fails here.
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return (state == 1)?instance:value;
    }

    public void doSerializeAttributes(Object instance, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext serializer) throws Exception {
    }

    public void doSerializeInstance(Object instance, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext serializer) throws Exception {
        ConvertRequest obj = (ConvertRequest)instance;
        // The write order must stay in step with the read order above, or a round trip drops
        // fields.
        this.optionsSerializer.serialize(obj.getOptions(), OPTION_NAME, null, writer, serializer);
        this.stringSerializer.serialize(obj.getOwner(), OWNER_NAME, null, writer, serializer);
        this.optionsSerializer.serialize(obj.getSecurity(), SECURITY_NAME, null, writer, serializer);
        this.stringSerializer.serialize(obj.getSourceURL(), SOURCE_URL_NAME, null, writer, serializer);
        this.stringSerializer.serialize(obj.getTargetType(), TARGET_TYPE_NAME, null, writer, serializer);
        this.stringSerializer.serialize(obj.getUser(), USER_NAME, null, writer, serializer);
    }

    private static final javax.xml.namespace.QName OPTION_NAME = new QName("", "option");
    private static final javax.xml.namespace.QName OPTIONS_TYPE = new QName("http://www.docservice.example/Converter/types/Converter", "ArrayOfOptionsType");
    private CombinedSerializer optionsSerializer;
    private static final javax.xml.namespace.QName OWNER_NAME = new QName("", "owner");
    private static final javax.xml.namespace.QName STRING_TYPE = SchemaConstants.QNAME_TYPE_STRING;
    private CombinedSerializer stringSerializer;
    private static final javax.xml.namespace.QName SECURITY_NAME = new QName("", "security");
    private static final javax.xml.namespace.QName SOURCE_URL_NAME = new QName("", "sourceURL");
    private static final javax.xml.namespace.QName TARGET_TYPE_NAME = new QName("", "targetType");
    private static final javax.xml.namespace.QName USER_NAME = new QName("", "user");
    private static final int OPTIONS_INDEX = 0;
    private static final int OWNER_INDEX = 1;
    private static final int SECURITY_INDEX = 2;
    private static final int SOURCE_URL_INDEX = 3;
    private static final int TARGET_TYPE_INDEX = 4;
    private static final int USER_INDEX = 5;
}
