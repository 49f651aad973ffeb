/*
 * Chart entry whose y value and date come from pull-parsed XML: a v child sets the value, and a dt
 * child sets the date. isValid reports whether the value still holds its reset state.
 */
package app.parse.item;

import app.util2.XmlPullReader;
import app.login.xml.DeviceInfo;
import app.util.DateTimeUtils;
import java.util.Date;

public abstract class DatedValue extends com.github.mikephil.charting.data.Entry implements XmlPullReader.PullAction {
	protected DatedValue(int id) {
		super(id, 0.f);
	}
	
	private final void reset() {
		// Calls super.setY so the override below does not clear the flag again. A new or reset
		// entry therefore has isValid() true and a y of 0.
		valid = true;
		super.setY(0.f);
	}
	
	@Override
	public final void setY(float value) {
		valid = false;
		super.setY(value);
	}
	
	//
	// XmlPullReader.PullAction:
	//
	
	@Override
	public final boolean parse(XmlPullReader pullReader, int depth) {
		if (!pullReader.isAt(depth)) {
			return false;
		}
		if (pullReader.isTag("v")) {
			final XmlPullReader.XmlPullSource token = pullReader.value();
			final String tokenValue = token.toString();
			if (tokenValue.isEmpty()) {
				// an empty entry resets the value
				reset();
			} else {
				setY(token.toFloat());
			}
		} else if (pullReader.isTag("dt")) {
			date = DateTimeUtils.parseWith(DeviceInfo.newDateFormat(), pullReader.value().toString());
		} else {
			return false;
		}
		return true;
	}
	
	//
	// DatedValue:
	//
	
	final boolean isValid() {
		return valid;
	}
	
	protected Date date = null;
	private boolean valid = true;
}
