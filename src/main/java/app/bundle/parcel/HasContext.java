/*
 * Declares the contract for objects that can hand out an Android Context.
 */
package app.bundle.parcel;

import android.content.Context;

public interface HasContext
{
	Context getContext();
}
