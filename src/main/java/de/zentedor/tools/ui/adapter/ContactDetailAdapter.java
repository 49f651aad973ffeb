/*
 * ArrayAdapter that shows contact InfoItems as list rows and starts the matching action when a row
 * is tapped. The shorter constructors fill in resource ids and pass them to the full one, which
 * attaches the adapter to the list view as its adapter and click listener and sets its background,
 * padding and divider height. getView picks each row's height, background, icon and text from the
 * item's base kind and its first/last flags, and remembers the bound position in a NumericValue
 * tag so a recycled view at the same position comes back unchanged. Taps go through openItem,
 * which lets the item handle the click before starting an intent by kind.
 */
package de.zentedor.tools.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.strings.ColorIds;
import app.resources.strings.DimenIds;
import app.resources.DrawableIds;
import app.resources.strings.LayoutIds;
import app.resources.ViewIds;
import app.util.ContactInfoBuilder.InfoItem;
import app.util.ContactInfoBuilder.ItemKind;
import app.util.ContactInfoBuilder.StyledText;
import app.util.IntentUtils;
import app.intent.option.NumericValue;
import app.util2.BitmapUtils;
import de.zentedor.tools.ui.UiUtils;

import java.util.List;

public class ContactDetailAdapter extends ArrayAdapter<InfoItem> implements AdapterView.OnItemClickListener {

  private final Activity activity;
  /**
   * Icon resources per item kind; a value of 0 leaves that kind without an icon, as the first
   * constructor does for person rows.
   */
  private final int personIconRes;
  private final int addressIconRes;
  private final int emailIconRes;
  private final int phoneIconRes;
  private final int websiteIconRes;
  private final int imprintIconRes;
  private final int rowLayoutId;
  private final int textViewId;
  private final int contentImageId;
  private final int picImageId;
  /**
   * Background resources; a corner variant set to 0 falls back to plainBackgroundRes in getView.
   */
  private final int plainBackgroundRes;
  private final int topCornerBackgroundRes;
  private final int bottomCornerBackgroundRes;
  private final int roundedBackgroundRes;
  /**
   * Pixel height of separator rows, rounded from the float passed to the full constructor.
   */
  private final int separatorHeight;
  /**
   * Height used when getItem returns null; free-space items use a fixed 25 instead.
   */
  private final int freeSpaceHeight;
  /**
   * Height param of the first inflated row, used for every content row; 0 means not read yet.
   */
  private int cachedRowHeight = 0;

  public ContactDetailAdapter(final Activity activity, final ListView listView, final List<InfoItem> items) {
    // Uses the default icons, no person icon and a free-space height of 0.
    this(activity, listView, items, 0, DrawableIds.cs_contact_accessory_book, DrawableIds.cs_contact_accessory_mail, DrawableIds.cs_contact_accessory_phone, DrawableIds.cs_contact_accessory_world, 0);
  }

  public ContactDetailAdapter(final Activity activity, final ListView listView, final List<InfoItem> items, final int personIconRes, final int addressIconRes, final int emailIconRes, final int phoneIconRes, final int websiteIconRes, final int freeSpaceHeight) {
    // The separator height comes from Resources.getDimension, which already yields pixels, and is
    // rounded by the full constructor.
    this(activity, items, listView, LayoutIds.cs_lay_row_contactdetail, ViewIds.tvRowContactDetailText, ViewIds.ivRowContactDetailPic, ViewIds.ivRowContactDetailContent, personIconRes, addressIconRes, emailIconRes, phoneIconRes, websiteIconRes, DrawableIds.cs_logo_powered_by, DrawableIds.cs_contact_bg_withoutcorner,   DrawableIds.cs_contact_bg_topcorner, DrawableIds.cs_contact_bg_bottomcorner, DrawableIds.cs_contact_bg_roundedcorner, activity.getResources().getDimension(DimenIds.cs_dyn10dp), freeSpaceHeight);
  }

