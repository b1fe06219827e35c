/*
 * Sets a resolved ConvertRequest as the input of an InputHolder, through the SOAPInstanceBuilder
 * calls of the JAX-RPC runtime. setInstance supplies the holder, so it has to precede setMember.
 * setMember accepts only index 0 and throws IllegalArgumentException for any other index.
 */
package app.converter.soap;

public class ConvertCallBuilder implements com.sun.xml.rpc.encoding.SOAPInstanceBuilder {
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
                    call.setInput((app.converter.soap.ConvertRequest)(instance));
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }
        catch(RuntimeException e) {
            // Runtime failures, such as a failed cast or an unknown index, keep their own type.
            // Only checked exceptions are wrapped below as DeserializationException.
            throw e;
        }
        catch(Exception e) {
            throw new com.sun.xml.rpc.encoding.DeserializationException(new com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter(e));
        }
    }

    public void initialize() {
    }

    public void setInstance(Object value) {
        call = (app.converter.soap.InputHolder)(value);
    }

    public Object getInstance() {
        return call;
    }

    private app.converter.soap.InputHolder call;
    private app.converter.soap.ConvertRequest request;
    private static final int REQUEST_INDEX = 0;
}
