package app.converter.soap;

/**
 * A name/value pair, used for conversion options and security settings.
 */
public class Option {
	public Option(){}
	public Option(String name, String value) {
		this.name = name;
		this.value = value;
	}

	protected String name;
	protected String value;
	public String getName(){ return name;}
	public void setName(String name){ this.name = name;}
	public String getValue(){ return value;}
	public void setValue(String value){ this.value = value;}
}
