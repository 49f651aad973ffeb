/*
 * Builds an AlertDialog that shows an optional plain or HTML message above a scrollable vertical
 * list of input views, inflated in the order they were added. The items hold their own values:
 * saveState and restoreState copy them to and from a BundleState under per-index keys,
 * onDialogResult has each one update its value before the result is reported, and
 * onVisibilityChanged toggles whether they skip state. When the dialog first appears,
 * focusFirstField moves focus and the soft keyboard to the first usable input. The message, the
 * HTML flag and the items are parcelled after the base state.
 */
package de.zentedor.tools.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.util.ListUtils;
import app.util.StringUtils;
import app.text.TextBuilder;
import app.ui.widget.BaseInputView;
import app.util2.AppInfoUtil;
import app.util2.BundleState;
import app.util2.ParcelUtils;
import app.util2.Tracer;
import app.bundle.parcel.ParcelableEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FormDialog extends BaseDialogBuilder<FormDialog> {
    private TextBuilder message = null;
    private boolean html = false;
    private List<BaseInputView<?>> views = null;

    /**
     * A field qualifies only when it has an inflated, enabled view and reports itself both
     * focusable and an input field.
     */
    private final boolean canTakeFocus(BaseInputView<?> formField, View view) {
        return (view != null) && (view.isEnabled()) && (formField.canFocus()) && (formField.isInputField());
    }

    @Override
    protected final AlertDialog createDialog(Context context, AlertDialog.Builder builder, AtomicBoolean alwaysShow) {
        // When no message was ever set, the builder gets no message and alwaysShow is left as it
        // is.
        if (message != null) {
            final String strMessage = message.getText(context);
            if (html) {
                builder.setMessage(StringUtils.htmlToSpanned(context, strMessage));
            } else {
                builder.setMessage(strMessage);
            }
            // Only a non-empty message forces the dialog to be kept; a flag that is already true
            // is never cleared.
            alwaysShow.set(alwaysShow.get() || StringUtils.isNotEmpty((CharSequence) strMessage));
        }
        final AlertDialog dialog = builder.create();
        // Without items, the dialog is the plain builder result with no custom view.
        if ((views != null) && (views.size() > 0)) {
            final DialogScrollView scrollView = new DialogScrollView(context);
            final LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            // Starts from the panel's own padding and fills only the sides that are zero with 16dp
            // converted by UiUtils.dpToPx; the bottom keeps its value.
            final Rect padding = new Rect(panel.getPaddingLeft(), panel.getPaddingTop(), panel.getPaddingRight(), panel.getPaddingBottom());
            if (padding.left == 0) {
                padding.left = UiUtils.dpToPx(context, 16.0F);
            }
            if (padding.top == 0) {
                padding.top = UiUtils.dpToPx(context, 16.0F);
            }
            if (padding.right == 0) {
                padding.right = UiUtils.dpToPx(context, 16.0F);
            }
            panel.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            scrollView.addView(panel);
            // The scroll view gets the dialog reference before it is set as the dialog's view.
            scrollView.setDialog(dialog);
            dialog.setView(scrollView);

            UiUtils.setViewSize(panel, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            UiUtils.setViewSize(scrollView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Each item inflates its own view with this form passed in; panel order equals list
            // order, and that index also forms the state keys.
            for (BaseInputView item : views) {
                final View view = item.inflate(context, this);
                panel.addView(view);
            }
        }
        return dialog;
    }

    public final BaseInputView<?> getItem(int index) {
        return ListUtils.getOrNull(views, index);
    }

    public final <E extends BaseInputView<?>> E getItemAs(int index, Class<E> clazz) {
        return AppInfoUtil.castOrNull(getItem(index), clazz);
    }

    public final FormDialog addItem(BaseInputView<?> item) {
        if (views == null) {
            views = new ArrayList<>();
        }
        views.add(item);
        return this;
    }

    @Override
    protected final void displayDialog(Context context, AlertDialog dialog) {
        // Keeps show from being called again on a dialog that is already on screen.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected final void readState(Parcel source, boolean store) {
        // Super's fields come first, then message and html only when store is set, then the item
        // list; writeState keeps the same order.
        super.readState(source, store);
        if (store) {
            message = TextBuilder.fromParcel(source);
            html = ParcelUtils.readBoolean(source);
        }
        views = ParcelUtils.readParcelableList(source);
    }

    @Override
    protected final void restoreState(BundleState store, String namespace) {
        if (views != null) {
            for (int i = 0, size=views.size();i<size;i++) {
                // The key is the namespace followed by the index, e.g. namespace "f" and the third
                // item give "f2"; saveState uses the same keys.
                views.get(i).applyValue(store, namespace + i);
            }
        }
    }

    @Override
    protected final void onDialogResult(DialogResult result) {
        // Runs from finishWithResult before the listener is called, so item values are current
        // when the result is seen.
        if (views != null) {
            for (BaseInputView item : views) {
                item.updateValue();
            }
        }
    }

    @Override
    protected final void onVisibilityChanged(boolean hidden) {
        if (views != null) {
            for (BaseInputView item : views) {
                item.setSkipState(hidden);
            }
        }
    }

    public final FormDialog setMessage(String value) {
        getMessage().replaceWithText(value);
        return this;
    }

    public final FormDialog setMessageRes(int resId) {
        getMessage().replaceWithInt(resId);
        return this;
    }

    @Override
    protected final void writeState(Parcel dest, boolean store) {
        super.writeState(dest, store);
        if (store) {
            TextBuilder.toParcel(dest, message);
            ParcelUtils.writeBoolean(dest, html);
        }
        ParcelUtils.writeParcelableListOrNull(dest, views);
    }

    @Override
    protected final void saveState(BundleState store, String namespace) {
        if (views != null) {
            for (int i = 0, size=views.size();i<size;i++) {
                views.get(i).fetchValue(store, namespace + i);
            }
        }
    }

    @Override
    protected final Activity getActivity(AlertDialog dialog) {
        return dialog.getOwnerActivity();
    }

    @Override
    protected final void focusFirstField() {
        if (views != null) {
            boolean isFocused = false;
            final int count = views.size();
            // The loop stops at the first qualifying item; later items are never focused.
            for (int i=0;(!isFocused) && (i<count);i++) {
                final BaseInputView<?> item = views.get(i);
                final View view = item.getView();
                if (canTakeFocus(item, view)) {
                    isFocused = true;
                    final AlertDialog dialog = getDialog();
                    if (dialog != null) {
                        final Window wnd = dialog.getWindow();
                        if (wnd != null)
                        {
                            if (Tracer.debugEnabled) {
                                Tracer.assertEqual(this, "force show keyboard as soft input state visible");
                            }
                            // Example: softInputMode ADJUST_RESIZE|STATE_HIDDEN (0x12) loses its
                            // state bits to become 0x10, then becomes 0x14 with STATE_VISIBLE;
                            // with no attributes, only STATE_VISIBLE is set.
                            final WindowManager.LayoutParams params = wnd.getAttributes();
                            // keep the adjust flags, replace the state bits with "visible"
                            int inputMode = (params == null ? 0 : (params.softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE));
                            wnd.setSoftInputMode(inputMode|WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        }
                    }
                    // Focus and the keyboard are requested even when the dialog or its window is
                    // missing.
                    view.requestFocus();
                    UiUtils.showKeyboard(view);
                }
            }
        }
    }

    public final TextBuilder getMessage() {
        // Created lazily, so setMessage and setMessageRes always have a builder to replace the
        // text in.
        if (message == null) {
            message = new TextBuilder();
        }
        return message;
    }

    public final FormDialog setHtml() {
        this.html = true;
        return this;
    }

    /**
     * The parcel creator for FormDialog; newInstance supplies a fresh instance whose fields start
     * at their declared defaults.
     */
    public static final Parcelable.Creator<FormDialog> CREATOR = new ParcelableEntity.EntityCreator<FormDialog>() {
        @Override protected final FormDialog newInstance() {
            return new FormDialog();
        }

        @Override public final FormDialog[] newArray(int size) {
            return new FormDialog[size];
        }
    };
}
