/*
 * Custom RelativeLayout that shows scan-history entries in a centred ListView, set up from XML
 * attributes for entry limit, sort order and delete prompt. Each constructor creates the list
 * first and then calls applyAttributes, which adds and lays it out. Nothing is listed until
 * loadHistory runs. After that, every setter rebuilds the adapter through loadHistory using the
 * remembered activity and launcher.
 */
package de.zentedor.tools.zxing.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.util2.AppInfoUtil;
import app.util2.Tracer;
import app.res2.DrawableIds;
import app.resources.strings.StyleableIds;
import app.qrcode.history.HistoryStore;
import app.qrcode.history.ResultActionLauncher;
import app.util.ImageRequest;
import app.util.MathUtils;
import app.util.StringUtils;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.CsTextView;
import de.zentedor.tools.ui.BaseViewGroup;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.adapter.BaseListAdapter;
import de.zentedor.tools.ui.adapter.MarkerListAdapter;
import de.zentedor.tools.ui.gravity.ItemClickListener;

public final class CsZxingHistoryView extends RelativeLayout
{
	private static final int[] styleable = StyleableIds.CsZxingHistoryView;

	/**
	 * Default limit pushed to the store in createHistory; csMaxEntries or setMaxEntries override
	 * it.
	 */
	private int maxEntries = 64;
	private HistoryStore.SortOrder orderType = HistoryStore.SortOrder.otDescending;

    /**
     * Package-visible so HistoryLongClickListener can show it; when null or empty, no long-click
     * handler is installed.
     */
    String deleteQuestion = null;

	private ResultActionLauncher intentListener = null;
	/**
	 * Set by the first loadHistory; until then the setters only store their value, since listener
	 * would still be null.
	 */
	private boolean loaded = false;
	private BaseActivity listener;

	private final ListView listView;

	public CsZxingHistoryView(Context context)
	{
		super(context);

		listView = new ListView(getContext());

		applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), styleable));
	}

	public CsZxingHistoryView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		listView = new ListView(getContext());

		applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, styleable));
	}

	public CsZxingHistoryView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		listView = new ListView(getContext());

		applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, defStyle, styleable));
	}

	/**
	 * Reads each attribute present in the TypedArray and recycles it in finally even if reading
	 * throws; then, even when a is null, adds the list, centres it, sets the divider and stretches
	 * it to fill the parent.
	 */
	private final void applyAttributes(TypedArray a)
	{
		if (a != null)
		{
			try
			{
				final int n = a.getIndexCount();
				for (int i = 0; i < n; i++)
				{
					final int attr = a.getIndex(i);

					// Only indices actually set are visited, so unset attributes keep their field
					// defaults; unknown indices are reported only when Tracer.debugEnabled is set.
					if (attr == StyleableIds.CsZxingHistoryView_csMaxEntries)
						maxEntries = a.getInt(attr, maxEntries);
					else if (attr == StyleableIds.CsZxingHistoryView_csOrderType)
                        orderType = HistoryStore.SortOrder.fromId(a.getInt(attr, orderType.getId()));
					else if (attr == StyleableIds.CsZxingHistoryView_csZxingHistoryDeleteQuestion)
                        deleteQuestion = a.getString(attr);
					else if (Tracer.debugEnabled)
						Tracer.assertNotEqual(this, "Unhandled Index: " + attr);
				}
			}
			finally
			{
				a.recycle();
			}
		}

		addView(listView);
		LayoutParams params = (LayoutParams) listView.getLayoutParams();
		params.addRule(CENTER_IN_PARENT, 1);
		listView.setLayoutParams(params);

		listView.setDivider(UiUtils.getDrawable(getContext(), DrawableIds.cs_divider));
		UiUtils.setViewSize(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// In layout-editor previews the class name is overlaid in the centre as a placeholder
		// label.
		if (isInEditMode())
		{
			CsTextView view = new CsTextView(getContext());
			view.setValue(CsZxingHistoryView.class.getSimpleName());
			addView(view);
			UiUtils.setViewSize(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params = (LayoutParams) view.getLayoutParams();
			params.addRule(CENTER_IN_PARENT, 1);
			view.setLayoutParams(params);
		}
	}

	private final ResultActionLauncher createIntentListener(Class<? extends ResultActionLauncher> aClass)
	{
		return AppInfoUtil.getOrCreate(intentListener, aClass);
	}

	/**
	 * Called on each load and each item action, so the current maxEntries and launcher reach the
	 * store every time.
	 */
	final HistoryStore createHistory(Context context)
	{
		HistoryStore result = HistoryStore.getInstance(context, intentListener);

		result.setMaxItems(maxEntries);

		return result;
	}

	/**
	 * Remembers activity and launcher for later reloads, then builds an adapter over the items in
	 * orderType order; a tap removes the item and reloads when the store reports delete mode,
	 * otherwise opens it.
	 */
	public final void loadHistory(final BaseActivity activity, final ResultActionLauncher intentListener1)
	{
		intentListener = intentListener1;

		listener = activity;

		MarkerListAdapter<Integer> adapter = new MarkerListAdapter<Integer>(activity,
				createHistory(activity).listItems(orderType), listView, new ItemClickListener<ImageRequest<Integer>>()
		{
			@Override
			public void onItemClick(BaseListAdapter<ImageRequest<Integer>> adapter, View view, int pos, ImageRequest<Integer> item)
			{
				if (HistoryStore.getInstance(activity, intentListener1).isDeleteMode())
				{
					createHistory(getContext()).removeItem(getContext(), item);
					loadHistory(activity, intentListener1);
				}
				else
				{
					createHistory(activity).openItem(activity, item);
				}
			}
		});

		// The confirmation dialog needs a question text, so long click is wired only when one was
		// configured.
		if (StringUtils.isNotEmpty((CharSequence) deleteQuestion))
		{
			adapter.setLongClickListener(new HistoryLongClickListener(this, activity, intentListener1));
		}

		loaded = true;
	}

	public final void setIntentListener(ResultActionLauncher aIntentListener)
	{
		intentListener = aIntentListener;

		if (loaded)
			loadHistory(listener, aIntentListener);
	}

	public final void setIntentListener(Class<? extends ResultActionLauncher> aClass)
	{
		setIntentListener(createIntentListener(aClass));
	}

	/**
	 * The value goes through MathUtils.max with 1 before storing; a loaded view reloads so the new
	 * limit reaches the store.
	 */
	public final void setMaxEntries(int aMaxEntries)
	{
		maxEntries = MathUtils.max(aMaxEntries, 1);

		if (loaded)
			loadHistory(listener, intentListener);
	}

	public final void setOrderType(HistoryStore.SortOrder aOrderType)
	{
		orderType = aOrderType;

		if (loaded)
			loadHistory(listener, intentListener);
	}
}
