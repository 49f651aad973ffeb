package allinone.status;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;

import app.bundle.parcel.ParcelableInputFilter;
import app.bundle.parcel.Parcelled;

/**
 * Input filters for device and registration codes.
 */
public final class InputFilters {
    private InputFilters() {
    }

    /**
     * Lets only letters and digits through, in upper case.
     */
    public static final class AlnumInputFilter implements ParcelableInputFilter {
        public static final Parcelable.Creator<AlnumInputFilter> CREATOR = new Parcelled.Creator<AlnumInputFilter>() {
            @Override
            public final AlnumInputFilter createFromParcel(Parcel source) {
                return new AlnumInputFilter();
            }

            @Override
            public final AlnumInputFilter[] newArray(int size) {
                return new AlnumInputFilter[size];
            }
        };

        /**
         * Null keeps the input as typed.
         */
        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isLetterOrDigit(c)) {
                    kept.append(Character.toUpperCase(c));
                }
            }
            return kept.toString().contentEquals(source.subSequence(start, end)) ? null : kept;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
        }
    }
}
