package app.mime;

import android.content.Context;

import org.w3c.dom.Document;

/**
 * Loads a Document only to keep it; handle() keeps it for loadSavedContent().
 */
public final class DocumentLoader extends XmlLoader<Integer> {

	public DocumentLoader(Context context) {
		super(context);
	}

	@Override
	protected final void handle(Document xml){
		this.document = xml;
	}

	private Document document = null;
	
	public final Document loadSavedContent(){
		return document;
	}

	@Override
	protected final void onFinished(){
		// intentionally empty
	}
}
