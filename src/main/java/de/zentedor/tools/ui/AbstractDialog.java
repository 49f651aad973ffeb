/*
 * Builds an AlertDialog whose content and answer come from a WheelColumn kept in a nested state
 * object. A subclass fills the builder in populateDialog and receives one shared click listener
 * and the state. A button click dismisses the dialog, stores the raw button code into the column
 * and finishes with a DialogResult. The column travels through writeState/readState only, and
 * setConfig and getResult set and read it, with -1 when none is set.
 */
package de.zentedor.tools.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcel;

import app.util2.BundleState;
import app.bundle.parcel.ParcelReadableEntity;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.cursor.FormattedCursor;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractDialog extends BaseDialogBuilder<AbstractDialog> {

	/**
	 * Holds the column and the view built from it; every accessor tolerates a missing column by
	 * doing nothing or returning -1.
	 */
	protected static final class DialogState implements ParcelReadableEntity {
		
		private WheelColumn options = null;
		
		private FormattedCursor view = null;

		final int getResult() {
			WheelColumn options = this.options;
			return options == null ? -1 :
										options.getCurrentValue();
		}

		/**
		 * Built once from the column present on the first call and cached afterwards, so a later
		 * setOptions does not rebuild it; the view is never parceled.
		 */
		final FormattedCursor getView(Context context) {
			if (view == null) {
				view = new FormattedCursor(context, options);
			}
			return view;
		}

		final void setResult(int dialogResult) {
			if (options != null) {
				options.setValue(dialogResult);
			}
		}
		
		/**
		 * Only the column is parceled, so readFromParcel must consume exactly what this writes.
		 */
		@Override
		public final void writeToParcel2(Parcel out) {
			WheelColumn.writeColumn(out, options);
		}		
		
		final void setOptions(WheelColumn options) {
			this.options = options;
		}

		final void setCancelable(boolean cancelable) {
			if (options != null) {
				WheelColumn.applyWriteAll(options, cancelable == false);
			}
		}

		@Override
		public final void readFromParcel(Parcel in) {
			options = WheelColumn.readColumn(in);
		}
		
	}
	
	private static final class DialogClickListener implements DialogInterface.OnClickListener {
		
		private final AbstractDialog dialog;

		DialogClickListener(AbstractDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public final void onClick(DialogInterface iface, int which) {
			// Order matters: notifyShown runs while the dialog is still showing, and the raw
			// button code is stored before finishWithResult runs.
			dialog.notifyShown();
			iface.dismiss();
			dialog.setResultCode(which);
			dialog.finishWithResult(which == DialogInterface.BUTTON_POSITIVE ?
										DialogResult.drCancel :
										DialogResult.drPositive);
		}
		
	}
	
	private final DialogState state = new DialogState();

	private DialogClickListener clickListener = null;
	
	private final void setResultCode(int dialogResult) {
		state.setResult(dialogResult);
	}
	
	protected abstract boolean populateDialog(Context context, AlertDialog.Builder builder, DialogInterface.OnClickListener clickListener, DialogState state);
	
	@Override
	protected final AlertDialog createDialog(Context context, AlertDialog.Builder builder, AtomicBoolean changed) {
		// One listener is created lazily and reused for every later createDialog call on this
		// instance.
		if (clickListener == null) {
			clickListener = new DialogClickListener(this);
		}
		// populateDialog is evaluated first, so it always runs; its flag is ORed with any change
		// already recorded, so a false from it keeps an earlier true.
		changed.set(populateDialog(context, builder, clickListener, state) || changed.get());
		AlertDialog dialog = builder.create();
		onDialogCreated(dialog);
		return dialog;
	}

	protected void onDialogCreated(AlertDialog dialog) {}
	
	@Override
	protected final void onVisibilityChanged(boolean hasDialog) {
		state.setCancelable(hasDialog);
	}

	@Override
	protected final void displayDialog(Context context, AlertDialog dialog) {
		dialog.show();
	}

	@Override
	protected final void onDialogResult(DialogResult dialogResult) {}

	@Override
	protected void writeState(Parcel out, boolean parcelable) {
		super.writeState(out, parcelable);
		// The state follows the superclass data, and readState reads in the same order; swapping
		// either side would misalign the Parcel.
		state.writeToParcel2(out);
	}

	/**
	 * Bundle persistence does nothing here, so the column survives only through the Parcel path.
	 */
	@Override
	protected final void saveState(BundleState bundleState, String prefix) {}

	@Override
	protected final void restoreState(BundleState bundleState, String prefix) {}

	@Override
	protected void readState(Parcel in, boolean parcelable) {
		super.readState(in, parcelable);
		state.readFromParcel(in);
	}
	
	@Override
	protected final Activity getActivity(AlertDialog dialog) {
		return dialog.getOwnerActivity();
	}

	@Override
	protected final void focusFirstField() {
	}

	/**
	 * Returns this for chaining; a null column makes getResult report -1.
	 */
	public final AbstractDialog setConfig(WheelColumn options) {
		state.setOptions(options);
		return this;
	}

	public final int getResult() {
		return state.getResult();
	}
	
}
