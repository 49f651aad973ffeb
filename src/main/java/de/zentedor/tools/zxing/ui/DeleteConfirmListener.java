/*
 * Dialog callback that deletes the long-pressed history item and, only when removeItem reports
 * success, rebuilds the list with the activity and launcher captured by the
 * HistoryLongClickListener.
 */
package de.zentedor.tools.zxing.ui;

import android.content.DialogInterface;

import app.util.ImageRequest;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    final HistoryLongClickListener listener;
    final ImageRequest<Integer> item;

    DeleteConfirmListener(HistoryLongClickListener listener, ImageRequest<Integer> item)
    {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (listener.view.createHistory(listener.view.getContext()).removeItem(listener.view.getContext(), item))
            listener.view.loadHistory(listener.activity, listener.launcher);
    }
}
