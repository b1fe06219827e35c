/*
 * Sets a ResultHolder's text once it is resolved during deserialization. setInstance must come
 * before setMember. Only member index 0 exists; any other index throws IllegalArgumentException.
 */
package app.converter.soap;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter;

public class ResultHolderBuilder implements SOAPInstanceBuilder {
	public void setText(TextValue s) {
		text = s;
	}
	private TextValue text;
	public int memberGateType(int i) {
		switch(i) {
		case TEXT_MEMBER:
			return 6;
		}
		throw new IllegalArgumentException();
	}
	public void construct() {
	}
	/**
	 * A wrong type surfaces as ClassCastException. Any non-runtime exception is wrapped in a
	 * DeserializationException.
	 */
	public void setMember(int i, Object obj) {
		try {
		switch(i) {
		case TEXT_MEMBER:
			holder.setText((TextValue)obj);
			return;
		default:
			throw new IllegalArgumentException();
		}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new DeserializationException(new LocalizableExceptionAdapter(e));
		}
	}
	public void initialize() {
	}
	public void setInstance(Object obj) {
		holder = (ResultHolder)obj;
	}
	public Object getInstance() {
		return holder;
	}
	private ResultHolder holder;
	private static final int 		TEXT_MEMBER = 0;
}
