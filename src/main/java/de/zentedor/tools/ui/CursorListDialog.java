/*
 * Shows the rows of a cursor, taken from the dialog state, as a list dialog built with
 * AlertDialog.Builder.setCursor. When the dialog is created, it may scroll the list once and may
 * draw thin gray dividers. Only the divider flag is added to the parcelled state, and only when
 * the full state is written or read.
 */
package de.zentedor.tools.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ListView;

import app.util2.ParcelUtils;
import app.bundle.parcel.ParcelableEntity;
import d.a.d.k.a0.cursor.FormattedCursor;

public final class CursorListDialog extends AbstractDialog {

    /**
     * Rebuilds an empty instance through ParcelableEntity.EntityCreator; state comes from
     * readState.
     */
    public static final Parcelable.Creator<CursorListDialog> CREATOR = new ParcelableEntity.EntityCreator<CursorListDialog>() {

        @Override
        protected final CursorListDialog newInstance() {
            return new CursorListDialog();
        }

        @Override
        public final CursorListDialog[] newArray(int n) {
            return new CursorListDialog[n];
        }

    };

    private boolean dividerEnabled = false;
    /**
     * -1 means nothing to check; otherwise it holds the cursor position recorded when the dialog
     * was populated.
     */
    private int selectedPosition = -1;

    @Override
    protected final boolean populateDialog(Context context, AlertDialog.Builder builder, DialogInterface.OnClickListener listener, DialogState state) {
        FormattedCursor cursor = state.getView(context);
        selectedPosition = cursor.getPosition();
        // The third argument names the cursor column used as each row's label.
        builder.setCursor(cursor, listener, cursor.getTag());
        return true;
    }

    /**
     * Returns this for chaining; the flag survives parcelling only through a full-state write.
     */
    public final CursorListDialog withDivider() {
        this.dividerEnabled = true;
        return this;
    }

    @Override
    protected final void onDialogCreated(AlertDialog dialog) {
        super.onDialogCreated(dialog);

        if (selectedPosition >= 0) {
            ListView listView = dialog.getListView();

            if (listView != null) {
                int newPosition = listView.getSelectedItemPosition();

                // Scrolls only when the list's selected item differs from the recorded position
                // and is not the first row.
                if ((selectedPosition != newPosition) && (newPosition != 0))
                    listView.smoothScrollToPosition(newPosition);
            }

            // Reset so the scroll check runs only once per populate.
            selectedPosition = -1;
        }

        if (dividerEnabled) {
            ListView listView = dialog.getListView();

            if (listView != null) {
                listView.setDivider(new ColorDrawable(Color.GRAY));
                // Gray dividers with a height of 1 pixel.
                listView.setDividerHeight(1);
            }
        }
    }

    @Override
    protected final void readState(Parcel in, boolean all) {
        // Must read after the base state and in the same order as writeState writes.
        super.readState(in, all);

        if (all)
            dividerEnabled = ParcelUtils.readBoolean(in);
    }

    @Override
    protected final void writeState(Parcel out, boolean all) {
        super.writeState(out, all);

        if (all)
            ParcelUtils.writeBoolean(out, dividerEnabled);
    }

}
