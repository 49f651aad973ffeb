/*
 * Content types for request bodies; toString returns the MIME string that is sent, such as
 * application/xml.
 */
package app.net.http.codec.body.content;

public enum ContentType {
	
	APPLICATION_X_WWW_FORM_URLENCODED("application/x-www-form-urlencoded"),
	APPLICATION_XML("application/xml"),
	TEXT_XML("text/xml"),
	TEXT_HTML("text/html");
	
	private final String mimeType;
	
	ContentType(String mimeType){
		this.mimeType = mimeType;
	}
	
	@Override
	public final String toString(){
		return mimeType;
	}

}
