/*
 * Finishes with result code -1 (Activity.RESULT_OK) once the base permission flow completes. It
 * supplies an options type that carries only the base PermissionOptions fields through a Parcel
 * and names this activity as its target.
 */
package de.zentedor.tools.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.Parcelled;

public final class SimplePermissionActivity extends PermissionActivity {
    public SimplePermissionActivity() {}

    @Override
    final void finishPermissionFlow() {
        // Called only from the base class's completion paths; the denial paths there end through
        // finishActivity instead.
        finishWithCode(-1);
    }

    public static final class SimplePermissionOptions extends PermissionActivity.PermissionOptions<SimplePermissionOptions> {
        public static final Parcelable.Creator<SimplePermissionOptions> CREATOR = new Parcelled.Creator<SimplePermissionOptions>() {
            @Override
            public final SimplePermissionOptions createFromParcel(Parcel source) {
                return new SimplePermissionOptions(source);
            }

            @Override
            public final SimplePermissionOptions[] newArray(int size) {
                return new SimplePermissionOptions[size];
            }
        };

        public SimplePermissionOptions() {}

        private SimplePermissionOptions(Parcel src) {
            // Nothing beyond the base fields is read, matching the inherited writeToParcel.
            super(src);
        }

        @Override
        final Class<? extends PermissionActivity> getActivityClass() {
            return SimplePermissionActivity.class;
        }
    }
}
