/*
 * Runs the shared permission flow and, once it completes, launches an Intent carried in its
 * options. If the caller expects a result, the Intent is started under request code 5 and its
 * result is passed back as this activity's own result. Otherwise the Intent is launched and the
 * activity finishes at once. IntentPermissionOptions holds the Intent, writes it to the Parcel
 * after the base options, and launches this activity with itself as the launch argument.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.util2.IntentExtras;
import app.util2.ParcelUtils;
import app.bundle.parcel.Parcelled;

import de.zentedor.tools.ui.gravity.IntentBundle;

public final class IntentPermissionActivity extends PermissionActivity<IntentPermissionActivity.IntentPermissionOptions> {
    public IntentPermissionActivity() {}

    @Override
    protected final boolean onActivityResult(int requestCode, int resultCode, IntentBundle result) {
        // Code 5 is the result of the forwarded intent. It is passed on as this activity's own
        // result, and this activity finishes.
        if (requestCode == 5) {
            this.finishWithResult(resultCode, result);
            return true;
        }

        return super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    final void finishPermissionFlow() {
        Intent intent = this.options.getIntent();
        if (intent != null) {
            // In this branch the method returns without finishing; onActivityResult finishes the
            // activity when the code 5 result arrives.
            if (this.shouldReturnResult()) {
                BaseActivity.startActivityIfPossible(this.getActivity(),
                        5,
                        intent);

                return;
            }

            BaseActivity.launchIntent(this.getContext(), intent);
        }

        // Reached when no result was requested or when no intent was set; in both cases the
        // activity finishes immediately.
        this.finishActivity();
    }

    public static final class IntentPermissionOptions extends PermissionActivity.PermissionOptions<IntentPermissionOptions> {
        public static final Parcelable.Creator<IntentPermissionOptions> CREATOR = new Parcelled.Creator<IntentPermissionOptions>() {
            @Override
            public final IntentPermissionOptions createFromParcel(Parcel source) {
                return new IntentPermissionOptions(source);
            }

            @Override
            public final IntentPermissionOptions[] newArray(int size) {
                return new IntentPermissionOptions[size];
            }
        };
        private Intent intent = null;

        public IntentPermissionOptions() {}

        private IntentPermissionOptions(Parcel src) {
            super(src);
            // Reads must follow the order writeToParcel writes: base fields first, then the
            // nullable intent.
            this.intent = (Intent) ParcelUtils.readParcelableObject(src);
        }

        public final IntentPermissionOptions setLauncher(IntentExtras onSuccess) {
            // A null launcher clears the intent, and finishPermissionFlow then only finishes the
            // activity.
            this.intent = onSuccess != null ? onSuccess.getIntent() : null;
            return this;
        }

        public final void launch(Context source) {
            ActivityLauncher.startActivity(source, this.buildLauncher(source));
        }

        @Override
        final Class<? extends PermissionActivity> getActivityClass() {
            return IntentPermissionActivity.class;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeNullableParcelable(dest, this.intent);
        }

        final Intent getIntent() {
            return this.intent;
        }
    }
}
