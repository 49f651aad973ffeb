/*
 * Holds a color either as a color resource id, looked up on the first resolveColor and cached, or
 * as a plain color value that only a parcel can set. Parceling writes the flag and then one int,
 * which is the id or the color.
 */
package app.text;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.util2.ParcelUtils;

import de.zentedor.tools.ui.UiUtils;

public final class ResourceColor implements ParcelableEntity {

	public static final Parcelable.Creator<ResourceColor> CREATOR = 
		new ParcelableEntity.EntityCreator<ResourceColor>() {
			@Override protected ResourceColor newInstance() {
				return new ResourceColor();
			}
			@Override public ResourceColor[] newArray(int size) {
				return new ResourceColor[size];
			}
	};
	
	private int resolvedColor = 0;
	private int resourceId = 0;
	private boolean hasResource = false;
	private boolean resolved = false;
	
	/**
	 * Clears the cached color so the next resolveColor looks the id up again.
	 */
	public final void setResourceId(int resId) {
		this.resourceId = resId;
		this.hasResource = true;
		this.resolvedColor = 0;
		this.resolved = false;
	}
	
	/**
	 * After the first call the cached value is returned whatever context is passed; without a
	 * resource it is 0 or the parceled color.
	 */
	public final int resolveColor(Context context) {
		if (!resolved) {
			resolved = true;
			
			if (hasResource) {
				resolvedColor = UiUtils.getColor(context, resourceId);
			}
		}
		
		return resolvedColor;
	}

    public static final ResourceColor fromParcel(Parcel source) {
        return ParcelUtils.readParcelable(source, ResourceColor.class);
    }

    public static final void toParcel(Parcel dest, ResourceColor object) {
        ParcelUtils.writeParcelable(dest, object);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void readFromParcel(Parcel in) {
        // When hasResource is false the int is the color itself, and resolveColor returns it
        // unchanged.
        hasResource = ParcelUtils.readBoolean(in);
        int value = ParcelUtils.readInt(in);
        if (hasResource) {
            resourceId = value;
        } else {
            resolvedColor = value;
        }
        resolved = false;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, hasResource);
        ParcelUtils.writeInt(dest, hasResource ? resourceId : resolvedColor);
    }
}
