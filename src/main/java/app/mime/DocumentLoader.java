package app.mime;

import android.content.Context;

import org.w3c.dom.Document;

/**
 * Loads a Document only to keep it; handle() does nothing.
 */
public final class DocumentLoader extends XmlLoader<Integer> {

	public DocumentLoader(Context context) {
		super(context);
	}

	@Override
	protected final void handle(Document xml){
		// nothing to handle
	}
	
	public final Document loadSavedContent(){
		return (Document) getTagStore();
	}

	@Override
	public final void getReadyKey(){
		// intentionally empty
	}
}
