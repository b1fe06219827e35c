/*
 * Holds the values of one conversion request in a plain bean: a source URL, a target type, owner
 * and user strings, and two Option arrays. ConvertRequestSerializer reads and writes the bean
 * through its getters and setters, and ConvertRequestBuilder uses the setters to fill members that
 * arrive late.
 */
package app.converter.soap;

/**
 * Parameters of a conversion request.
 */
public class ConvertRequest {
	public ConvertRequest(){}
	public ConvertRequest(String sourceURL, Option[] options, String targetType, Option[] security, String owner, String user) {
		this.sourceURL = sourceURL;
		// Both arrays are stored as given rather than copied, so later changes the caller makes to
		// an array show through the getters.
		this.options = options;
		this.targetType = targetType;
		this.security = security;
		this.owner = owner;
		this.user = user;
	}

	protected String sourceURL;
	protected Option[] options;
	protected String targetType;
	protected Option[] security;
	protected String owner;
	protected String user;
	public String getSourceURL(){ return sourceURL;}
	public void setSourceURL(String sourceURL){ this.sourceURL = sourceURL; }
	public Option[] getOptions(){ return options;}
	public void setOptions(Option[] options) { this.options = options; }
	public String getTargetType(){ return targetType;}
	public void setTargetType(String targetType){ this.targetType = targetType; }
	public Option[] getSecurity(){ return security;}
	public void setSecurity(Option[] security){ this.security = security; }
	public String getOwner(){ return owner;}
	public void setOwner(String owner){ this.owner = owner; }
	public String getUser(){ return user;}
	public void setUser(String user){ this.user = user; }
}
