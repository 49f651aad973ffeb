/*
 * Long-press handler for history rows that shows the view's deleteQuestion with yes and no labels
 * read from resources, passing a DeleteConfirmListener for the pressed item to the dialog. It
 * keeps the view, activity and launcher so the confirmation can remove the item and reload the
 * list.
 */
package de.zentedor.tools.zxing.ui;

import android.view.View;

import app.res2.ResourceIds;
import app.qrcode.history.ResultActionLauncher;
import app.util.ImageRequest;
import app.util.StringUtils;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.adapter.BaseListAdapter;
import de.zentedor.tools.ui.gravity.ItemLongClickListener;

class HistoryLongClickListener implements ItemLongClickListener<ImageRequest<Integer>>
{
    final CsZxingHistoryView view;
    final BaseActivity activity;
    final ResultActionLauncher launcher;

    HistoryLongClickListener(CsZxingHistoryView view, BaseActivity activity, ResultActionLauncher launcher)
    {
        this.view = view;
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public boolean onItemLongClick(BaseListAdapter<ImageRequest<Integer>> adapter, View aView, int aPosition, long aIndex, ImageRequest<Integer> aItem)
    {
        DeleteConfirmListener confirmListener = new DeleteConfirmListener(this, aItem);

        UiUtils.showDialog(view.getContext(), view.deleteQuestion, StringUtils.resourceText(view.getContext(), ResourceIds.config_cs_tools_string_yes),
            StringUtils.resourceText(view.getContext(), ResourceIds.config_cs_tools_string_no), confirmListener);

        // Reports the long click as handled.
        return true;
    }
}
