/*
 * Describes a dialog as a parcelable object that travels in intent extras under the key "dialog".
 * The show methods record which results should be handed back and pass this object to
 * DialogHostActivity, and findDialog takes it out of an IntentBundle again. Subclasses supply the
 * concrete dialog type through buildDialog, displayDialog, closeDialog and the state hooks.
 * showInternal builds the dialog once through prepareDialog, then either displays it or cancels
 * when there is no live activity. Every ending goes through finishWithResult, which lets the
 * subclass collect its values, runs notifyShown once and reports to the ResultListener.
 */
package de.zentedor.tools.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ContextThemeWrapper;

import app.lib.core.Styles;
import app.util.EnumUtils;
import app.util.ListUtils;
import app.util2.BundleState;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.ParcelUtils;
import app.util2.Tracer;
import app.bundle.parcel.ParcelableEntity;
import de.zentedor.tools.ui.gravity.IntentBundle;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseDialog<DialogType> implements ParcelableEntity {
    /**
     * Returns null when param is null or has no "dialog" entry; a dialog that is found gets
     * baseContext, so its arguments bundle can resolve classes.
     */
    public static final <Sub extends BaseDialog> Sub findDialog(Context baseContext, IntentBundle param) {
        final Sub result = (param == null? null : (Sub)param.getParcelable("dialog"));
        if (result != null) {
            result.attachContext(baseContext);
        }
        return result;
    }

    /**
     * Result that cancel() reports, both when the dialog's cancel listener fires and when there is
     * no live activity to show in.
     */
    private DialogResult defaultResult = DialogResult.drCancel;
    private List<String> tags = null;
    /**
     * Results for which attachResult puts this dialog into the reply; null means none, as set by
     * showWithoutResult.
     */
    private EnumSet<DialogResult> results;
    private boolean autoShow = true;
    /**
     * True picks the low-transparent fullscreen theme in showFullscreen; withTransparent clears
     * it.
     */
    private boolean fullscreen = true;
    /**
     * Set through setHidden; while true, writeToParcel leaves out the configuration fields.
     */
    private boolean hidden = false;
    /**
     * Guards prepareDialog, so buildDialog runs at most once per instance even if showInternal is
     * called again.
     */
    private boolean dialogCreated = false;
    private ResultListener resultListener = null;
    private DialogType dialog = null;
    /**
     * Lets onShow2 focus a field on the first show only; later show events do not refocus.
     */
    private boolean pendingShow = true;
    /**
     * Lets notifyShown run its body only once.
     */
    private boolean resultDispatched = false;
    private BundleState arguments = null;

    final void attachTo(IntentExtras args) {
        args.putParcelable("dialog", this);
    }

    public final BaseDialog<DialogType> addTag(String tag) {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        tags.add(tag);
        return this;
    }

    /**
     * Implementations must set showDialog to true for the built dialog to be kept; otherwise
     * prepareDialog drops it and nothing is shown.
     */
    protected abstract DialogType buildDialog(Context context, AtomicBoolean showDialog);

    public final String getTag(int index) {
        return ListUtils.getOrDefault(tags, index, null);
    }

    final void dismissDialog() {
        if (dialog != null) {
            closeDialog(dialog);
        }
    }

    public final void show(Activity owner, int requestCode, DialogResult firstRes, DialogResult... options) {
        // EnumUtils.enumSetOf builds the set from firstRes plus options, so callers name at least
        // one result.
        showWithFlags(owner, requestCode, EnumUtils.enumSetOf(firstRes, options));
    }

    public final void showWithFlags(Activity owner, int requestCode, EnumSet<DialogResult> results) {
        // results is stored before the host is started, because the host gets this object and its
        // parcelled form carries results when not hidden.
        this.results = results;
        DialogHostActivity.start(owner, requestCode, this);
    }

    public final void showWithResId(Activity owner, CachedResource res, DialogResult firstRes, DialogResult... options) {
        show(owner, res.resolve(owner), firstRes, options);
    }

    public final void showWithResIdSet(Activity owner, CachedResource res, EnumSet<DialogResult> results) {
        showWithFlags(owner, res.resolve(owner), results);
    }

    final void showInternal(Context owner, int dialogStyle, ResultListener listener) {
        this.resultListener = listener;
        // A zero style keeps the owner's own theme; any other style builds the dialog in a themed
        // wrapper context.
        prepareDialog(dialogStyle == 0? owner : new ContextThemeWrapper(owner, dialogStyle));
        // A null dialog here means buildDialog did not ask to be shown, so there is neither a
        // display nor a result.
        if (dialog != null) {
            final Activity activity = UiUtils.getActivity2(owner);
            if ((activity != null) && (!activity.isFinishing())) {
                displayDialog(owner, dialog);
            } else {
                // With no live activity, the dialog finishes at once with defaultResult, so the
                // listener still gets an answer.
                cancel();
            }
        }
    }

    public final void showFullscreen(Context owner, ResultListener listener) {
        showInternal(owner, fullscreen? Styles.Os_Theme_Fullscreen_LowTransparent : Styles.Os_Theme_Fullscreen_Transparent, listener);
    }

    protected abstract void displayDialog(Context owner, DialogType exWindow);

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void showWithoutResult(Context context) {
        this.results = null;
        DialogHostActivity.startWithContext(context, this);
    }

    public final int getTagCount() {
        return ListUtils.sizeOf(tags);
    }

    public final BundleState getArguments() {
        if (arguments == null) {
            arguments = new BundleState(new Bundle());
        }
        return arguments;
    }

    final DialogType getDialog() {
        return dialog;
    }

    protected final void onShow2() {
        if (pendingShow) {
            pendingShow = false;
            if (autoShow) {
                focusFirstField();
            }
        }
    }

    protected void readState(Parcel source, boolean store) {
        if (store) {
            // Reads must mirror writeState exactly: the enum, the enum set and two booleans, then
            // the tags and the arguments.
            defaultResult = ParcelUtils.readEnum(source, defaultResult);
            results = ParcelUtils.readEnumSet(source, DialogResult.class);
            autoShow = ParcelUtils.readBoolean(source);
            fullscreen = ParcelUtils.readBoolean(source);
        }
        tags = ParcelUtils.readStringArrayList(source);
        final Bundle args = ParcelUtils.readParcelable(source, Bundle.class);
        arguments = args == null? null : new BundleState(args);
    }

    final boolean isFullscreen() {
        return fullscreen;
    }

    protected abstract void restoreState(BundleState store, String namespace);

    protected void onResultPosted(BaseActivity owner, DialogResult result) {
        // do nothing
    }

    protected abstract void onDialogResult(DialogResult result);

    final void attachResult(IntentBundle args, DialogResult res) {
        // Example: shown with only drOk allowed, a drCancel result removes the dialog from args,
        // so findDialog on the reply returns null.
        if (isResultEnabled(res)) {
            args.putParcelable("dialog", this);
        } else {
            args.removeKey("dialog");
        }
    }

    final void notifyShown() {
        // finishWithResult also calls this, so a later dismiss does not repeat onDialogShown or
        // hide the keyboard a second time.
        if (!resultDispatched) {
            resultDispatched = true;
            if (autoShow && (dialog != null)) {
                onDialogShown(dialog);
                UiUtils.hideKeyboard(getActivity(dialog));
            }
        }
    }

    protected abstract void onVisibilityChanged(boolean hidden);

    public final BaseDialog<DialogType> withTransparent() {
        this.fullscreen = false;
        return this;
    }

    protected void writeState(Parcel dest, boolean store) {
        if (store) {
            ParcelUtils.writeEnum(dest, defaultResult);
            ParcelUtils.writeEnumSet(dest, results);
            ParcelUtils.writeBoolean(dest, autoShow);
            ParcelUtils.writeBoolean(dest, fullscreen);
        }
        ParcelUtils.writeStringList(dest, tags);
        ParcelUtils.writeParcelable(dest, arguments == null? null : arguments.getBundleData());
    }

    final void cancel() {
        finishWithResult(defaultResult);
    }

    protected abstract void saveState(BundleState store, String namespace);

    final void finishWithResult(DialogResult res) {
        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "showResult: " + res.name());
        }
        // The subclass reads its values first, so the listener below sees them already updated.
        onDialogResult(res);
        notifyShown();
        if (this.resultListener != null) {
            this.resultListener.onResult(this, res);
        }
        // Dropping the reference turns a later dismissDialog into a no-op.
        dialog = null;
    }

    final void attachContext(Context baseContext) {
        if (arguments != null) {
            arguments.setClassLoaderFrom(baseContext);
        }
    }

    final void setHidden(boolean hide) {
        this.hidden = hide;
        onVisibilityChanged(hide);
    }

    protected abstract void focusFirstField();

    final void prepareDialog(Context owner) {
        if (!this.dialogCreated) {
            this.dialogCreated = true;
            // Starts false; buildDialog has to opt in to showing.
            final AtomicBoolean showDialog = new AtomicBoolean(false);
            this.dialog = buildDialog(owner, showDialog);
            if (!showDialog.get()) {
                this.dialog = null;
            }
        }
    }

    private boolean isResultEnabled(DialogResult res) {
        return (results != null) && (results.contains(res));
    }

    protected abstract void onDialogShown(DialogType dialog);

    protected abstract void closeDialog(DialogType dialog);

    protected abstract Activity getActivity(DialogType dialog);

    @Override
    public final void readFromParcel(Parcel source) {
        // The leading flag written by writeToParcel tells readState whether the configuration
        // fields follow.
        final boolean stateRead = ParcelUtils.readBoolean(source);
        readState(source, stateRead);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A hidden dialog writes false, so only the tags and arguments are parcelled and the
        // reader leaves its other fields unchanged.
        final boolean stateRead = !hidden;
        ParcelUtils.writeBoolean(dest, stateRead);
        writeState(dest, stateRead);
    }

    /**
     * Connects one owner to a platform Dialog: cancel maps to the default result, show to onShow2
     * and dismiss to notifyShown. The constructor registers itself on the dialog, so creating it
     * is enough.
     */
    protected static final class DialogListener implements DialogInterface.OnCancelListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
        private final BaseDialog<?> owner;

        DialogListener(BaseDialog<?> owner, Dialog dialog) {
            this.owner = owner;
            dialog.setOnCancelListener(this);
            dialog.setOnShowListener(this);
            dialog.setOnDismissListener(this);
        }

        @Override
        public final void onCancel(DialogInterface dialogInterface) {
            owner.cancel();
        }

        @Override
        public final void onDismiss(DialogInterface dialogInterface) {
            if (dialogInterface != null) {
                owner.notifyShown();
            }
        }

        @Override
        public final void onShow(DialogInterface dialogInterface) {
            if (dialogInterface != null) {
                owner.onShow2();
            }
        }
    }
}
