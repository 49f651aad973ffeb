/*
 * Loads XML through the cached URL loader. The network stream is parsed into a DOM Document,
 * storeFile writes it to the cache file, and processDocument delivers it to the subclass handle
 * method.
 */
package app.mime;

import android.content.Context;

import app.util2.ContextHelper;
import app.util2.XmlHelper;

import java.io.File;
import java.io.InputStream;

import org.w3c.dom.Document;

public abstract class XmlLoader<IdentifierType> extends CachedUrlLoader {

	protected XmlLoader(Context context) {
		super(context);
	}
	
	/**
	 * Creates a new loader.
	 * @param context - the Context
	 */	
	protected XmlLoader(ContextHelper context) {
		super(context);
	}
	
	/**
	 * Method to handle a XML document
	 * @param xml the document
	 */
	protected abstract void handle(Document xml);
	
	@Override
	protected Object storeFile(Object parsed, File cachedFile){
		// The parsed object must be a Document, as parseStream produces; the same instance is
		// returned after saving.
		Document doc = (Document)parsed;
		saveDocument(doc, cachedFile);
		return doc;
	}
	
	@Override
	protected final Document parseStream(InputStream inputStream){
		return XmlHelper.parseDocument(inputStream);
	}
	
	protected final Document saveDocument(Document xml, File cachedFile){
		XmlHelper.saveFile(xml, cachedFile);
		return xml;
	}

	protected final void processDocument(Document xml){
		handle(xml);
	}

	@Override
	protected void deliverResult(Object result) {
		processDocument((Document) result);
	}

	@Override
	protected final Document loadContent() {
		return loadXml();
	}
}
