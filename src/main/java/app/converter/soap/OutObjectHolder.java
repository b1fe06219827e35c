/*
 * Wraps one TextValue in a bean with a no-argument constructor, a getter and a setter.
 */
package app.converter.soap;

/**
 * Holds a {@link TextValue} output.
 */
public class OutObjectHolder {
	public OutObjectHolder(){}
	public OutObjectHolder(TextValue output) {
		this.output = output;
	}

	protected TextValue output;
	public TextValue getOutput(){ return output;}
	public void setOutput(TextValue output){ this.output = output;}
}
