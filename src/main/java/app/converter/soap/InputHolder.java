/*
 * Bean holding the ConvertRequest of a convertLAN body; InputHolderSerializer fills it and
 * ConverterTie reads it.
 */
package app.converter.soap;

public class InputHolder {
	
	public InputHolder() {
	}
	
	public InputHolder(ConvertRequest input) {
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
