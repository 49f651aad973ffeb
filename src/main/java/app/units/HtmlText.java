/*
 * Wraps text as a TextValue whose transformed text has every newline replaced by an HTML line
 * break. Its creator builds empty instances that the parcel entity machinery then fills.
 */
package app.units;

import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.util.StringUtils;
import app.text.TextValue;

public final class HtmlText extends TextValue {

	public static final Parcelable.Creator<HtmlText> CREATOR = new ParcelableEntity.EntityCreator<HtmlText>() {
		@Override
		protected final HtmlText newInstance() {
			return new HtmlText();
		}

		@Override
		public final HtmlText[] newArray(int size) {
			return new HtmlText[size];
		}
	};

	@Override
	protected final String transformText(String text) {
		super.transformText(text);
		// Text that isNotEmpty rejects is returned as it came in.
		return StringUtils.isNotEmpty(text) ? StringUtils.replaceRegexAll(text, "\n", "<br/>") : text;
	}
}
