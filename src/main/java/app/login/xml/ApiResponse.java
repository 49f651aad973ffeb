/*
 * Holds the shared envelope of an XML API response (encoding, version, device info, app identity,
 * messages and a success flag) and moves it between a streaming pull read, a DOM Document and an
 * Android Parcel. Subclasses add their own body through readSpecific, readContent, writeContent
 * and clearContent, which the base calls after it has handled the shared sections. A pull read
 * starts with onStart, which calls reset. readItem then sends the "api" child to a handler that
 * starts encryption on the stream and closes it in ensureDefault, and sends "suc" to a handler
 * that reads the flag. Parcel read and write must keep the same field order.
 */
package app.login.xml;

import android.content.Context;
import android.os.Parcel;

import app.bundle.parcel.ParcelReadableEntity;
import app.crypto.AesEncryptor;
import app.util2.ContextHelper;
import app.util2.ParcelUtils;
import app.util2.Tracer;
import app.util2.XmlHelper;
import app.util2.XmlNodeWriter;
import app.util2.XmlPullReader;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class
	ApiResponse
	extends XmlNodeWriter
	implements XmlPullReader.PullAccessor<CryptoInputStream>, ParcelReadableEntity
{
	/**
	 * Shared cipher instance, taken once from ApiLoader.requestCipher when this class is
	 * initialised.
	 */
	protected final static AesEncryptor DEFAULT_LISTENER = ApiLoader.requestCipher;

	@Override
	public void readFromParcel(Parcel _in)
	{
		// Fields are read in exactly the order writeToParcel2 writes them; changing one side
		// without the other shifts every later field.
		encoding = ParcelUtils.readString(_in);
		version = ParcelUtils.readString(_in);
		info = DeviceInfo.readEntry(_in);
		appInfo = ParcelableId.readIdentity(_in);
		messages = TypedValue2.readEntry(_in);
		success = ParcelUtils.readBoolean(_in);
	}

	@Override
	public void writeToParcel2(Parcel _dest)
	{
		ParcelUtils.writeString(_dest, encoding);
		ParcelUtils.writeString(_dest, version);
		DeviceInfo.writeEntry(_dest, info);
		ParcelableId.writeIdentity(_dest, appInfo);
		TypedValue2.writeEntry(_dest, messages);
		ParcelUtils.writeBoolean(_dest, success);
	}

	protected ApiResponse()
	{

	}

	protected String encoding = null;
	protected String version = null;
	protected DeviceInfo info = null;
	private ParcelableId appInfo = null;
	private TypedValue2 messages = null;
	/**
	 * Stays false unless a "suc" element with v=true is read.
	 */
	private boolean success = false;

	protected abstract boolean readSpecific(XmlPullReader _in);
	protected abstract void clearContent();

	/**
	 * Returns every shared field to its initial value and then lets the subclass clear its own
	 * content; being final, subclasses cannot skip the shared part.
	 */
	public final void reset()
	{
		encoding = null;
		version = null;
		info = null;
		appInfo = null;
		messages = null;
		success = false;

		clearContent();
	}

	/**
	 * Copies references, so both objects then share the same DeviceInfo, ParcelableId and
	 * TypedValue2 instances; subclass content is not copied.
	 */
	public final void copyFrom(ApiResponse _src)
	{
		encoding = _src.encoding;
		version = _src.version;
		info = _src.info;
		appInfo = _src.appInfo;
		messages = _src.messages;
		success = _src.success;
	}

	@Override
	public final boolean readItem(XmlPullReader _reader, int _eventType, CryptoInputStream _listener)
	{
		if (_reader.isChildAt(_eventType)) {
			// The first child element's name becomes the encoding; onStart has nulled it, so later
			// children never overwrite it.
			if (encoding == null) {
				encoding = _reader.getCurrentName();
			}

			XmlPullReader.PullAction action;

			if (_reader.isTag("api")) {
				if (Tracer.debugEnabled) {
					Tracer.assertEqual(this, "onReadNodeApi");
				}

				// Encryption is started before the api handler reads; an IOException is reported
				// through the reader, but the handler is still created.
				try {
					_listener.startEncrypting();
				} catch (IOException e) {
					_reader.fail(e);
				}

				action = createApiHandler(_reader, _listener);
			}
			else if (_reader.isTag("suc")) {
				action = createSucHandler();
			}
			else {
				// Unrecognised tags return false so the reader can deal with them itself.
				return false;
			}

			_reader.readChild(action);
			return true;
		}

		return false;
	}

	/**
	 * Before a pull read starts, everything is cleared through reset, including subclass content.
	 */
	@Override
	public final void onStart(CryptoInputStream _stream)
	{
		reset();
	}

	/**
	 * For nfo, app and msg a fresh entity is stored in its field before its child is read; any
	 * other tag is passed on to the subclass's readSpecific.
	 */
	private boolean readSection(XmlPullReader _in)
	{
		XmlEntity entity;
		if (_in.isTag("nfo")) {
			DeviceInfo entry = new DeviceInfo();
			entity = entry;
			info = entry;
		} else if (_in.isTag("app")) {
			ParcelableId entry = new ParcelableId();
			entity = entry;
			appInfo = entry;
		} else if (_in.isTag("msg")) {
			TypedValue2 entry = new TypedValue2();
			entity = entry;
			messages = entry;
		} else {
			return readSpecific(_in);
		}

		_in.readChild(entity);
		return true;
	}

	private XmlPullReader.PullAction createApiHandler(
		final XmlPullReader _in, final CryptoInputStream _listener)
	{
		return new XmlPullReader.PullOptions()
		{
			@Override
			public void clear()
			{

			}

			@Override
			public boolean parse(XmlPullReader _reader, int _eventType)
			{
				// At the api element itself only the version value is taken; child elements go
				// through readSection.
				if (_reader.isAt(_eventType)) {
					if (_reader.isTag("version")) {
						version = _reader.value().toString();
						return true;
					} else {
						return false;
					}
				}
				else if (
					_reader.isChildAt(_eventType) &&
						readSection(_reader))
				{
					return true;
				}

				return false;
			}

			// Closes the encrypting streams opened in readItem; IO errors are reported to the
			// reader rather than thrown.
			@Override
			public final void ensureDefault()
			{
				try {
					_listener.closeEncryptingStreams();
				} catch (IOException e) {
					_in.fail(e);
				}
			}
		};
	}

	/**
	 * Only the "v" value of the suc element is used, read as a boolean.
	 */
	private XmlPullReader.PullAction createSucHandler()
	{
		return new XmlPullReader.PullAction()
		{
			@Override
			public boolean parse(XmlPullReader _reader, int _eventType)
			{
				if (!_reader.isAt(_eventType)) {
					return false;
				}

				if (_reader.isTag("v")) {
					success = _reader.value().toBoolean();
					return true;
				}

				return false;
			}
		};
	}

	/**
	 * Debug-only hook that subclasses may override; it only asserts when tracing is enabled.
	 */
	protected void onReadFinished2(ContextHelper _helper)
	{
		if (Tracer.debugEnabled) {
			Tracer.assertEqual(this, "onReadFinished()");
		}
	}

	/**
	 * DOM path: nfo and app objects are always created, even when findChild returns nothing, while
	 * msg stays null when absent. suc is looked up under the root, not under api, and defaults to
	 * false. The subclass body is read last.
	 */
	public void readDocument(ContextHelper _helper, Document _document)
	{
		Node xml = XmlHelper.getRoot(_document);

		encoding = XmlHelper.getNodeName2(xml);

		Node api = XmlHelper.findChild(xml, "api");
		version = XmlHelper.getAttribute2(api, "version");

		Node child;
		child = XmlHelper.findChild(api, "nfo");
		info = new DeviceInfo();
		info.parseNode(child);

		child = XmlHelper.findChild(api, "app");
		appInfo = new ParcelableId();
		appInfo.parseNode(child);

		child = XmlHelper.findChild(api, "msg");
		if (child == null) {
			messages = null;
		} else {
			messages = new TypedValue2();
			messages.parseNode(child);
		}

		child = XmlHelper.findChild(xml, "suc");
		success = XmlHelper.getBoolean(child, "v", false);

		readContent(_helper, api);
	}

	protected abstract void readContent(ContextHelper _helper, Node _api);

	/**
	 * suc is appended to the root beside api, where readDocument looks for it. It is written only
	 * when success is true, so a false flag and a missing element read back the same way.
	 */
	@Override
	public final void writeTo(Document _document, Node _xml)
	{
		Node api = XmlHelper.appendElement(_document, _xml, "api");
		XmlHelper.setAttribute(_document, api, "version", version);

		XmlNodeWriter.writeChild(_document, api, "nfo", info);
		XmlNodeWriter.writeChild(_document, api, "app", appInfo);
		XmlNodeWriter.writeChild(_document, api, "msg", messages);

		if (success) {
			Node suc = XmlHelper.appendElement(_document, _xml, "suc");
			XmlHelper.setAttribute(_document, suc, "v", success);
		}

		writeContent(_document, api);
	}

	protected abstract void writeContent(Document _document, Node _api);

	/**
	 * Returns false when no messages were read; otherwise it returns what checkMismatch reports
	 * for the given context.
	 */
	final boolean checkMessages(Context context)
	{
		if (messages == null) {
			return false;
		}
		if (messages.checkMismatch(context)) {
			return true;
		}

		return false;
	}

	public final boolean isSuccess()
	{
		return success;
	}
	/**
	 * Creates an empty identity on first use, so callers never get null.
	 */
	protected final ParcelableId getAppInfo()
	{
		if (appInfo == null) {
			appInfo = new ParcelableId();
		}

		return appInfo;
	}

	protected final Document toDocument()
	{
		// encoding is handed to createDocument; readDocument and readItem fill that same field
		// from the root element's name.
		XmlHelper.DocumentNode doc = XmlHelper.createDocument(encoding);
		Document document = doc != null ? doc.getDocument() : null;

		// the content is written even when no document could be created
		writeTo(document, doc != null ? doc.getNode() : null);
		return document;
	}

}
