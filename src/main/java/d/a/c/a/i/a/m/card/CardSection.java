/*
 * Builds and reads an XML request section named "sc", version "1.0", which carries a card number
 * value, a presence store and a device code store on top of what UserXmlBase handles. The
 * constructors take the cipher key, the IV and the device id from the connect settings' request
 * params. Callers put the section into a state through setFirstState, setSecondState, sendCode,
 * sendText or sendMembers. Each of these sets the title, which getNamespace returns, from a
 * request param item, and most of them also set user info fields. The getters create missing child
 * stores on demand, so writeExtra outputs them.
 */
package d.a.c.a.i.a.m.card;

import android.content.Context;

import app.config.xml.ConfigStore;
import app.login.xml.TypedValue2;
import app.phone.cache.store.DeviceCodeStore;
import app.phone.cache.store.PresenceStore;
import app.parse.item.RequestData;
import app.parse.item.RequestData.RequestParams;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.XmlNodeWriter;
import app.util2.XmlPullReader;
import app.login.xml.ChildList;
import app.login.xml.UserInfo;
import app.login.xml.UserXmlBase;
import app.crypto.AesEncryptor.CipherSpec;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class CardSection extends UserXmlBase
{
	/**	section name	 **/
	private static final String SECTION = "sc";
	/**	section version	 **/
	private static final String SECTION_VERSION = "1.0";

	/**
	 * Each of these three fields is null until it is read from XML or created by its getter;
	 * writeExtra skips a null store, and clearExtra sets all three back to null.
	 */
	private TypedValue2 cardNumberInfo = null;
	private PresenceStore prsData = null;
	private DeviceCodeStore dcsData = null;

	/**
	 * Null until one of the state or send methods sets it; getNamespace returns it as is.
	 */
	private String title;

	private CardSection(Context context, CipherSpec spec, RequestParams params)
	{
		super(context, SECTION, SECTION_VERSION, spec.getKey(context), spec.getIv(context), params.getDeviceId());
	}

	private CardSection(Context context, RequestParams params)
	{
		this(context, params.getCipherSpec(), params);
	}

	public CardSection(ContextHelper.ContextAware owner)
	{
		this(owner.getContext(), ConfigStore.getConnectSettings(owner).getParams());
	}

	private final void setTitle(String text)
	{
		title = text;
	}

	@Override
	protected final boolean readExtra(XmlPullReader reader) 
	{
		// Only the first matching tag is handled, and returning false tells the caller the tag is
		// not one of these extras. cno always reports success, while prs and dcs report the result
		// of reading their children.
		if (reader.isTag("cno"))	{ reader.readChild(cardNumberInfo = new TypedValue2()); return true; }
		else
		if (reader.isTag("prs"))	{ return (prsData = new PresenceStore()).readChildren(reader); }
		else
		if (reader.isTag("dcs"))	{ return (dcsData = new DeviceCodeStore()).readChildren(reader); }
		else
		return false;
	}

	@Override
	protected final void writeExtra(Document doc, Node root) 
	{
		// cno is passed to the writer even when it is null, unlike the two stores below, which are
		// checked first.
		XmlNodeWriter.writeChild(doc, root, "cno", cardNumberInfo);

		final ChildList childList1 = prsData;
		if (childList1 != null)
			childList1.writeTo(doc, root);

		final ChildList childList2 = dcsData;
		if (childList2 != null)
			childList2.writeTo(doc, root);
	}

	@Override
	protected final void clearExtra() 
	{
		cardNumberInfo = null;
		prsData = null;
		dcsData = null;
	}			

	@Override
	protected final String getNamespace() 
	{
		return title;
	}

	public final void setFirstState(ContextHelper parent)
	{
		RequestData connData = ConfigStore.getConnectSettings(parent);
		RequestParams params = connData.getParams();
		// Param item 1 becomes the namespace and the user type is set to 12; setSecondState uses
		// item 2 and leaves the type unchanged.
		setTitle(params.getItem(1));
		getUserInfo().setType(12);		
	}

	public final void setSecondState(ContextHelper parent)
	{
		RequestData connData = ConfigStore.getConnectSettings(parent);
		RequestParams params = connData.getParams();
		setTitle(params.getItem(2));	
	}

	public final void sendCode(ContextHelper parent)
	{
		RequestData connData = ConfigStore.getConnectSettings(parent);
		String param = connData.getInfo().getSecondValue();
		
		// When the info's second value is empty, nothing is set, and the section keeps its
		// previous title and user info.
		if (StringUtils.isNotEmpty(param))
		{
			parent.getContext();
			RequestParams params = connData.getParams();
			setTitle(params.getItem(0));
			getAppInfo().setId(params.getSpec());
			UserInfo info = getUserInfo();
			info.setRolesArray(new String[]{param});
			info.setType(5);
		}
	}

	public final void sendText(ContextHelper parent, String text)
	{
		RequestData connData = ConfigStore.getConnectSettings(parent);
		String param = connData.getInfo().getSecondValue();
		
		if (StringUtils.isNotEmpty(param))
		{
			parent.getContext();
			RequestParams params = connData.getParams();

			setTitle(params.getItem(0));
			getAppInfo().setId(params.getSpec());
			UserInfo info = getUserInfo();
			info.setRolesArray(new String[]{param});
			// Same steps as sendCode, except that the type is 10 and the given text is stored as
			// eid.
			info.setType(10);
			info.setEid(text);
		}
	}

	public final void sendMembers(ContextHelper parent, boolean isMember)
	{
		RequestData connData = ConfigStore.getConnectSettings(parent);
		// Unlike sendCode and sendText, this method depends on the info's first value.
		String param = connData.getInfo().getFirstValue();
		
		if (StringUtils.isNotEmpty(param))
		{
			parent.getContext();
			RequestParams params = connData.getParams();

			setTitle(params.getItem(0));
			getAppInfo().setId(params.getSpec());
			// The capacity matches the role count. With isMember true the roles are the first
			// value followed by Qr-Member; otherwise there is only the first value.
			List<String> roles = new ArrayList<String>(isMember ? 2 : 1); roles.add(param);

			if (isMember)
				roles.add("Qr-Member");
			UserInfo info = getUserInfo();
			info.setRoles(roles);
			info.setType(6);
		}
	}

	/**
	 * Never returns null. The store it creates is kept, so writeExtra will output it.
	 */
	public final PresenceStore getPrsData()
	{
		final PresenceStore cache = prsData;
		if (cache != null)
			return cache;
		return prsData = new PresenceStore();
	}

	public final DeviceCodeStore getDcsData()
	{
		final DeviceCodeStore cache = dcsData;
		if (cache != null)
			return cache;
		// Like getPrsData, the store it creates is kept, so writeExtra outputs it.
		return dcsData = new DeviceCodeStore();
	}

	public final TypedValue2 getCardNumberInfo()
	{
		final TypedValue2 cache = cardNumberInfo;
		if (cache != null)
			return cache;
		return cardNumberInfo = new TypedValue2();
	}
}
