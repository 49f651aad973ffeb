package app.parse.item;

import app.core.common.support.TokenReader;
import app.util2.XmlPullReader;
import app.login.xml.DeviceInfo;
import app.util.DateTimeUtils;
import java.util.Date;

public abstract class DatedValue extends c.a.a.a.d.j implements XmlPullReader.PullAction {
	protected DatedValue(int id) {
		super(id, 0.f);
	}
	
	/**
	 * Marks the entry as having no value and zeroes it.
	 */
	private final void reset() {
		valid = true;
		super.a(0.f);
	}
	
	/**
	 * Every assignment, including interpolated ones, marks the entry as holding a value.
	 */
	@Override
	public final void a(float value) {
		valid = false;
		super.a(value);
	}
	
	//
	// XmlPullReader.PullAction:
	//
	
	@Override
	public final boolean pull(XmlPullReader pullReader, int depth) {
		if (!pullReader.isAtDepth(depth)) {
			return false;
		}
		if (pullReader.isTag("v")) {
			final TokenReader.Token token = (XmlPullReader.XmlPullSource) pullReader.currentValue();
			final String tokenValue = token.toString();
			// Empty text resets the entry instead of being parsed as a float.
			if (tokenValue.isEmpty()) {
				// an empty entry resets the value
				reset();
			} else {
				a(token.floatValue());
			}
		} else if (pullReader.isTag("dt")) {
			date = DateTimeUtils.parseWith(DeviceInfo.newDateFormat(), pullReader.currentValue().toString());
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
