/*
 * Immutable, parcelable description of a hint or alarm screen: its three texts, button label, quit
 * and skip flags and date. The public constructor derives the defaults once. The Parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them, so the two
 * must always change together.
 */
package app.data.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.Parcelled;
import app.resources.strings.StringIds;
import app.text.TextBuilder;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.ParcelUtils;

public final class WarningInfo implements Parcelled {

	private final boolean isHinweis;
	private final TextBuilder primaryText;
	private final TextBuilder secondaryText;
	private final TextBuilder tertiaryText;
	private final int buttonTextId;
	private final boolean hasQuitButton;
	private final String dateText;
	private final boolean isSkippable;

	/**
	 * A null or empty mainText is replaced with a new TextBuilder holding the hinweis or alarm
	 * string id. A quit button is only offered for alarms. For example, quitAllowed true with
	 * hinweisType true gives no quit button and the ok label, while quitAllowed true with
	 * hinweisType false gives the quit button and alarmbuttonOK_Quit.
	 */
	public WarningInfo(boolean hinweisType, TextBuilder mainText, TextBuilder detailText,
	TextBuilder warnItems, boolean quitAllowed, String timestamp, boolean canSkip) {
		isHinweis = hinweisType;
		if(mainText != null && !mainText.isEmpty()) {
			primaryText = mainText;
		} else {
			primaryText = new TextBuilder();
			primaryText.appendInt(hinweisType? StringIds.hinweis : StringIds.alarm);
		}
		secondaryText = detailText;
		tertiaryText = warnItems;
		boolean showQuit = quitAllowed && !hinweisType;
		hasQuitButton = showQuit;
		buttonTextId = hinweisType? StringIds.ok : (showQuit? StringIds.alarmbuttonOK_Quit : StringIds.alarmbuttonOK);
		dateText = timestamp;
		isSkippable = canSkip;
	}

	/**
	 * The order must match writeToParcel. tertiaryText is read with fromParcel, pairing with the
	 * toParcel call on the writing side, while the other two texts use the parseParcel and
	 * writeParcel pair.
	 */
	private WarningInfo(Parcel in) {
		isHinweis = ParcelUtils.readBoolean(in);
		primaryText = TextBuilder.parseParcel(in);
		secondaryText = TextBuilder.parseParcel(in);
		tertiaryText = TextBuilder.fromParcel(in);
		buttonTextId = ParcelUtils.readInt(in);
		hasQuitButton = ParcelUtils.readBoolean(in);
		dateText = ParcelUtils.readString(in);
		isSkippable = ParcelUtils.readBoolean(in);
	}

	public final String getPrimaryText(Context v) {
		return primaryText.getText(v);
	}

	public final String getSecondaryText(Context v) {
		return secondaryText.getText(v);
	}

	/**
	 * A null third text reads as an empty string.
	 */
	public final String getTertiaryText(Context v) {
		return tertiaryText == null? "" : tertiaryText.getText(v);
	}

	public final int getButtonTextId() {
		return buttonTextId;
	}

	public final String getDate() {
		return dateText;
	}

	/**
	 * Replaces the %%@ placeholder in the hinweisdate or warningdate template with dateText, or
	 * with "N/A" when no date was given.
	 */
	public final String getDateText(ContextHelper v) {
		String s = dateText == null? "N/A" : dateText;
		return StringUtils.replaceRegex(v.getString(isHinweis? StringIds.hinweisdate : StringIds.warningdate), "%%@", s);
	}

	public final boolean isSkippableFlag() {
		return isSkippable;
	}

	public final boolean hasQuitFlag() {
		return hasQuitButton;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		ParcelUtils.writeBoolean(out, isHinweis);
		TextBuilder.writeParcel(out, primaryText);
		TextBuilder.writeParcel(out, secondaryText);
		TextBuilder.toParcel(out, tertiaryText);
		ParcelUtils.writeInt(out, buttonTextId);
		ParcelUtils.writeBoolean(out, hasQuitButton);
		ParcelUtils.writeString(out, dateText);
		ParcelUtils.writeBoolean(out, isSkippable);
	}

	public static final Parcelable.Creator<WarningInfo> CREATOR = new Parcelled.Creator<WarningInfo>() {

		@Override
		public final WarningInfo createFromParcel(Parcel in) {
			return new WarningInfo(in);
		}

		@Override
		public final WarningInfo[] newArray(int size) {
			return new WarningInfo[size];
		}
	};
}
