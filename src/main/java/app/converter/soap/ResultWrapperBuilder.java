/*
 * Sets an OutObjectHolder's output once it is resolved, for OutObjectSerializer's member index 0.
 * setInstance must come first. Any other index throws IllegalArgumentException.
 */
package app.converter.soap;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter;

public class ResultWrapperBuilder implements SOAPInstanceBuilder {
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
	 * Index 0 goes to setOutput. Runtime exceptions pass through unchanged; any other exception is
	 * wrapped in a DeserializationException.
	 */
	public void setMember(int i, Object obj) {
		try {
		switch(i) {
		case TEXT_MEMBER:
			holder.setOutput((TextValue)obj);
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
		holder = (OutObjectHolder)obj;
	}
	public Object getInstance() {
		return holder;
	}
	private OutObjectHolder holder;
	private static final int 		TEXT_MEMBER = 0;
}
