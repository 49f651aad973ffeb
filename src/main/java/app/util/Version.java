/*
 * Represents a four-part numeric version (major, minor, patch, build) parsed from text, compared
 * part by part, and stored in an Android Parcel. The nested VersionConstraint is filled from a
 * ResourceReader with a version text and an operator code; on the first matches call it builds its
 * Version and asks the candidate whether it satisfies that version under the operator.
 * parseOperator maps text to codes 0–5, which satisfies reads as equal, not equal, less, at most,
 * greater and at least. Both types write their fields in a fixed order that their Parcel
 * constructors read back.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import app.util2.ParcelUtils;
import app.util2.ResourceReader;
import app.bundle.parcel.Parcelled;

public final class Version implements Parcelled
{
	//***Subklassen
	//*********************************************************************************************
	public static final class VersionConstraint implements ResourceReader.ResourceAction, Parcelled
	{
		//***Klassenvariablen (öffentlich)
		//*****************************************************************************************
		public static final Parcelable.Creator<VersionConstraint> CREATOR = new Parcelled.Creator<VersionConstraint>()
		{

			@Override
			public final VersionConstraint createFromParcel(final Parcel p)
			{
				return new VersionConstraint(p);
			}

			@Override
			public final VersionConstraint[] newArray(final int p)
			{
				return new VersionConstraint[p];
			}
		};
		//***Instanzvariablen (privat)
		//*****************************************************************************************
		private String versionText = null;
		/**
		 * Built from versionText on the first matches call; after unparcelling it may already be
		 * set.
		 */
		private Version version = null;
		/**
		 * Code from parseOperator; stays 0 (equal) unless an "op" tag is read.
		 */
		private int operator = 0;

		//***Konstruktoren
		//*****************************************************************************************
		public VersionConstraint()
		{
		}

		/**
		 * Reads text, nested version and operator in the order writeToParcel writes them.
		 */
		private VersionConstraint(final Parcel p)
		{
			versionText = ParcelUtils.readString(p);
			version = Version.fromParcel(p);
			operator = ParcelUtils.readInt(p);
		}

		//***Klassenmethoden (öffentlich)
		//*****************************************************************************************
		public static final VersionConstraint fromParcel(final Parcel pp)
		{
			return ParcelUtils.readParcelable(pp, VersionConstraint.class);
		}

		public static final void writeConstraint(final Parcel p, final VersionConstraint pp)
		{
			ParcelUtils.writeParcelable(p, pp);
		}

		//***Instanzmethoden (öffentlich)
		//*****************************************************************************************
		@Override
		public final boolean parse(final ResourceReader p, final int pp)
		{
			// Handles only the element at pp: "v" sets the text and "op" the operator, while any
			// other tag returns false. Setting the text after matches has run does not rebuild the
			// cached version.
			if (p.isAt(pp)) {
				if (p.isTag("v"))
					versionText = p.value().toString();
				else if (p.isTag("op"))
					operator = parseOperator(p.value().toString());
				else
					return false;
				return true;

			}
			return false;
		}

		//***Instanzmethoden (öffentlich)
		//*****************************************************************************************
		public final boolean matches(final Version p)
		{
			// The constraint's version is the right-hand side: with op "l", a constraint of 2.0
			// matches 1.9. p is dereferenced, so it must not be null.
			if (version == null)
				version = new Version(versionText);
			return p.satisfies(version, operator);
		}

		@Override
		public final int describeContents()
		{
			return 0;
		}

		@Override
		public final void writeToParcel(final Parcel p, final int pp)
		{
			// The order must match the Parcel constructor.
			ParcelUtils.writeString(p, versionText);
			writeVersion(p, version);
			ParcelUtils.writeInt(p, operator);
		}
	}

	//***Klassenvariablen (öffentlich)
	//*********************************************************************************************
	public static final Parcelable.Creator<Version> CREATOR = new Parcelled.Creator<Version>()
	{
		@Override
		public final Version createFromParcel(final Parcel p)
		{
			return new Version(p);
		}

		@Override
		public final Version[] newArray(final int p)
		{
			return new Version[p];
		}
	};

	//***Instanzvariablen (privat)
	//*********************************************************************************************
	private int major = 0;
	private int minor = 0;
	private int patch = 0;
	private int build = 0;

	//***Konstruktoren
	//*********************************************************************************************
	public Version()
	{
	}

	public Version(final String p)
	{
		this(p, null);
	}

	public Version(final String p, final String pp)
	{
		this(p, pp, null);
	}

	public Version(final String p, final String pp, final String ppp)
	{
		parse(p, pp, ppp);
	}

	/**
	 * Reads the four parts in the order writeToParcel writes them.
	 */
	private Version(final Parcel p)
	{
		major = ParcelUtils.readInt(p);
		minor = ParcelUtils.readInt(p);
		patch = ParcelUtils.readInt(p);
		build = ParcelUtils.readInt(p);
	}

	//***Klassenmethoden (öffentlich)
	//*********************************************************************************************
	public static final Version fromParcel(final Parcel pp)
	{
		return ParcelUtils.readParcelable(pp, Version.class);
	}

	public static final void writeVersion(final Parcel p, final Version pp)
	{
		ParcelUtils.writeParcelable(p, pp);
	}

	/**
	 * Case-insensitive; unknown text maps to 0, so it becomes an equality test. p is dereferenced
	 * and must not be null.
	 */
	public static final int parseOperator(final String p)
	{
		if (p.equalsIgnoreCase("eq"))
			return 0;
		else if (p.equalsIgnoreCase("nEq"))
			return 1;
		else if (p.equalsIgnoreCase("l"))
			return 2;
		else if (p.equalsIgnoreCase("lEq"))
			return 3;
		else if (p.equalsIgnoreCase("h"))
			return 4;
		else if (p.equalsIgnoreCase("hEq"))
			return 5;
		else
			return 0;
	}

	//***Instanzmethoden (öffentlich)
	//*********************************************************************************************
	public final boolean satisfies(final Version p, final int pp)
	{
		// The receiver is the left-hand side, so a.satisfies(b, 2) means a < b; any code outside
		// 0–5 gives false.
		switch (pp) {
			case 0:
				return isEqualTo(p);
			case 1:
				return !isEqualTo(p);
			case 2:
				return isLessThan(p);
			case 3:
				return isAtMost(p);
			case 4:
				return isGreaterThan(p);
			case 5:
				return isAtLeast(p);
		}
		return false;
	}

	public final boolean isEqualTo(final Version p)
	{
		return p != null && isEqualTo(p.getMajor(), p.getMinor(), p.getPatch(), p.getBuild());
	}

	public final boolean isEqualTo(final int p, final int pp, final int ppp, final int pppp)
	{
		return major == p && minor == pp && patch == ppp && build == pppp;
	}

	public final boolean isGreaterThan(final Version p)
	{
		return p != null && isGreaterThan(p.getMajor(), p.getMinor(), p.getPatch(), p.getBuild());
	}

	public final boolean isGreaterThan(final int p, final int pp, final int ppp, final int pppp)
	{
		// The negation of at-most, so equal versions are not greater.
		return !isAtMost(p, pp, ppp, pppp);
	}

	public final boolean isLessThan(final Version p)
	{
		return p != null && isLessThan(p.getMajor(), p.getMinor(), p.getPatch(), p.getBuild());
	}

	public final boolean isLessThan(final int p, final int pp, final int ppp, final int pppp)
	{
		return major < p || (major == p && (minor < pp || (minor == pp && (patch < ppp || (patch == ppp && build < pppp)))));
	}

	public final boolean isAtLeast(final Version p)
	{
		return p != null && isAtLeast(p.getMajor(), p.getMinor(), p.getPatch(), p.getBuild());
	}

	public final boolean isAtLeast(final int p, final int pp, final int ppp, final int pppp)
	{
		// The negation of less-than, so equal versions count.
		return !isLessThan(p, pp, ppp, pppp);
	}

	public final boolean isAtMost(final Version p)
	{
		return p != null && isAtMost(p.getMajor(), p.getMinor(), p.getPatch(), p.getBuild());
	}

	public final boolean isAtMost(final int p, final int pp, final int ppp, final int pppp)
	{
		return isEqualTo(p, pp, ppp, pppp) || isLessThan(p, pp, ppp, pppp);
	}

	@Override
	public final boolean equals(final Object p)
	{
		// Other Versions compare by their four parts; any other object falls back to
		// Object.equals.
		if (p == this)
			return true;

		if (p instanceof Version)
			return isEqualTo((Version)p);
		return super.equals(p);
	}

	public final int getBuild()
	{
		return build;
	}

	public final int getMajor()
	{
		return major;
	}

	public final int getMinor()
	{
		return minor;
	}

	public final void parse(final String p)
	{
		parse(p, null);
	}

	public final void parse(final String p, final String pp)
	{
		parse(p, pp, null);
	}

	/**
	 * If a prefix is given, the text after it is kept and trimmed at its start; if a postfix is
	 * given, the text before it is kept and trimmed at its end. The rest is split into parts,
	 * non-digits are removed from each part, and the first four parts become the fields.
	 */
	public void parse(String version, final String prefix, final String postfix)
	{
		if (!StringUtils.isEmpty(prefix))
			version = StringUtils.trimStartNullable(StringUtils.substringAfter(version, prefix, version));

		final String[] v = StringUtils.splitLiteral(!StringUtils.isEmpty(postfix) ? StringUtils.trimEnd(StringUtils.substringBefore(version, postfix, version)) : version, "\\.");

		{ //Deletes non-digit characters
			if (v != null)
				for (int i = 0; i < v.length; i++) {
					final StringBuilder digitsOnly = new StringBuilder();

					for (int j = 0; j < StringUtils.lengthOrZero(v[i]); j++) {
						final char c = v[i].charAt(j);

						// Only ASCII 0–9 are kept, so "2b" becomes "2" and "-4" becomes "4",
						// losing the sign.
						if (c == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5' || c == '6' || c == '7' || c == '8' || c == '9')
							digitsOnly.append(c);
					}
					v[i] = digitsOnly.toString();
				}
		}
		// Parts beyond the fourth are ignored.
		major = StringUtils.toInt(ArrayUtils.stringAt(v, 0));
		minor = StringUtils.toInt(ArrayUtils.stringAt(v, 1));
		patch = StringUtils.toInt(ArrayUtils.stringAt(v, 2));
		build = StringUtils.toInt(ArrayUtils.stringAt(v, 3));
	}

	public final int getPatch()
	{
		return patch;
	}

	public final boolean isLessThan(final int p, final int pp)
	{
		// Shorthand for comparing against major.minor.0.0.
		return isLessThan(p, pp, 0, 0);
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel p, final int pp)
	{
		// The order must match the Parcel constructor.
		ParcelUtils.writeInt(p, major);
		ParcelUtils.writeInt(p, minor);
		ParcelUtils.writeInt(p, patch);
		ParcelUtils.writeInt(p, build);
	}

}
