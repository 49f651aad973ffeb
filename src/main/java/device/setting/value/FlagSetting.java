/*
 * A boolean that serializes to an empty string and counts as changed only once it has turned true.
 */
package device.setting.value;

import app.devicestate.ValueSink;

public final class FlagSetting extends BooleanSetting {
	public FlagSetting(ValueSink validator) {
		super(validator, false);
	}

	@Override
	final String serialize() {
		return "";
	}

	@Override
	final boolean hasChanged() {
		return super.hasChanged() && getValue();
	}
}
