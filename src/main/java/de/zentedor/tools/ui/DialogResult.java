/*
 * Lists the four dialog outcomes, each carrying an int code from its constructor, and offers ALL
 * and NONE sets. getValue returns the ordinal rather than the code, so drCancel has value 3 but
 * code 0.
 */
package de.zentedor.tools.ui;

import android.content.DialogInterface;

import app.bundle.parcel.Valued;
import app.util.EnumUtils;

import java.util.EnumSet;

public enum DialogResult implements Valued {
	
	drPositive(DialogInterface.BUTTON_POSITIVE),
	
	drNegative(1),
	
	drNeutral(2),
	
	drCancel(0);

	public static final EnumSet<DialogResult> ALL = EnumUtils.toEnumSet(DialogResult.class, values());

	public static final EnumSet<DialogResult> NONE = EnumUtils.emptySetOf(DialogResult.class);

	private final int code;

	DialogResult(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}

	@Override
	public final int getValue() {
		return ordinal();
	}
	
}
