/*
 * Completes a ConvertRequest whose members were still pending when ConvertRequestSerializer read
 * it. The serializer registers this builder with one index per field. The JAX-RPC runtime then
 * passes the target through setInstance and each resolved value through setMember, which routes
 * the value to the matching setter on that target by index. The index constants must stay equal to
 * the serializer's own constants, because the two classes agree only through these numbers. The
 * setX methods store into the builder's own fields, not into the target request.
 */
package app.converter.soap;

public class ConvertRequestBuilder implements com.sun.xml.rpc.encoding.SOAPInstanceBuilder {
    public void setOptions(app.converter.soap.Option[] value) {
        options = (value);
    }

    public void setSourceURL(String value) {
        sourceURL = (value);
    }

    public void setSecurity(app.converter.soap.Option[] value) {
        security = (value);
    }

    public void setOwner(String value) {
        owner = (value);
    }

    public void setTargetType(String value) {
        targetType = (value);
    }

    public void setUser(String value) {
        user = (value);
    }

    /**
     * Returns the same value, 6, for every one of the six known indices, and rejects any other
     * index with IllegalArgumentException.
     */
    public int memberGateType(int value) {
        switch (value) {
            case OPTIONS_INDEX:
                return 6;
            case OWNER_INDEX:
                return 6;
            case SECURITY_INDEX:
                return 6;
            case SOURCE_URL_INDEX:
                return 6;
            case TARGET_TYPE_INDEX:
                return 6;
            case USER_INDEX:
                return 6;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void construct() {
    }

    public void setMember(int index, Object instance) {
        try {
            switch (index) {
                case OPTIONS_INDEX:
                    // Values arrive as Object and are cast here. A value of another type raises
                    // ClassCastException, which the first catch rethrows unchanged.
                    request.setOptions((app.converter.soap.Option[])(instance));
                    break;
                case OWNER_INDEX:
                    request.setOwner((String)(instance));
                    break;
                case SECURITY_INDEX:
                    request.setSecurity((app.converter.soap.Option[])(instance));
                    break;
                case SOURCE_URL_INDEX:
                    request.setSourceURL((String)(instance));
                    break;
                case TARGET_TYPE_INDEX:
                    request.setTargetType((String)(instance));
                    break;
                case USER_INDEX:
                    request.setUser((String)(instance));
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }
        catch(RuntimeException e) {
            throw e;
        }
        catch(Exception e) {
            // Any checked exception is wrapped in a DeserializationException, because setMember
            // declares none.
            throw new com.sun.xml.rpc.encoding.DeserializationException(new com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter(e));
        }
    }

    public void initialize() {
    }

    public void setInstance(Object value) {
        request = (app.converter.soap.ConvertRequest)(value);
    }

    public Object getInstance() {
        return request;
    }

    private app.converter.soap.ConvertRequest request;
    private String sourceURL;
    private app.converter.soap.Option[] options;
    private String targetType;
    private app.converter.soap.Option[] security;
    private String owner;
    private String user;
    /**
     * The numbering follows the serializer's element order, with options as 0, owner, security,
     * sourceURL and targetType as 1 to 4, and user as 5.
     */
    private static final int OPTIONS_INDEX = 0;
    private static final int OWNER_INDEX = 1;
    private static final int SECURITY_INDEX = 2;
    private static final int SOURCE_URL_INDEX = 3;
    private static final int TARGET_TYPE_INDEX = 4;
    private static final int USER_INDEX = 5;
}