  public ContactDetailAdapter(final Activity activity, final List<InfoItem> items, final ListView listView, final int rowLayoutId, final int textViewId, final int picImageId, final int iconImageId, final int personIconRes, final int addressIconRes, final int emailIconRes, final int phoneIconRes, final int websiteIconRes, final int imprintIconRes, final int plainBackgroundRes, final int topCornerBackgroundRes, final int bottomCornerBackgroundRes, final int roundedBackgroundRes, final float separatorHeight, final int freeSpaceHeight
  ) {
    // The ArrayAdapter gets the application context, while row inflation and most intents use the
    // activity kept in the field.
    super(activity.getApplicationContext(), rowLayoutId, items);
    this.activity = activity;
    this.rowLayoutId = rowLayoutId;
    this.textViewId = textViewId;
    this.contentImageId = iconImageId;
    this.picImageId = picImageId;
    this.personIconRes = personIconRes;
    this.addressIconRes = addressIconRes;
    this.emailIconRes = emailIconRes;
    this.phoneIconRes = phoneIconRes;
    this.websiteIconRes = websiteIconRes;
    this.imprintIconRes = imprintIconRes;
    this.topCornerBackgroundRes = topCornerBackgroundRes;
    this.bottomCornerBackgroundRes = bottomCornerBackgroundRes;
    this.roundedBackgroundRes = roundedBackgroundRes;
    this.plainBackgroundRes = plainBackgroundRes;
    this.separatorHeight = Math.round(separatorHeight);
    this.freeSpaceHeight = freeSpaceHeight;
    // Without a list view the adapter is created but not attached; the caller must set it as
    // adapter and click listener itself.
    if (listView != null) {
      listView.setOnItemClickListener(this);
      listView.setAdapter(this);
      listView.setBackgroundColor(activity.getResources().getColor(ColorIds.cs_clr_contactdetail_site_bg));
      listView.setPadding(0, 0, 0, 0);
      listView.setDivider(new ColorDrawable(16776960));
      // A divider height of 0 keeps rows touching, so row spacing comes only from separator and
      // free-space rows.
      listView.setDividerHeight(0);
    }
  }

  /**
   * Out-of-range positions and null items are ignored. item.performClick gets the first chance,
   * and only when it returns false is an intent started, chosen by getKind rather than the
   * getBaseKind used in getView; kinds not in the switch, such as separators, start nothing.
   */
  public final void openItem(final int position) {
    if (position >= 0 && position < getCount()) {
      final InfoItem item = getItem(position);
      if (item != null && !item.performClick(getContext())) {
        switch (item.getKind()) {
          case ctPerson:
            IntentUtils.insertContact(activity, item.getContactData());
            break;
          case ctAddress:
            IntentUtils.openAddressOnMap(activity, item.getAddressData());
            break;
          case ctEmail:
            IntentUtils.sendEmailMessage(activity, item.getStringPayload(), "", "");
            break;
          case ctPhone:
            IntentUtils.dialPhone(activity, item.getStringPayload());
            break;
          case ctWebsite:
          case ctWebsiteLogo:
            IntentUtils.openUri(activity, item.getUriPayload());
            break;
          case ctAppDebugInfo:
            IntentUtils.startAppSettings(this.getContext());
            break;
        }
      }
    }
  }

  /**
   * Overridable hook for putting the item's styled text into the row's text view.
   */
  protected void setRowText(final TextView rowTextView, final Spanned text) {
    rowTextView.setText(text);
  }

  @Override
  public final View getView(final int position, final View convertView, final ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      view = activity.getLayoutInflater().inflate(rowLayoutId, parent, false);
      if (cachedRowHeight == 0) {
        cachedRowHeight = view.getLayoutParams().height;
      }
    }
    // The tag, keyed by the layout id, holds the position this view was last bound to; only a
    // change of position triggers rebinding.
    NumericValue ppp = (NumericValue) view.getTag(rowLayoutId);

