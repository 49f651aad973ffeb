/*
 * Lists the photos attached to the active inspection sheet and lets the user add or delete them.
 * The image list comes from the InvestigationSheet singleton when its header is visible, otherwise
 * from WaterInventorySheet, and this choice is made again on every build, delete and add. populate
 * adds the two add rows as a list footer and binds a MarkerListAdapter that uses this page as its
 * item-click listener and marker resolver. Tapping an add row starts a camera or gallery request,
 * and onActivityResult turns the answer into a Uri through a callback that appends it and rebinds
 * the list.
 */
package app.inventory.photo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import app.resources.strings.ColorIds;
import app.isi.sheet.InvestigationSheet;
import app.resources.strings.DimenIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.sizing.WaterInventorySheet;
import app.subpage.BaseSubpage;
import app.util.ImageRequest;
import app.util.IntentUtils;
import app.util.StringUtils;
import app.intent.option.ResultCallback;

import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.tools.ui.CsSimpleRowView;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.adapter.BaseListAdapter;
import de.zentedor.tools.ui.adapter.MarkerListAdapter;
import de.zentedor.tools.ui.gravity.ItemClickListener;
import de.zentedor.tools.ui.gravity.MarkerItemResolver;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Photos aufnehmen / aus Galerie auswählen.
 */
public final class InvShPhotoPage extends BaseSubpage implements View.OnClickListener, ItemClickListener<ImageRequest<Uri>>, MarkerItemResolver
{
    /**
     * Liste.
     */
    private ListView photoList;

    /**
     * Photo-Adapter.
     */
    private MarkerListAdapter photoAdapter;

    /**
     * Aufnahme-Schaltfläche.
     */
    private CsSimpleRowView newPhotoRow;

    /**
     * Galerie-Schaltfläche.
     */
    private CsSimpleRowView galleryPhotoRow;

    public InvShPhotoPage(UiSubpageActivity host)
    {
        super(host);
    }

    /**
     * Ansicht mit den Schaltflächen aufbauen.
     */
    private View createHeaderView()
    {
        // Inflated without a parent because populate hands it to addFooterView; the two row fields
        // set here are what onClick compares against, so populate must run before any click can
        // match.
        View headerView = LayoutInflater.from(getContext()).inflate(LayoutIds.lay_inv_sh_photo_add, null);
        newPhotoRow = (CsSimpleRowView) headerView.findViewById(ResourceIds.srvInvShAddPhotoNew);

        galleryPhotoRow = (CsSimpleRowView) headerView.findViewById(ResourceIds.srvInvShAddPhotoGallery);

        // Lauscher registrieren
        UiUtils.setOnClickListener(this, galleryPhotoRow, newPhotoRow);

        return headerView;
    }

    /**
     * Listeneinträge aus den Photo-URIs aufbauen.
     */
    private List<ImageRequest<Uri>> buildPhotoItems()
    {
        List<ImageRequest<Uri>> items = new ArrayList<>();
        int counter = 1;

        // Uses the same sheet choice as the delete and add paths. Items are numbered from 1 in
        // list order, so the third Uri is named with the photo text plus " 3", and each row's
        // position equals its index in the sheet's image list, which the delete in onItemClick
        // relies on.
        List<Uri> cloned = InvestigationSheet.getInstance().isHeaderVisible() ? InvestigationSheet.getInstance().getImages() : WaterInventorySheet.getInstance().getImages();
        for (Uri ref : cloned)
        {
            ImageRequest<Uri> item = new ImageRequest<>();
            item.setPayload(ref);
            item.setName(StringUtils.resourceText(getContext(), StringIds.photo) + " " + counter);
            item.setUri(ref);

            items.add(item);
            counter++;
        }

        return items;
    }

    @Override
    protected final void startTask()
    {
    }

    @Override
    protected final boolean shouldFinishIfInvalid()
    {
        return false;
    }

    @Override
    public final boolean isPersistent()
    {
        return false;
    }

    @Override
    protected final void populate()
    {
        // Liste
        photoList = (ListView) findById(ResourceIds.cs_lvSimple);
        // Schaltflächen unter der Liste
        photoList.addFooterView(createHeaderView());
        // photoAdapter is read only as a sign that populate has run; onActivityResult checks it
        // before refreshing the list.
        photoAdapter = new MarkerListAdapter<>(getHost(), buildPhotoItems(), photoList, this, this);
    }

    @Override
    public void onClick(View source)
    {
        if (source == null)
        {
            return;
        }

        if (source == newPhotoRow)
        {
            // These request codes must match the ones onActivityResult tests, or the returned
            // photo is silently dropped; the 3596 value is passed again unchanged in both result
            // paths.
            IntentUtils.takePhotoWithPermission(getHost(), 3617, 3596);
        }
        else if (source == galleryPhotoRow)
        {
            IntentUtils.pickImageForResult(getHost(), 3618);
        }
    }

