/*
 * Specializes ActivityDelegate for controllers that are started as activities of their own.
 * createLaunchArgs builds launch params for the OsTransparent activity variant bound to a
 * controller class, and the static start helpers launch those params with or without a request
 * code. Before a launch with a request code, any ActivityResultExtras are written into the params,
 * which is where the launched delegate's onCreate2 reads them. The appearance hooks are fixed as
 * final: fullscreen, translucent, and a theme from SystemBarColors.create().
 */
package de.zentedor.tools.ui;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.CachedResource;
import app.util2.IntentExtras;
import de.zentedor.tools.ui.gravity.ActivityResultExtras;
import de.zentedor.tools.ui.theme.SystemBarColors;

public abstract class ActivityLauncher
    extends ActivityDelegate {

    protected final static IntentExtras createLaunchArgs(
        Context context,
        Class<? extends ActivityLauncher> controllerClass) {

        // The controller class travels inside the launch params, so the started activity can bind
        // the matching delegate.
        return CsReflectedActivity.SimpleActivity.OsTransparent.createIntent(context, controllerClass);
    }

    //----------------------------------------------------------------------------------------------
    // Start Activity
    //----------------------------------------------------------------------------------------------

    protected final static void startActivityForResult(
            Activity parent,
            int requestCode,
            @NonNull IntentExtras intentExtras,
            @Nullable ActivityResultExtras resultExtras) {

        // Extras must be attached before the launch, because the params are handed over when the
        // activity starts.
        ActivityDelegate.attachResult(intentExtras, resultExtras);
        BaseActivity.startActivityWithParams(parent, requestCode, intentExtras);
    }

    //----------------------------------------------------------------------------------------------
    // Start Activity with resolved request code
    //----------------------------------------------------------------------------------------------

    protected final static void startActivityWithTarget(
            Activity parent,
            @NonNull CachedResource requestCodeResolver,
            @NonNull IntentExtras intentExtras,
            @Nullable ActivityResultExtras resultExtras) {

        // The request code is resolved against the parent activity at call time and then handled
        // exactly as in startActivityForResult.
        startActivityForResult(parent, requestCodeResolver.resolve(parent), intentExtras, resultExtras);
    }

    //----------------------------------------------------------------------------------------------
    // Start Activity Default
    //----------------------------------------------------------------------------------------------

    protected final static void startActivity(
        Context parent,
        @NonNull IntentExtras intentExtras) {

        // Starts without a request code and without attaching result extras.
        BaseActivity.launchWithParams(parent, intentExtras);
    }

    /**
     * These three overrides are final, so subclasses cannot opt out of the translucent fullscreen
     * appearance or replace the theme.
     */
    @Override
    protected final SystemBarColors createTheme() {
        return SystemBarColors.create();
    }

    @Override
    protected final boolean isFullscreen() {
        return true;
    }

    @Override
    protected final boolean isTranslucent() {
        return true;
    }
}
