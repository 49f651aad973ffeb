package app.ui.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.content.page.ItemType;
import app.content.page.PageEntry;
import app.resources.strings.DimenIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.subpage.QrScanSubpage;
import app.util.StringUtils;
import app.intent.option.NumericValue;
import app.util2.Record;

import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.CsButton;
import de.zentedor.tools.ui.CsDownloadDlgActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.adapter.MarkerListAdapter;

import java.util.List;

/**
 * {@link ArrayAdapter} for lists of {@link PageEntry entries}.
 * <br>Each row view is tagged with a {@link NumericValue wrapped} Integer holding the position it was last bound to
 * in {@link #getView(int, View, ViewGroup) getView}; the row is bound on every call, since the entry at a
 * position may change, and a reused row gets the new position by {@linkplain NumericValue#setValue setting the value} of that tag.
 *
 * @see #getView(int, View, ViewGroup)
 */
public final class ProductListAdapter extends ArrayAdapter<PageEntry> implements AdapterView.OnItemClickListener
{
	/**	{@link BaseActivity Activity} the {@link ProductListAdapter adapter} is invoked from	 */
	private final BaseActivity context;
	/** the mode {@link MarkerListAdapter#bindRow} binds the rows with */
	private final int displayMode;
	/**	Layout of a row. @see #getView(int, View, ViewGroup)	 */
	private static final int rowLayout = LayoutIds.row_products;
	/**	height from the layout params of the first inflated {@link #rowLayout} view. @see #getView(int, View, ViewGroup)	 */
	private int rowHeight = 0;

	/**
	 * @param context the {@link BaseActivity Activity} the {@link ProductListAdapter adapter} is invoked from
	 * @param products the entries to show
	 * @param list the list to attach to, may be {@code null}
	 */
	public ProductListAdapter(BaseActivity context, List<PageEntry> products, final ListView list)
	{
		this(context, products, list, 0);
	}

	/**
	 * @param context the {@link BaseActivity Activity} the {@link ProductListAdapter adapter} is invoked from
	 * @param products the entries to show
	 * @param list the list to attach to, may be {@code null}
	 * @param displayMode the mode {@link MarkerListAdapter#bindRow} binds the rows with
	 */
	public ProductListAdapter(BaseActivity context, List<PageEntry> products, final ListView list, final int displayMode)
	{
		// The layout id also serves as the tag key in getView.
		super(context, rowLayout, products);
		this.context = context;
		this.displayMode = displayMode;

		// With a null list the caller must attach the adapter and click listener itself.
		if (list != null)
		{
			list.setAdapter(this);
			list.setOnItemClickListener(this);
		}
	}

	/**	{@inheritDoc}
	 * @see #rowLayout
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{ 
		View view = convertView;

		if (view == null)
		{
			LayoutInflater inflater = context.getLayoutInflater();
			view = inflater.inflate(rowLayout, parent, false);

			// The height is taken once, from the first inflated row. Every later bind passes this
			// same value to bindRow.
			if (rowHeight == 0)
				rowHeight = view.getLayoutParams().height;
		}

		NumericValue nTag = (NumericValue)view.getTag(rowLayout);

		// A row is bound on every call: the entry at a position may have changed since the row
		// was last bound there, so reshowing the same position binds again.
		{
			PageEntry item = getItem(position);

			TextView $ = (TextView)view.findViewById(ResourceIds.tvRowProductsHeadline);
			RelativeLayout $rlQrCode = (RelativeLayout)view.findViewById(ResourceIds.rlRowProductsQrCode);
			CsButton $btnQrCode = (CsButton)view.findViewById(ResourceIds.btnRowProductsQrCode);
			final View $elem = view.findViewById(ResourceIds.incRowProductsElem);

			// For a null item the views keep their previous state, yet the tag below still records
			// the position.
			if (item != null)
			{
				final ItemType productItemType = item.getType(); 
				// Visibility depends only on type and link state: headline for pstHeadline, QR
				// area for pstButtonQr, element include for linked entries.
				UiUtils.showView($, productItemType == ItemType.pstHeadline);
				UiUtils.showView($rlQrCode, productItemType == ItemType.pstButtonQr);
				UiUtils.showView($elem, item.isLinked());

				switch (productItemType)
				{
					case pstHeadline:
						$.setText(item.getTitle());
						break;

					case pstButtonQr:
						// Setting a new listener on each bind replaces the one left from the row's
						// previous position.
						$btnQrCode.setOnClickListener(new View.OnClickListener() 
						{	
							@Override
							public void onClick(View v) 
							{
								if (context != null)
									QrScanSubpage.start((Context) context);
							}
						});
						break;

					default:
						// The image is square: the same pixel size is used for width and height.
						int imageSize = UiUtils.getDimensionPixelSizeSafe(getContext(), DimenIds.cs_dim_dyn_tablet_40dp);
						MarkerListAdapter.bindRow(this, $elem, item, position, null, displayMode, rowHeight, false, imageSize, imageSize);
						break;
				}
			}

			// The tag is created once per view and updated in place when the view is reused.
			if (nTag == null)
			{
				nTag = new NumericValue(Integer.valueOf(position));
				view.setTag(rowLayout, nTag);
			}	
			else
			{
				nTag.setValue(Integer.valueOf(position));
			}
		}

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Clicks on positions without an item are ignored.
		if (getItem(position) == null)
			return;
		PageEntry productItem = getItem(position);
		if (productItem != null)
		{
			String url = productItem.getMobileUrl();

			// A linked entry with a URL opens as a PDF download, a video or a web page, in that
			// order of precedence. The subpage branch is reached only when this test fails.
			if (productItem.isLinked() && StringUtils.isNotEmpty(url))
			{
				if (productItem.isPdf())
				{
					CsDownloadDlgActivity.DownloadParams params = new CsDownloadDlgActivity.DownloadParams();

					params.setOpenType(CsDownloadDlgActivity.OpenType.otPdf);

					params.setOpenAfter(false);
					params.setSkipDialog(false);

					Record item = params.getFirstItem();
					item.setName(url);

					item.getInner().set(productItem.getIcon(), productItem.getTitle(), productItem.getPdfName());

					CsDownloadDlgActivity.downloadIfNeeded(context, params, 3597, 3596);
				}
				else
				if (productItem.isMovie())
					UiSubpageActivity.openVideo(context, url);
				else
					UiSubpageActivity.openUrlSite((Context) context, url);
			}
			else
			if (productItem.isSubPage())
			{
				Object target = productItem.getPayload();
				// The page launches only when the target is a SubpageType. The instanceof test
				// alone already rejects null.
				if ((target != null) && target instanceof UiSubpageActivity.SubpageType) 
					UiSubpageActivity.launchPage(context, (UiSubpageActivity.SubpageType) target);
			}
		}
	}
}
