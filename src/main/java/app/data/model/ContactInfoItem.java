/*
 * Turns the contact fields inherited from Zone into one HTML block joined with <br/>. The block
 * holds a bold alias, then labelled lines for contact person, phone, fax, mobile, SMS, mail and
 * web, then an underlined heading over the free info text.
 */
package app.data.model;

import android.content.Context;

import app.data.base.Zone;
import app.resources.strings.StringIds;
import app.util.StringUtils;

import org.w3c.dom.Node;

public final class ContactInfoItem extends Zone<DeviceListItem, ContactInfoItem> {

	ContactInfoItem(Node data) {
		super(data);
	}

	protected final ContactInfoItem asContactInfo() {
		return this;
	}

	@Override
	protected final String resolveName(Context v) {

		// An empty alias becomes null rather than an empty bold tag, the same way formatLine turns
		// empty fields into null.
		String s = StringUtils.isEmpty((CharSequence) alias)? null : ("<b>" + alias + "</b>");

		String contact = StringUtils.joinArray(new String[]{firstName, surname});
		// Name and company are joined with a comma only when both are non-empty; otherwise only
		// the non-empty value is kept.
		if(!StringUtils.isEmpty((CharSequence) contact) && !StringUtils.isEmpty((CharSequence) company)) {
			contact = contact + ", " +  company;
		} else if(StringUtils.isEmpty(contact)) {
			contact = company;
		}

		// The underlined heading is only built when info is non-empty, so an empty info text never
		// leaves a heading without content beneath it.
		return StringUtils.joinArrayWith(new String[]{s,
				formatLine(v, contact, StringIds.ansprechpartner),
				formatLine(v, phone, StringIds.tel),
				formatLine(v, fax, StringIds.fax),
				formatLine(v, cellPhone, StringIds.mobil),
				formatLine(v, smsNumber, StringIds.sms),
				formatLine(v, email, StringIds.mail),
				formatLine(v, website, StringIds.internet),
				StringUtils.isEmpty((CharSequence) info)? null : "<u>" + StringUtils.resourceTextOrEmpty(v, StringIds.zusaetzlicheInfos) + ":</u>", info}
				, "<br/>");

	}

	/**
	 * Builds a line from the label text of resource id l, then ": ", then the value, or returns
	 * null when the value is empty. For example, value "123" with the tel id gives the tel label
	 * followed by ": 123".
	 */
	private static final String formatLine(Context v, String value, int l) {
		return StringUtils.isEmpty((CharSequence) value)? null : (StringUtils.resourceTextOrEmpty(v, l) + ": " + value);
	}

	@Override
	protected ContactInfoItem getSelf() {
		return asContactInfo();
	}

}
