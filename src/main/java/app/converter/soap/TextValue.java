/*
 * One string value; ConverterImpl uses it to return the converted file's URL.
 */
package app.converter.soap;

public class TextValue {
	public TextValue() {
	}
	public TextValue(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	protected String value;
}
