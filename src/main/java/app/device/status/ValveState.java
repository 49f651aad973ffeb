/*
 * Valve position decoded from device codes, plus an adapter that keeps it as a setting and builds
 * the open/closed toggle. fromCode maps 10 to closed, 20 to opened and 11, 21 and 30 to in motion;
 * any other code is unknown. The adapter turns states into indexes through getCode, and its toggle
 * treats every state except opened as closed.
 */
package app.device.status;

import android.content.Context;

import app.bundle.parcel.HasContext;
import app.devicestate.ItemProvider;
import app.devicestate.ValueSink;
import app.devicestate.ViewItem;
import app.resources.strings.ArrayIds;
import app.resources.strings.StringIds;
import app.util.StringUtils;
import device.setting.value.IndexedEnumSetting;

public enum ValveState {
	vbUnknown,
	vbClosed,
	vbOpened,
	vbInMotion;

	public static final ValveState fromCode(int code) {
		switch (code) {
			case 10:
				return vbClosed;
			case 20:
				return vbOpened;
			case 11:
			case 21:
			case 30:
				return vbInMotion;
			default:
				return vbUnknown;
		}
	}
	
	public static final ValveState fromBoolean(boolean isOpen) {
		return isOpen ? vbOpened : vbClosed;
	}
	
	private final int getCodeValue() {
		switch (this) {
			case vbOpened:
				return 2;
			case vbClosed:
				return 1;
			default:
				return 0;
		}
	}
	
	// Yields the code of the opposite state: closed for opened, opened for every other state
	public final int getCode() {
		return (this == vbOpened ? vbClosed : vbOpened).getCodeValue();
	}
	
	public final String getText(Context context) {
		return StringUtils.resourceTextOrEmpty(context, getTextResId());
	}

	public final String getTextFromView(HasContext view) {
		return getText(view.getContext());
	}
	
	public final boolean isNotOpened() {
		return this != vbOpened;
	}

	public final boolean isInMotion() {
		return this == vbInMotion;
	}
	
	public final int getTextResId() {
		// Only opened has its own text; unknown and in-motion show the closed text.
		switch (this) {
			case vbOpened:
				return StringIds.geoeffnet;
			default:
				return StringIds.geschlossen;
		}
	}

	public static final class ValveStateAdapter extends IndexedEnumSetting<ValveState> {
		public ValveStateAdapter(ValueSink valueSink) {
			super(valueSink, vbUnknown);
		}

		@Override
		protected final int indexOf(ValveState newValue) {
			// Each state is indexed by the opposite state's code: opened gives 1, every other
			// state gives 2.
			return newValue.getCode();
		}

		@Override
		protected final ValveState fromIndex(final int newValue) {
			return fromCode(newValue);
		}

		public final ViewItem.IconItemBuilder buildIconItem(final int buttonId, final ItemProvider.CheckableItems container) {
			int checkedIndex = 0;
			// Index 1 (closed, unknown or in motion) picks the closed icon array; index 0 (opened)
			// picks the open one.
			if (getValue().isNotOpened()) {
				checkedIndex = 1;
			}
			final ViewItem.IconItemBuilder buttonItem = new ViewItem.IconItemBuilder(buttonId, container, true, checkedIndex != 0 ? ArrayIds.sc_arr_connect_absperrung_closed : ArrayIds.sc_arr_connect_absperrung_open, checkedIndex);
			buttonItem.setCount(StringIds.absperrung);
			return buttonItem;
		}

		public final boolean updateOpen(final boolean isOpened) {
			// Returns whatever update reports for the derived state.
			return update(fromBoolean(isOpened));
		}

		public final boolean updateFromIndex(final int newValue) {
			// Index 0 means open; any other index means closed.
			return updateOpen(newValue == 0);
		}
	}
}
