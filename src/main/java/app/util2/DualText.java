/*
 * Holds two strings, which createDefault fills with the current language and country codes. An
 * empty value falls back to the current language or country when read, and toString joins the two
 * with a hyphen, for example "en" and "US" give "en-US".
 */
package app.util2;

import app.util.StringUtils;

public class DualText {
	public static final DualText createDefault() {
		return new DualText().set(Language.currentLanguageCode(), Country.currentCountryCode());
	}

	private String first = null;
	private String second = null;

	public final DualText set(String first, String second) {
		setFirst(first);
		setSecond(second);
		return this;
	}

	/**
	 * An unset or empty first value is replaced by the current language's string form and stored,
	 * so later calls keep that value even if the language changes.
	 */
	public final String getFirst() {
		return hasFirst() ? first : (first = Language.getCurrent().toString());
	}

	public final String join(char with) {
		return getFirst() + with + getSecond();
	}

	public final String getSecond() {
		return hasSecond() ? second : (second = Country.getCurrent().toString());
	}

	public DualText setFirst(String first) {
		this.first = first;
		return this;
	}

	final boolean hasFirst() {
		return StringUtils.isNotEmpty((CharSequence) first);
	}

	public DualText setSecond(String second) {
		this.second = second;
		return this;
	}

	final boolean hasSecond() {
		return StringUtils.isNotEmpty((CharSequence) second);
	}

	@Override
	public final String toString() {
		return join('-');
	}
}
