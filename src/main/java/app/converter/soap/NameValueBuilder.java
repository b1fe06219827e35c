/*
 * Fills an Option's fields when NameValueSerializer could not set them at once. setInstance must
 * be called before setMember, since setMember writes into the stored Option. Member 0 is the name
 * and member 1 is the value, matching NAME_INDEX and VALUE_INDEX in NameValueSerializer.
 */
package app.converter.soap;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter;

public class NameValueBuilder implements SOAPInstanceBuilder {
	public void setName(String n) {
		name = n;
	}
	public void setValue(String v) {
		value = v;
	}
	private String name;
	private String value;
	/**
	 * Both members report the same gate type. Any other index throws IllegalArgumentException.
	 */
	public int memberGateType(int i) {
		switch(i) {
		case NAME_MEMBER:
			return 6;
		case VALUE_MEMBER:
			return 6;
		}
		throw new IllegalArgumentException();
	}
	public void construct() {
	}
	/**
	 * Runtime exceptions, including a ClassCastException for a non-String, pass through unchanged.
	 * Any other exception is wrapped in a DeserializationException.
	 */
	public void setMember(int i, Object obj) {
		try {
		switch(i) {
		case NAME_MEMBER:
			pair.setName((String)obj);
			return;
		case VALUE_MEMBER:
			pair.setValue((String)obj);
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
		pair = (Option)obj;
	}
	public Object getInstance() {
		return pair;
	}
	private Option pair;
	private static final int 		NAME_MEMBER = 0;
	private static final int 		VALUE_MEMBER = 1;
}
