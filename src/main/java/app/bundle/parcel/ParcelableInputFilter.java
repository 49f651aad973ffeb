/*
 * Joins Android's InputFilter with the Parcelled contract and adds no members.
 */
package app.bundle.parcel;

import android.text.InputFilter;

public interface ParcelableInputFilter extends InputFilter, Parcelled
{
}
