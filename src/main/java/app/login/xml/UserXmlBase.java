/*
 * Adds a user section to the API response envelope. The constructor fills encoding and version
 * defaults and builds device info. Each read, write and clear path handles the "usr" element and
 * then hands further subclass content to readExtra, writeExtra or clearExtra.
 */
package app.login.xml;

import android.content.Context;

import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.XmlHelper;
import app.util2.XmlNodeWriter;
import app.util2.XmlPullReader;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class
	UserXmlBase
	extends ApiResponse
{
	protected UserXmlBase(
		Context _context,
		String _encoding,
		String _version,
		String _tagName,
		String _typeName,
		String _schemaName)
	{
		tagName = _tagName;
		typeName = _typeName;

		// Empty or null values fall back to "xml" and "1.0"; reset, which runs at the start of
		// each pull read, nulls these again.
		if (StringUtils.isNotEmpty(_encoding)) {
			encoding = _encoding;
		} else {
			encoding = "xml";
		}

		if (StringUtils.isNotEmpty(_version)) {
			version = _version;
		} else {
			version = "1.0";
		}

		info = new DeviceInfo(_context, _schemaName);
		userInfo = new UserInfo();
	}

	private UserInfo userInfo;

	public final void setUserInfo(UserInfo value)
	{
		userInfo = value;
	}

	public final UserInfo getUserInfo()
	{
		if (userInfo == null) {
			userInfo = new UserInfo();
		}

		return userInfo;
	}

	private final String tagName;
	final String getTagName()
	{
		return tagName;
	}

	private final String typeName;
	final String getTypeName()
	{
		return typeName;
	}

	protected abstract String getNamespace();

	@Override
	protected void readContent(ContextHelper _helper, Node _api)
	{
		// Always builds a new UserInfo, even when no usr element is found.
		Node usr = XmlHelper.findChild(_api, "usr");
		userInfo = new UserInfo();
		userInfo.parseNode(usr);
	}

	protected abstract boolean readExtra(XmlPullReader _in);

	@Override
	protected final boolean readSpecific(XmlPullReader _in)
	{
		if (_in.isTag("usr")) {
			// Reuses the existing object, which reset has already cleared, so references obtained
			// from getUserInfo see the pull-read values.
			if (userInfo == null) {
				userInfo = new UserInfo();
			}

			_in.readChild(userInfo);
			return true;
		} else {
			return readExtra(_in);
		}
	}

	@Override
	protected final void writeContent(Document _document, Node _api)
	{
		XmlNodeWriter.writeChild(_document, _api, "usr", userInfo);
		writeExtra(_document, _api);
	}

	protected abstract void writeExtra(Document _document, Node _api);

	@Override
	protected final void clearContent()
	{
		// Clears in place rather than replacing, so callers holding the UserInfo keep a valid
		// object.
		if (userInfo != null) {
			userInfo.clear();
		}

		clearExtra();
	}

	protected abstract void clearExtra();
}
