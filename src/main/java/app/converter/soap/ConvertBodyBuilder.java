/*
 * Sets a resolved ConvertRequest as the input of an InputWrapper, through the SOAPInstanceBuilder
 * calls of the JAX-RPC runtime. setInstance supplies the wrapper, so it must come before
 * setMember. setMember accepts only index 0 and throws IllegalArgumentException for any other
 * index.
 */
package app.converter.soap;

public class ConvertBodyBuilder implements com.sun.xml.rpc.encoding.SOAPInstanceBuilder {
    public void setRequest(app.converter.soap.ConvertRequest value) {
        request = (value);
    }

    public int memberGateType(int value) {
        switch (value) {
            case REQUEST_INDEX:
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
                case REQUEST_INDEX:
                    // The cast fails with ClassCastException when the resolved value is not a
                    // ConvertRequest, and the first catch below rethrows that runtime exception
                    // unchanged.
                    body.setInput((app.converter.soap.ConvertRequest)(instance));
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
        body = (app.converter.soap.InputWrapper)(value);
    }

    public Object getInstance() {
        return body;
    }

    private app.converter.soap.InputWrapper body;
    private app.converter.soap.ConvertRequest request;
    private static final int REQUEST_INDEX = 0;
}
