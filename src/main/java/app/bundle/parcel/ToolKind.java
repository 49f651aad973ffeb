/*
 * Enumerates tool kinds, each carrying a fixed integer code, and routes conversions between codes
 * and constants through Valued.Lookup.
 */
package app.bundle.parcel;

public enum ToolKind implements Valued
{
	/**
	 * The codes are not contiguous (0, then 5 to 13), so every constant except the first has a
	 * value that differs from its ordinal.
	 */
	atCsTools		(0),
	atSyrConnect	(5),
	atWisConnect	(6),
	atKudibi		(7),
	atOvApp			(8),
	atWilo			(9),
	atEmb			(10),
	atDehoust		(11),
	atZvplan		(12),
	atOeltankschau	(13);

	private final int value;

	private ToolKind(final int value)
	{
		this.value = value;
	}

	public static final int indexOf(final ToolKind kind)
	{
		return Lookup.extractValue(kind);
	}

	public static final ToolKind fromValue(final int value)
	{
		return Lookup.findByValue(values(), value);
	}

	public static final ToolKind canonical(final ToolKind kind)
	{
		return Lookup.findMatch(values(), kind);
	}

	@Override
	public final int getValue()
	{
		return value;
	}
}
