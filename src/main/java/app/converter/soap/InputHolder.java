package app.converter.soap;

/**
 * Request holder for convertLAN; input may be null when the IN_Object_1 element is absent.
 */
public class InputHolder {
	
	public InputHolder() {
	}
	
	public InputHolder(converter.soap.server.ConvertRequest input) {
		this.input = input;
	}
	
	public converter.soap.server.ConvertRequest getInput() {
		return input;
	}
	
	public void setInput(converter.soap.server.ConvertRequest input) {
		this.input = input;
	}
	
	protected converter.soap.server.ConvertRequest input;
}