    if (ppp == null || ppp.getIntValue() != position) {
      final InfoItem item = getItem(position);
      // A view id of 0 means the row has no such child, and the matching view stays null.
      final TextView rowTextView = textViewId != 0 ? (TextView) view.findViewById(textViewId) : null;
      final ImageView picImageView = picImageId != 0 ? (ImageView) view.findViewById(picImageId) : null;
      final ImageView iconImageView = contentImageId != 0 ? (ImageView) view.findViewById(contentImageId) : null;
      final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      // Row content is shown only for real items that are neither separators nor free space; those
      // two kinds only set a height.
      UiUtils.showView(view, item != null && item.getBaseKind() != ItemKind.ctSeparator && item.getBaseKind() != ItemKind.ctFreeSpace);
      if (item == null) {
        if (layoutParams.height != freeSpaceHeight) {
          layoutParams.height = freeSpaceHeight;
        }
        view.setLayoutParams(layoutParams);
      } else {
        if (item.getBaseKind() == ItemKind.ctSeparator) {
          if (layoutParams.height != separatorHeight) {
            layoutParams.height = separatorHeight;
          }
          view.setLayoutParams(layoutParams);
        } else {
          if (item.getBaseKind() != ItemKind.ctFreeSpace) {
            // Content rows get back the first row's height, undoing a separator or free-space
            // height left on a recycled view.
            if (layoutParams.height != cachedRowHeight) {
              layoutParams.height = cachedRowHeight;
            }
            view.setLayoutParams(layoutParams);

            final int backgroundRes;
            // Example: an item that is both first and last gets the rounded background, the first
            // of three gets the top-corner one, and the middle one the plain background.
            if (item.isFirst() && item.isLast()) {
              backgroundRes = roundedBackgroundRes != 0 ? roundedBackgroundRes : plainBackgroundRes;
            } else if (item.isFirst()) {
              backgroundRes = topCornerBackgroundRes != 0 ? topCornerBackgroundRes : plainBackgroundRes;
            } else if (item.isLast()) {
              backgroundRes = bottomCornerBackgroundRes != 0 ? bottomCornerBackgroundRes : plainBackgroundRes;
            } else {
              backgroundRes = plainBackgroundRes;
            }
            view.setBackgroundResource(backgroundRes);

            // imageRes stays 0 when there is no icon view or the kind has no icon, so
            // setImageResource below is reached only with a non-null iconImageView.
            int imageRes = 0;
            if (iconImageView != null) {
              switch (item.getBaseKind()) {
                case ctPerson:
                  imageRes = personIconRes;
                  break;
                case ctAddress:
                  imageRes = addressIconRes;
                  break;
                case ctEmail:
                  imageRes = emailIconRes;
                  break;
                case ctPhone:
                  imageRes = phoneIconRes;
                  break;
                case ctWebsite:
                case ctWebsiteLogo:
                  imageRes = websiteIconRes;
                  break;
              }
            }
            // BitmapUtils.recycleViews is called on the icon view before any new image resource is
            // set.
            BitmapUtils.recycleViews(iconImageView);
            if (imageRes != 0) {
              iconImageView.setImageResource(imageRes);
            }
            UiUtils.showView(iconImageView, imageRes != 0);

            // A sole emphasized item shows the picture view instead of text; imprintIconRes is set
            // only when its first line reads exactly "imprint", otherwise no image resource is set
            // on it here.
            final boolean soleEmphasized = item.isSoleEmphasized();
            if (picImageView != null) {
              BitmapUtils.recycleViews(picImageView);
              if (soleEmphasized) {
                final StyledText firstLine = item.getLine(0);
                if (firstLine != null && firstLine.getText().equals("imprint")) {
                  picImageView.setImageResource(imprintIconRes);
                }
              }
            }
            UiUtils.showView(picImageView, soleEmphasized);
            UiUtils.showView(rowTextView, !soleEmphasized);
            if (rowTextView != null && !soleEmphasized) {
              this.setRowText(rowTextView, item.getSpanned());
            }
          } else {
            // Free-space items get a fixed height of 25 pixels, independent of freeSpaceHeight.
            if (layoutParams.height != 25) {
              layoutParams.height = 25;
            }
            view.setLayoutParams(layoutParams);
          }
        }
      }
      // The NumericValue tag is created once per view and updated in place on later rebinds.
      if (ppp == null) {
        view.setTag(rowLayoutId, new NumericValue(position));
      } else {
        ppp.setValue(position);
      }
    }
    return view;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    // The ListView position is used directly as the item index with no header adjustment; openItem
    // ignores positions outside the items.
    this.openItem(position);
  }
}
