/*
 * Bean holding a convertWAN body's ConvertRequest, filled by InObjectWrapperSerializer and read by
 * ConverterTie.
 */
package app.converter.soap;

public class InputWrapper {
	public InputWrapper() {
	}
	public InputWrapper(ConvertRequest input) {
		this.input = input;
	}
	public ConvertRequest getInput() {
		return input;
	}
	public void setInput(ConvertRequest input) {
		this.input = input;
	}
	protected ConvertRequest input;
}
