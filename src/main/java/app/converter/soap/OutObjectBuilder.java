/*
 * Completes a TextValue whose resultURL string was still pending when TextValueSerializer read it.
 * The runtime passes the TextValue through setInstance and the resolved string through setMember,
 * which stores it with setValue. Only index 0 is accepted, the same number as the serializer's
 * RESULT_URL_INDEX.
 */
package app.converter.soap;

public class OutObjectBuilder implements com.sun.xml.rpc.encoding.SOAPInstanceBuilder {
    public void setResultUrl(String value) {
        resultUrl = (value);
    }

    public int memberGateType(int value) {
        switch (value) {
            case RESULT_URL_INDEX:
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
                case RESULT_URL_INDEX:
                    // A value that is not a String fails the cast with ClassCastException, and the
                    // first catch rethrows it unchanged.
                    output.setValue((String)(instance));
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }
        catch(RuntimeException e) {
            throw e;
        }
        catch(Exception e) {
            throw new com.sun.xml.rpc.encoding.DeserializationException(new com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter(e));
        }
    }

    public void initialize() {
    }

    public void setInstance(Object value) {
        output = (app.converter.soap.TextValue)(value);
    }

    public Object getInstance() {
        return output;
    }

    private app.converter.soap.TextValue output;
    private String resultUrl;
    private static final int RESULT_URL_INDEX = 0;
}
