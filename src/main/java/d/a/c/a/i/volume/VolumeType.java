/*
 * Volume units, each with a string resource for its label. fromIndex and indexOf map between a
 * unit and its ordinal, so reordering the constants changes the index each unit maps to.
 */
package d.a.c.a.i.volume;

import android.content.Context;

import app.resources.strings.StringIds;
import app.util.EnumUtils;
import app.util.StringUtils;

public enum VolumeType
{
	vtLitre(StringIds.liter),
	vtM3(StringIds.m3),
	vtGallons(StringIds.gallon);

	private final int resId;

	VolumeType(int resId)
	{
		this.resId = resId;
	}

	public final String getLabel(Context context)
	{
		return StringUtils.resourceText(context, resId);
	}

	public static final VolumeType fromIndex(int index)
	{
		return EnumUtils.byOrdinal(values(), index);
	}

	public static final int indexOf(VolumeType type)
	{
		return EnumUtils.ordinalOfValue(type);
	}
}
