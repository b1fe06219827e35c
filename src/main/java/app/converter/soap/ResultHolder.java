/*
 * Bean carrying the TextValue returned by convertSecure, set by ConverterTie before the response
 * is written.
 */
package app.converter.soap;

public class ResultHolder {
	public ResultHolder() {
	}
	public ResultHolder(TextValue text) {
		this.text = text;
	}
	public TextValue getText() {
		return text;
	}
	public void setText(TextValue text) {
		this.text = text;
	}
	protected TextValue text;
}
