/*
 * Converts a ConvertRequest to and from its SOAP-encoded XML form for the JAX-RPC runtime.
 * initialize must run first to look up the serializers for Option arrays and for strings, and both
 * directions use them. Reading walks the child elements in one fixed order, and each of them is
 * optional. Each member is either set directly or, when it is still pending, registered with a
 * ConvertRequestBuilder that fills it later. Writing emits the same elements in the same order.
 */
package app.converter.soap;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.ObjectSerializerBase;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class ConvertRequestSerializer extends ObjectSerializerBase implements Initializable {
    public ConvertRequestSerializer(javax.xml.namespace.QName type, boolean encodeType, boolean isNullable, String encodingStyle) {
        super(type, encodeType, isNullable, encodingStyle);
    }

    public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry tmr) throws Exception {
        // Both lookups use the SOAP encoding namespace. The options and security fields share one
        // ArrayOfOptionsType serializer, and the four string fields share one xsd:string
        // serializer.
        this.optionsSerializer = ((CombinedSerializer)(tmr.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", app.converter.soap.Option[].class, OPTIONS_TYPE)));
        this.stringSerializer = ((CombinedSerializer)(tmr.getSerializer("http://schemas.xmlsoap.org/soap/encoding/", java.lang.String.class, STRING_TYPE)));
    }

    public Object doDeserialize(com.sun.xml.rpc.encoding.SOAPDeserializationState state, com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws Exception {
        // A fresh instance is filled in place. The builder is created only when at least one
        // member comes back pending, so a request whose members are all inline never allocates
        // one.
        app.converter.soap.ConvertRequest instance = new app.converter.soap.ConvertRequest();
        boolean isSimple = true;
        app.converter.soap.ConvertRequestBuilder builder = null;
        // Moves from the request's start tag to its first child, or to its end tag when the
        // request has no children.
        reader.nextElementContent();
        javax.xml.namespace.QName element = reader.getName();
        // Each block reads only a start tag with its own name. When the name differs, the field
        // stays null and the same element is tested by the next block. For children owner then
        // option, the second block reads owner, and option is left over for the END check, which
        // then throws.
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
            if(element.equals(OPTION_NAME)) {
                Object member = optionsSerializer.deserialize(OPTION_NAME, reader, context);
                // A SOAPDeserializationState means the member refers to a value that has not been
                // read yet. Registering it with the builder at OPTIONS_INDEX lets the runtime set
                // the value later, and the method then returns the state instead of the instance.
                if(member instanceof SOAPDeserializationState) {
                    if(builder == null) builder = new ConvertRequestBuilder();
                    // Each index passed to registerWithMemberState equals the builder's constant
                    // for the same field.
                    state = registerWithMemberState(instance, state, member, OPTIONS_INDEX, builder);
                    isSimple = false;
                }
                else {
                    instance.setOptions((app.converter.soap.Option[])(member));
                }
                // Steps past the member's end tag to the next sibling or to the request's end tag,
                // so the next block tests a new element name.
                reader.nextElementContent();
            }
        }
        element = reader.getName();
        if(reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
            if(element.equals(OWNER_NAME)) {
                Object member = stringSerializer.deserialize(OWNER_NAME, reader, context);
                if(member instanceof SOAPDeserializationState) {
                    if(builder == null) builder = new ConvertRequestBuilder();
                    state = registerWithMemberState(instance, state, member, OWNER_INDEX, builder);
                    isSimple = false;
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
                // Security settings use the same Option array serializer as the options field,
                // under the element name security.
                Object member = optionsSerializer.deserialize(SECURITY_NAME, reader, context);
                if(member instanceof SOAPDeserializationState) {
                    if(builder == null) builder = new ConvertRequestBuilder();
                    state = registerWithMemberState(instance, state, member, SECURITY_INDEX, builder);
                    isSimple = false;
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
                Object member = stringSerializer.deserialize(SOURCE_URL_NAME, reader, context);
                if(member instanceof SOAPDeserializationState) {
                    if(builder == null) builder = new ConvertRequestBuilder();
                    state = registerWithMemberState(instance, state, member, SOURCE_URL_INDEX, builder);
                    isSimple = false;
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
                Object member = stringSerializer.deserialize(TARGET_TYPE_NAME, reader, context);
                if(member instanceof SOAPDeserializationState) {
                    if(builder == null) builder = new ConvertRequestBuilder();
                    state = registerWithMemberState(instance, state, member, TARGET_TYPE_INDEX, builder);
                    isSimple = false;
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
                Object member = stringSerializer.deserialize(USER_NAME, reader, context);
                if(member instanceof SOAPDeserializationState) {
                    if(builder == null) builder = new ConvertRequestBuilder();
                    state = registerWithMemberState(instance, state, member, USER_INDEX, builder);
                    isSimple = false;
                }
                else {
                    instance.setUser((String)(member));
                }
                reader.nextElementContent();
            }
        }
        // Any element left after the known ones, whether unknown or out of order, makes this check
        // throw.
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        // With two pending members, for example, isSimple is false, so the caller gets the state,
        // and the request is complete only after the builder has set both members.
        return isSimple ? instance : state;
    }

    public void doSerializeAttributes(Object instance, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
    }

    /**
     * Writes all six members in the order that doDeserialize expects, with no type name passed.
     * Null fields are handed to the member serializers as they are.
     */
    public void doSerializeInstance(Object instance, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        ConvertRequest obj = (ConvertRequest)instance;
        this.optionsSerializer.serialize(obj.getOptions(), OPTION_NAME, null, writer, context);
        this.stringSerializer.serialize(obj.getOwner(), OWNER_NAME, null, writer, context);
        this.optionsSerializer.serialize(obj.getSecurity(), SECURITY_NAME, null, writer, context);
        this.stringSerializer.serialize(obj.getSourceURL(), SOURCE_URL_NAME, null, writer, context);
        this.stringSerializer.serialize(obj.getTargetType(), TARGET_TYPE_NAME, null, writer, context);
        this.stringSerializer.serialize(obj.getUser(), USER_NAME, null, writer, context);
    }

    /**
     * Member element names use the empty namespace, so incoming child elements must also be
     * unqualified to match.
     */
    private static final javax.xml.namespace.QName OPTION_NAME = new QName("", "option");
    /**
     * The Option array serializer is looked up by this type name in the service's types namespace.
     */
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