    @Override
    public void onItemClick(final BaseListAdapter<ImageRequest<Uri>> parent, View view, final int position, ImageRequest<Uri> item)
    {
        // The sheet is chosen at tap time and captured for the dialog, so the removal hits the
        // same list even if the header state changes before the user answers.
        final boolean header = InvestigationSheet.getInstance().isHeaderVisible();
        UiUtils.showConfirmDialog(getContext(), StringUtils.resourceText(getContext(), StringIds.delete_photo), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int item)
                    {
                        // Only button index 0 deletes; any other index leaves the list unchanged,
                        // and rebuildHost redraws the page from the shortened list.
                        if (item == 0)
                        {
                            if (header)
                            {
                                InvestigationSheet.getInstance().getImages().remove(position);
                            }
                            else
                            {
                                WaterInventorySheet.getInstance().getImages().remove(position);
                            }

                            rebuildHost();
                        }
                    }

                }, StringUtils.resourceText(getContext(), StringIds.bestaetigen), StringUtils.resourceText(getContext(), StringIds.abbrechen));
    }

    /**
     * The marker hooks use a single view type, no marker image and a zero subline colour; only the
     * title colour and image decoding do real work.
     */
    @Override
    public int resolveMarkerType(ArrayAdapter adapter, ImageRequest item, int row)
    {
        return 0;
    }

    @Override
    public boolean bindMarkerImage(ArrayAdapter adapter, ImageView iv, int row, boolean second, ImageRequest item, int type)
    {
        return false;
    }

    @Override
    public int getItemViewType(ArrayAdapter adapter, Object item, int row)
    {
        return 0;
    }

    @Override
    public int getTitleColor(ArrayAdapter adapter, Object item, int row)
    {
        return getContext().getResources().getColor(ColorIds.cs_clr_standard_text);
    }

    @Override
    public int getSublineColor(ArrayAdapter adapter, Object item, int row)
    {
        return 0;
    }

    @Override
    public boolean decodeMarkerImage(ArrayAdapter adapter, ImageView imageView, InputStream in, ImageRequest item, int row)
    {
        // The supplied stream is ignored. The thumbnail is sized as a square from dim_photo_size
        // and loaded straight from the item's Uri, requestLayout applies the new size, and
        // returning true reports the image as handled.
        int size = UiUtils.getDimensionPixelSizeSafe(getContext(), DimenIds.dim_photo_size);
        imageView.getLayoutParams().height = size;
        imageView.getLayoutParams().width = size;
        imageView.setImageURI(item.getUri());
        imageView.requestLayout();

        return true;
    }

    @Override
    protected final int getTitleTextRes()
    {
        return 0;
    }

    @Override
    protected final int getLayoutRes()
    {
        // This layout must contain the cs_lvSimple ListView that populate looks up and casts.
        return LayoutIds.cs_lay_simple_listview;
    }

    @Override
    protected void loadContent()
    {
        super.loadContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed requests return before any callback is built, so nothing is added.
        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }

        final ResultCallback<Uri> resultCallback = new ResultCallback<Uri>()
        {
            @Override
            public void onResult(Uri result)
            {
                // The sheet is chosen when the result arrives, not when the request started. The
                // list gets a new adapter rather than being patched, so photo numbering stays
                // continuous.
                List<Uri> cacheRef = InvestigationSheet.getInstance().isHeaderVisible() ? InvestigationSheet.getInstance().getImages() : WaterInventorySheet.getInstance().getImages();
                cacheRef.add(result);
                // photoAdapter is set only in populate; the list is refreshed with a freshly
                // built adapter.
                if (photoAdapter != null)
                {
                    UiUtils.notifyDataSetChanged2(photoList, new MarkerListAdapter<>(getHost(), buildPhotoItems(), photoList, InvShPhotoPage.this, InvShPhotoPage.this));
                }
            }
        };

        // 3617: Aufnahme, 3618: Galerie (wie in onClick angefordert)
        if (requestCode == 3617)
        {
            // The camera path does not forward the result Intent, while the gallery path hands
            // data to pickIntentUriWithPermission; both deliver the final Uri to resultCallback,
            // and any other request code is ignored.
            IntentUtils.takePhotoUriWithPermission(getHost(), true, 3596, resultCallback);
        }
        else if (requestCode == 3618)
        {
            IntentUtils.pickIntentUriWithPermission(getHost(), data, true, 3596, resultCallback);
        }
    }
}
