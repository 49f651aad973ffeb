/*
 * Persists an object as one XML document stored under a name, folder and storage type.
 * loadDocument resolves the file and parses it. saveDocument first runs the prepareSave hook, then
 * has writeTo fill a fresh document and writes it to the resolved file. When encrypted is set,
 * both directions go through the readEncrypted and writeEncrypted hooks instead of the XML
 * helpers; with the default hooks an encrypted load returns null and an encrypted save writes
 * nothing.
 */
package app.util2;

import android.content.Context;

import app.intent.option.StorageType;
import app.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.w3c.dom.Document;

public abstract class DocumentStore extends XmlNodeWriter {

	private static final String TAG = "q";
	
	private final String folder;
	private final String name;
	private boolean encrypted;
	private boolean deleteFlag;
	protected final StorageType key;
	
	protected DocumentStore(String fileName, String folderName, StorageType location) {
		this.deleteFlag = false;
		this.encrypted = false;
		this.name = fileName;
		this.folder = folderName;
		this.key = location;
	}
	
	/**
	 * Returns null when no folder is set, and callers pass that null straight on to the parse,
	 * save or output helpers. The resolve flag is passed through as given: true on load, false on
	 * save.
	 */
	protected final File resolveFile(Context context, boolean resolve) {
		if (StringUtils.isNotEmpty(folder)) {
			return PathUtil.getFileByType(context, name, folder, resolve, key);
		}
		return null;
	}
	
	/**
	 * Default hook used only when encrypted is set; returning null makes loadDocument return null.
	 */
	protected Document readEncrypted(Context context, File file) {
		return null;
	}
	
	protected void writeEncrypted(Context context, Document document, OutputStream stream) {
	}

	protected final void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}
	
	protected final Document loadDocument(Context context) {
		String address = StringUtils.joinWithSeparator("/", name, folder);
		if (Tracer.debugEnabled) {
			Tracer.assertEqual(this, "load Document " + address + "...");
		}
		Document target;

		File file = resolveFile(context, true);
		
		if (encrypted) {
			if (Tracer.debugEnabled) {
				Tracer.assertSame(this, "load crypted Document");
			}
			target = readEncrypted(context, file);
		} else {
			target = XmlHelper.parseFile(file);
		}
		if (Tracer.debugEnabled) {
			Tracer.assertEqual(this, "Document " + address + " loaded");
		}
		return target;
	}
	
	protected void prepareSave(Context context) {
	}
	
	public void saveDocument(Context context) {
		String address = StringUtils.joinWithSeparator("/", name, folder);
		if (deleteFlag) {
			Tracer.assertNotEqual(TAG, "Can't save Document to " + address + ": Delete-Flag is setted");
			return;
		}
		Tracer.assertEqual(TAG, "save Document " + address + "...");
		
		prepareSave(context);
		
		// A new document is built on every save, so only what writeTo emits into it is written.
		XmlHelper.DocumentNode helper = XmlHelper.createXml();
		writeTo(helper.getDocument(), helper.getNode());
		
		
		File file = resolveFile(context, false);
		
		
		if (encrypted) {
			Tracer.assertSame(TAG, "save crypted Document");
			// If openFileOutput yields null, nothing is written but the saved trace still follows.
			// The stream is closed even if writeEncrypted throws.
			FileOutputStream outer = PathUtil.openFileOutput(file);
			if (outer != null) {
				try {
					writeEncrypted(context, helper.getDocument(), outer);
				} finally {
					IoUtils.closeQuietly(outer);
				}
			}
		} else {
			XmlHelper.saveFile(helper.getDocument(), file);
		}
		
		Tracer.assertEqual(TAG, "Document " + address + " saved");
	}
	
}
