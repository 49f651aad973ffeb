/*
 * Builds Android intents for system settings, the camera, picking content, adding a contact, SMS,
 * maps, calendar events, email, dialing and viewing files, and launches them. Most launchers end
 * in startActivitySafely, which returns false and shows a toast instead of throwing. The camera
 * and pick flows first ask for permissions through BaseActivity and carry on inside a
 * PermissionCallback, so their result arrives later through deliverResult or a ResultCallback.
 * insertContact flattens a ContactBook.Contact into parallel value and type lists, and
 * insertContactIntent turns those lists into insert extras, with the type codes taken from the
 * three nested enums.
 */
package app.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import app.intent.option.ResultCallback;
import app.intent.option.StorageType;
import app.util2.ContactBook;
import app.util2.PathUtil;
import app.util2.Permissions;
import app.util2.Tracer;
import app.bundle.parcel.PermissionCallback;
import de.zentedor.tools.ui.BaseActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class IntentUtils
{
  /**
   * Phone kinds a contact number can be filed under; codeOf turns each one into the numeric type
   * code written to the insert intent's "*_type" extras.
   */
  public enum PhoneType
  {
    ptCustom,
    ptAssistant,  // 19
    ptCallback,   // 8
    ptCar,        // 9
    ptCompanyMain,// 10
    ptFaxHome,    // 5
    ptFaxWork,    // 4
    ptHome,       // 1
    ptIsdn,       // 11
    ptMain,       // 12
    ptMms,        // 20
    ptMobile,     // 2
    ptOther,      // 7
    ptOtherFax,   // 13
    ptPager,      // 6
    ptRadio,      // 14
    ptTelex,      // 15
    ptTtyTdd,     // 16
    ptWork,       // 3
    ptWorkMobile, // 17
    ptWorkPager;  // 18

    /**
     * Pairs each constant with its numeric code. All 21 constants have a row, so a lookup only
     * misses for null.
     */
    private static final Object[][] typeCodes = {
      new Object[] { ptAssistant, 19 },   // assistant
      new Object[] { ptCallback, 8 },     // callback
      new Object[] { ptCar, 9 },          // car
      new Object[] { ptCompanyMain, 10 }, // main company number
      new Object[] { ptFaxHome, 5 },      // home fax
      new Object[] { ptFaxWork, 4 },      // business fax
      new Object[] { ptHome, 1 },         // home
      new Object[] { ptIsdn, 11 },        // ISDN
      new Object[] { ptMain, 12 },        // primary/main number
      new Object[] { ptMms, 20 },         // MMS number
      new Object[] { ptMobile, 2 },       // cellular
      new Object[] { ptOther, 7 },        // other
      new Object[] { ptOtherFax, 13 },    // other fax
      new Object[] { ptPager, 6 },        // pager
      new Object[] { ptRadio, 14 },       // radio
      new Object[] { ptTelex, 15 },       // teleprinters
      new Object[] { ptTtyTdd, 16 },      // hearing impaired
      new Object[] { ptWork, 3 },         // business phone
      new Object[] { ptWorkMobile, 17 },  // work cellular
      new Object[] { ptWorkPager, 18 },   // work pager
      new Object[] { ptCustom, 0 },       // custom
    };
    /**
     * Scans the table linearly and compares by identity. For example, ptMobile returns 2 and
     * ptCustom returns 0; null matches no row and gives -1.
     */
    private static final int codeOf(PhoneType type)
    {
      for (int i = 0, n = typeCodes.length, id = -1; id < 0 && i < n; i++)
        if (type == typeCodes[i][0])
          return ((Integer)typeCodes[i][1]);
      return -1;
    }
  }

  /**
   * Email kinds, mapped to numeric type codes the same way PhoneType is.
   */
  public enum EmailType
  {
    etCustom,
    etHome,
    etMobile,
    etWork,
    etOther;

    /**
     * Every constant has a row, for example etWork to 2; a missing email type is replaced by
     * etOther (3) before this table is consulted.
     */
    private static final Object[][] typeCodes = {{etHome, 1}, {etMobile, 4}, {etWork, 2}, {etOther, 3}, {etCustom, 0}};

    /**
     * Linear identity search over typeCodes; only null falls through to -1.
     */
    private static final int codeOf(EmailType type)
    {
      for (int i = 0, n = typeCodes.length, id = -1; id < 0 && i < n; i++)
        if (type == typeCodes[i][0])
          return ((Integer)typeCodes[i][1]);
      return -1;
    }
  }

  /**
   * Postal address kinds; insertContact fills in work, home and other, in that order.
   */
  public enum PostalType
  {
    pttCustom,
    pttHome,
    pttWork,
    pttOther;

    /**
     * Every constant has a row, so codeOf returns -1 only for null.
     */
    private static final Object[][] typeCodes = {{pttHome, 1}, {pttWork, 2}, {pttOther, 3}, {pttCustom, 0}};

    /**
     * Same linear lookup as the other enums, returning for example 2 for pttWork.
     */
    private static final int codeOf(PostalType type)
    {
      for (int i = 0, n = typeCodes.length, id = -1; id < 0 && i < n; i++)
        if (type == typeCodes[i][0])
          return ((Integer)typeCodes[i][1]);
      return -1;
    }
  }

  /**
   * Storage used for the camera temp file and camera copies; its permissions are requested before
   * a photo is taken.
   */
  private static final StorageType appFolderLocation = StorageType.stExternalSd_AppFolder;
  /**
   * Storage whose permissions are requested before a picked URI is resolved.
   */
  private static final StorageType sdCardLocation = StorageType.stExternalSd;

  /**
   * Appends one address to five parallel lists, all at the same index, or nothing if the address
   * is empty, so the lists stay aligned. US and foreign addresses put different fields into the
   * same slots.
   */
  private static final void addPostalEntry(ContactBook.Address address, PostalType postalType,
    List<String> streets, List<String> cityOrZips, List<String> stateOrCities,
    List<String> countryCodes, List<PostalType> postalTypes)
  {
    if (!address.isEmpty())
    {
      // The three street lines are merged into one street entry.
      streets.add(StringUtils.joinArray(new String[] { address.getStreet(), address.getStreet2(), address.getStreet3() }));
      // US:
      if (address.isUsAddress())
      {
        // US layout: the city comes first, then "state zip" joined by a space, then country and
        // code.
        cityOrZips.add(address.getCity());
        stateOrCities.add(StringUtils.joinWithSeparator(" ", new String[] { address.getState(), address.getZip() }));
        countryCodes.add(StringUtils.joinArray(new String[] { address.getCountry(), address.getCode() }));
      }
      // foreign:
      else
      {
        // Foreign layout: the zip comes before the city, and the state moves into the country
        // slot. Joined later with ", ", this reads roughly "street, zip, city, state country
        // code".
        cityOrZips.add(address.getZip());
        stateOrCities.add(address.getCity());
        countryCodes.add(StringUtils.joinArray(new String[] { address.getState(), address.getCountry(), address.getCode() }));
      }
      postalTypes.add(postalType);
    }
  }

  /**
   * Adds the number and its type as a pair, and skips empty numbers, so phones and phoneTypes keep
   * equal length.
   */
  private static final void addPhoneIfPresent(String phone, PhoneType type, List<String> phones,
    List<PhoneType> phoneTypes)
  {
    if (!StringUtils.isEmpty(phone))
    {
      phones.add(phone);
      phoneTypes.add(type);
    }
  }

  /**
   * Same pairing rule as addPhoneIfPresent, applied to email addresses.
   */
  private static final void addEmailIfPresent(String email, EmailType type, List<String> emails,
    List<EmailType> emailTypes)
  {
    if (!StringUtils.isEmpty(email))
    {
      emails.add(email);
      emailTypes.add(type);
    }
  }

  /**
   * Opens this app's own details page in system settings. newTask adds FLAG_ACTIVITY_NEW_TASK,
   * which is needed when the context is not an Activity.
   */
  public static final Intent createAppDetailsIntent(Context context, boolean newTask)
  {
    Intent detailIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    if (newTask)
      detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // A "package:" URI naming this app selects the page to show.
    detailIntent.setData(Uri.fromParts("package", context.getPackageName(), null));

    return detailIntent;
  }

  /**
   * When internetConnectivity is true, API 29 and higher get the Wi-Fi settings panel. Older
   * versions recurse with false and get the general wireless settings, the same as passing false
   * directly.
   */
  public static final Intent createWifiSettingsIntent(boolean internetConnectivity)
  {
    if (internetConnectivity)
      return Build.VERSION.SDK_INT > 28
        ? new Intent(Settings.Panel.ACTION_WIFI)
        : createWifiSettingsIntent(false);
    return new Intent(Settings.ACTION_WIRELESS_SETTINGS);
  }

  public static final Intent createLocationSettingsIntent()
  {
    return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
  }

  public static final Intent createBluetoothEnableIntent()
  {
    return new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
  }

  /**
   * Always starts with the new-task flag, so any Context can be passed here.
   */
  public static final void startAppSettings(Context context)
  {
    context.startActivity(createAppDetailsIntent(context, true));
  }

  /**
   * Lets the app that handles fileIntent read and write uri.
   */
  @SuppressWarnings("deprecation")
  private static final void grantUriPermissions(Context context, Intent fileIntent, Uri uri)
  {
    if (fileIntent != null)
    {
      // From API 21 the grant flags on the intent are enough. Below that, each activity that
      // resolves the intent gets an explicit grant by package name, which needs a non-null context
      // and uri.
      if (Build.VERSION.SDK_INT >= 21)
        fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      else if (context != null && uri != null)
      {
        PackageManager versionCompat = context.getPackageManager();
        if (versionCompat != null)
          for (ResolveInfo compatInfo: versionCompat.queryIntentActivities(fileIntent, PackageManager.MATCH_DEFAULT_ONLY))
            if (compatInfo != null)
              context.grantUriPermission(compatInfo.activityInfo.packageName, uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      }
    }
  }

  /**
   * Asks for storage and camera permissions under permissionRequestCode, then starts the camera
   * under requestCode. On denial the denial is reported and the activity receives a null result
   * for requestCode, so the caller always gets an answer.
   */
  public static final void takePhotoWithPermission(final BaseActivity activity, final int requestCode,
    final int permissionRequestCode)
  {
    if (activity != null)
    {
      // Runs once the permission request completes. The activity passed to it is used, not the
      // captured one.
      PermissionCallback rCallback = new PermissionCallback()
      {
        @Override
        public void onPermissionsResult(BaseActivity activity, int reqCode, String[] permissions, int[] grantResults,
                                        boolean sufficient, boolean portable)
        {
          if (sufficient)
            takePhoto(activity, requestCode);
          else
          {
            Permissions.reportDenied(activity, permissions, grantResults);
            activity.deliverResult(requestCode, null);
          }
        }
      };
      // The storage permissions come first and null entries are kept (addNulls is true); the
      // camera permission is appended last.
      List<Permissions.Permission> dataPermissions = new ArrayList<Permissions.Permission>();
      ListUtils.addAllFrom(dataPermissions, appFolderLocation.getPermissions(false), true);
      dataPermissions.add(Permissions.Permission.permissionCamera);
      activity.requestPermissionsFor(permissionRequestCode, rCallback, dataPermissions);
    }
  }

  /**
   * Sends the capture intent with an output URI that points at the fixed temp file. The camera
   * writes the image there, and getTakePhotoUri later reads it from the same path.
   */
  private static final boolean takePhoto(BaseActivity activity, int requestCode)
  {
    if (activity != null)
    {
      Intent takePic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      File tempFileName = createTempPhotoFile(activity, false);
      // Removes any file left by an earlier capture before the camera writes to the same path.
      PathUtil.deleteFile(tempFileName);
      Uri tempFileURI = PathUtil.getFileUri(activity, tempFileName);
      // EXTRA_OUTPUT makes the camera write the full image to this URI instead of returning a
      // thumbnail.
      takePic.putExtra(MediaStore.EXTRA_OUTPUT, tempFileURI);
      // The camera app must be allowed to write to the URI, or the capture cannot be saved there.
      grantUriPermissions(activity, takePic, tempFileURI);
      activity.startActivityForResult(takePic, requestCode);
      return true;
    }
    return false;
  }

  /**
   * Every capture uses the same name "takePhoto.tmp" in the app folder. create is passed through
   * to PathUtil.getFileByType.
   */
  private static final File createTempPhotoFile(Context context, boolean create)
  {
    return PathUtil.getFileByType(context, null, "takePhoto.tmp", create, appFolderLocation);
  }

  /**
   * Without copyStream, returns the URI of the temp file itself. With copyStream, copies the temp
   * file into a new time-stamped camera file and returns that file's URI, so later captures do not
   * overwrite it.
   */
  private static final Uri getTakePhotoUri(Context context, boolean copyStream)
  {
    // Looked up with the access takePhotoUriWithPermission asked for: read-only unless copyStream.
    File tempFile = createTempPhotoFile(context, !copyStream);
    Uri tempUri = PathUtil.getFileUri(context, !copyStream ? tempFile : saveStreamToCameraFile(context, PathUtil.openFileInput(tempFile)));
    return tempUri;
  }

  /**
   * The name is the current timestamp plus ".jpg" in a "Camera" subfolder of the app folder.
   */
  private static final File createCameraFile(Context context)
  {
    return PathUtil.getFileByType(context, "Camera", DateTimeUtils.nowTimestamp() + ".jpg", false, appFolderLocation);
  }

  /**
   * The copy is written to a newly named file. The final true is passed to
   * copyStreamToFileOrDelete.
   */
  private static final File saveStreamToCameraFile(Context context, InputStream sourceStream)
  {
    File file = createCameraFile(context);
    PathUtil.copyStreamToFileOrDelete(sourceStream, file, true);
    return file;
  }

  /**
   * Reads the URI from a result intent; a null intent gives null. With copyStream, the content
   * behind the URI is copied into a new camera file, and that file's URI is returned instead of
   * the original.
   */
  private static final Uri resolveIntentUri(Context context, Intent resultData, boolean copyStream)
  {
    if (resultData != null)
    {
      Uri uri = resultData.getData();
      // ensure accessibility for file->stream
      if (!copyStream)
        return uri;
      else
        return PathUtil.getFileUri(context, saveStreamToCameraFile(context, PathUtil.openUriStream(context, uri)));
    }
    return null;
  }

  /**
   * Meant to be called after the camera activity returns. It requests app-folder permissions, with
   * the argument !copyStream selecting which set, and then always calls callback once: with the
   * photo URI when access is sufficient, or with null after reporting the denial. Nothing happens
   * if activity or callback is null.
   */
  public static final void takePhotoUriWithPermission(final BaseActivity activity, final boolean copyStream,
    int requestCode, final ResultCallback<Uri> callback)
  {
    if (activity != null && callback != null)
      activity.requestPermissionsArgs(requestCode, new PermissionCallback()
      {
        @Override
        public void onPermissionsResult(BaseActivity activity, int reqCode, String[] permissions,
                                        int[] grantResults, boolean sufficient, boolean portable)
        {
          Uri uri;
          if (sufficient)
            uri = getTakePhotoUri(activity, copyStream);
          else
          {
            Permissions.reportDenied(activity, permissions, grantResults);
            uri = null;
          }
          callback.onResult(uri);
        }
      }, appFolderLocation.getPermissions(!copyStream));
  }

  /**
   * Works like takePhotoUriWithPermission, but resolves the URI carried by intent, which is
   * expected to be a result intent. It asks for SD-card permissions instead of app-folder ones.
   */
  public static final void pickIntentUriWithPermission(final BaseActivity activity, final Intent intent,
   final boolean copyStream, int requestCode, final ResultCallback<Uri> callback)
  {
    if (activity != null && callback != null)
      activity.requestPermissionsArgs(requestCode, new PermissionCallback()
      {
        @Override
        public void onPermissionsResult(BaseActivity activity, int reqCode, String[] permissions,
                                        int[] grantResults, boolean sufficient, boolean portable)
        {
          Uri uri;
          if (sufficient)
            uri = resolveIntentUri(activity, intent, copyStream);
          else
          {
            Permissions.reportDenied(activity, permissions, grantResults);
            uri = null;
          }
          callback.onResult(uri);
        }
      }, sdCardLocation.getPermissions(!copyStream));
  }

  /**
   * Converts a contact into the parallel lists that insertContactIntent reads, and returns whether
   * the insert screen was started. A null contact returns false without launching anything.
   */
  public static final boolean insertContact(Context context, ContactBook.Contact locator)
  {
    boolean result = false;
    if (locator != null)
    {
      List<String> addrStreets = new ArrayList<String>();
      List<String> addrCityZips = new ArrayList<String>();
      List<String> addrStateCities = new ArrayList<String>();
      List<String> addrCountryCodes = new ArrayList<String>();
      List<PostalType> addrTypes = new ArrayList<PostalType>();
      // Addresses are added in the order work, home, other. Only the first non-empty one goes into
      // the "postal" extras; the rest become data rows.
      if (!locator.getAddresses().isEmpty())
      {
        addPostalEntry(locator.getAddresses().getWorkAddress(), PostalType.pttWork,
          addrStreets, addrCityZips, addrStateCities, addrCountryCodes, addrTypes);
        addPostalEntry(locator.getAddresses().getPrivateAddress(), PostalType.pttHome,
          addrStreets, addrCityZips, addrStateCities, addrCountryCodes, addrTypes);
        addPostalEntry(locator.getAddresses().getOtherAddress(), PostalType.pttOther,
          addrStreets, addrCityZips, addrStateCities, addrCountryCodes, addrTypes);
      }
      List<String> phones = new ArrayList<String>();
      List<PhoneType> phoneTypes = new ArrayList<PhoneType>();
      ContactBook.PhoneSection phoneLocator = locator.getPhones();
      addPhoneIfPresent(phoneLocator.getMainPhone(), PhoneType.ptMain, phones, phoneTypes);
      addPhoneIfPresent(phoneLocator.getWorkPhone(), PhoneType.ptWork, phones, phoneTypes);
      addPhoneIfPresent(phoneLocator.getWorkFax(), PhoneType.ptFaxWork, phones, phoneTypes);
      addPhoneIfPresent(phoneLocator.getPrivatePhone(), PhoneType.ptHome, phones, phoneTypes);
      addPhoneIfPresent(phoneLocator.getPrivateFax(), PhoneType.ptFaxHome, phones, phoneTypes);
      addPhoneIfPresent(phoneLocator.getMobile(), PhoneType.ptMobile, phones, phoneTypes);
      // make no difference between mobile and iPhone
      addPhoneIfPresent(phoneLocator.getIPhone(), PhoneType.ptMobile, phones, phoneTypes);
      addPhoneIfPresent(phoneLocator.getOtherPhone(), PhoneType.ptOther, phones, phoneTypes);
      addPhoneIfPresent(phoneLocator.getPager(), PhoneType.ptPager, phones, phoneTypes);
      List<String> emails = new ArrayList<String>();
      List<EmailType> emailTypes = new ArrayList<EmailType>();
      ContactBook.EmailSection emailLocator = locator.getEmails();
      addEmailIfPresent(emailLocator.getWorkEmail(), EmailType.etWork, emails, emailTypes);
      addEmailIfPresent(emailLocator.getPrivateEmail(), EmailType.etHome, emails, emailTypes);
      addEmailIfPresent(emailLocator.getOtherEmail(), EmailType.etOther, emails, emailTypes);
      // Display name fallback: the joined name parts, then the nickname, then the company name,
      // then the literal "Contact".
      String personName = StringUtils.joinArray(new String[] { locator.getPerson().getPrefix(),
        locator.getPerson().getFirstName(), locator.getPerson().getMiddleName(),
        locator.getPerson().getLastName(), locator.getPerson().getSuffix() });
      if (StringUtils.isEmpty(personName))
        personName = locator.getPerson().getNickname();
      if (StringUtils.isEmpty(personName))
        personName = locator.getCompany().getName();
      if (StringUtils.isEmpty(personName))
        personName = "Contact";
      // An empty company name falls back to the chosen display name, so the "company" extra is not
      // left empty.
      String companyName = locator.getCompany().getName();
      if (StringUtils.isEmpty(companyName))
        companyName = personName;
      result = insertContactIntent(context, personName, companyName,
        addrStreets, addrCityZips, addrStateCities, addrCountryCodes, addrTypes,
        phones, phoneTypes, emails, emailTypes);
    }
    return result;
  }

  /**
   * Fills an ACTION_INSERT contact intent from parallel lists. A null list counts as empty. Each
   * loop runs to the longer of a value list and its type list; a missing value becomes null and a
   * missing type becomes the "other" kind.
   */
  public static final boolean insertContactIntent(Context context, String personName, String companyName,
    List<String> addrStreets, List<String> addrCityZips, List<String> addrStateCities, List<String> addrCountryCodes, List<PostalType> addrTypes,
    List<String> phones, List<PhoneType> phoneTypes,
    List<String> emails, List<EmailType> emailTypes)
  {
    Intent contactIntent = new Intent(Intent.ACTION_INSERT);
    contactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
    // company
    contactIntent.putExtra("company", companyName);
    // person
    contactIntent.putExtra("name", personName);
    // phones
    for (int i = 0, n = ListUtils.sizeOf(phones), m = ListUtils.sizeOf(phoneTypes), p = Math.max(n, m); i < p; i++)
    {
      // Rank 1 uses "phone", rank 2 "secondary_phone", and every later rank "tertiary_phone". With
      // four phones, the fourth is written over the third's extras.
      int rank = 1 + i;
      String pfx;
      switch (rank)
      {
        case 1:
          pfx = "phone";
          break;
        case 2:
          pfx = "secondary_phone";
          break;
        default:
          pfx = "tertiary_phone";
      }

      // Example: phones [a, b] with types [ptMain, ptMobile] give phone_type 12 with phone a, and
      // secondary_phone_type 2 with secondary_phone b.
      contactIntent.putExtra(pfx + "_type", PhoneType.codeOf(ListUtils.getOrDefault(phoneTypes, i, PhoneType.ptOther)));
      contactIntent.putExtra(pfx, ListUtils.getOrNull(phones, i));
    }
    // emails
    for (int i = 0, n = ListUtils.sizeOf(emails), m = ListUtils.sizeOf(emailTypes), p = Math.max(n, m); i < p; i++)
    {
      // Ranked like the phones: "email", "secondary_email", then "tertiary_email".
      String pfx = i == 0 ? "email" : i == 1 ? "secondary_email" : "tertiary_email";
      // A missing type becomes etOther, which is code 3.
      contactIntent.putExtra(pfx + "_type", EmailType.codeOf(ListUtils.getOrDefault(emailTypes, i, EmailType.etOther)));
      contactIntent.putExtra(pfx, ListUtils.getOrNull(emails, i));
    }
    // addresses: the first uses the postal extras, any further ones go in as data rows
    ArrayList<ContentValues> postalRows = new ArrayList<ContentValues>();
    // Runs to the longest of the five address lists. addPostalEntry fills them all together, so
    // they normally have the same length.
    for (int i = 0, n = ListUtils.sizeOf(addrCityZips), m = ListUtils.sizeOf(addrStreets), o = ListUtils.sizeOf(addrStateCities), q = ListUtils.sizeOf(addrCountryCodes), t = ListUtils.sizeOf(addrTypes), p = Math.max(n, m), r = Math.max(o, p), u = Math.max(q, r), v = Math.max(t, u); i < v; i++)
    {
      // A missing type defaults to pttOther.
      int postalCode = PostalType.codeOf(ListUtils.getOrDefault(addrTypes, i, PostalType.pttOther));
      // The four parts are joined with ", ". A null part is passed to joinWithSeparator as is.
      String postalText = StringUtils.joinWithSeparator(", ", new String[] { ListUtils.getOrNull(addrStreets, i), ListUtils.getOrNull(addrCityZips, i),
        ListUtils.getOrNull(addrStateCities, i), ListUtils.getOrNull(addrCountryCodes, i) });
      // The first address uses the plain "postal" extras.
      if (i == 0)
      {
        contactIntent.putExtra("postal_type", postalCode);
        contactIntent.putExtra("postal", postalText);
      }
      else
      {
        // Every further address becomes a StructuredPostal data row that holds the formatted text
        // and its type code.
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
        row.put(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, postalText);
        row.put(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, postalCode);
        postalRows.add(row);
      }
    }
    // The DATA extra is only added when there is a second address.
    if (!postalRows.isEmpty())
      contactIntent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, postalRows);
    // launch
    return startActivitySafely(context, contactIntent);
  }

  /**
   * A null recipient array returns false without launching anything. A null text is sent as an
   * empty "sms_body".
   */
  public static final boolean sendSmsTo(Context context, String smsText, String... receipientNumbers)
  {
    if (receipientNumbers != null)
    {
      // All numbers go into one "smsto:" URI, separated by ", ".
      String recipients = StringUtils.joinArrayWith(receipientNumbers, ", ");
      Uri smsUri = StringUtils.parseAndroidUri("smsto:" + recipients);
      Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
      sendIntent.putExtra("sms_body", StringUtils.nullToEmpty(smsText));
      return startActivitySafely(context, sendIntent);
    }
    return false;
  }

  public static final boolean pickImageForResult(Activity activity, int requestCode)
  {
    if (activity != null)
    {
      // Returns true as soon as the picker is started; the chosen image comes back later in the
      // activity's result.
      Intent imageChoice = new Intent(Intent.ACTION_PICK);
      imageChoice.setType("image/*");
      activity.startActivityForResult(imageChoice, requestCode);
      return true;
    }
    return false;
  }

  /**
   * Builds a search query of up to three comma-separated lines, street, "zip city" and country,
   * and opens it on a map. A null address returns false.
   */
  public static final boolean openAddressOnMap(Context context, ContactBook.Address address)
  {
    if (address != null)
    {
      String[] addrLines = new String[] { StringUtils.joinArray(new String[] { address.getStreet(), address.getStreet2(), address.getStreet3() }),
        StringUtils.joinArray(new String[] { address.getZip(), address.getCity() }), address.getCountry() };
      String locationName = StringUtils.joinArrayWith(addrLines, ", ");
      return openMapSearch(context, locationName);
    }
    return false;
  }

  public static final boolean openPdfFile(Context context, File pdfFile)
  {
    return viewPdfUri(context, PathUtil.getFileUri(context, pdfFile), true);
  }

  public static final boolean openVideoFile(Context context, File videoFile)
  {
    return viewVideoUri(context, PathUtil.getFileUri(context, videoFile), true);
  }

  /**
   * A null URI returns false without creating an intent.
   */
  public static final boolean viewUri(Context context, Uri androidUri)
  {
    return androidUri != null
      && startActivitySafely(context, new Intent(Intent.ACTION_VIEW, androidUri));
  }

  public static final boolean viewUriString(Context context, String uriString)
  {
    return viewUri(context, StringUtils.parseAndroidUri(uriString));
  }

  /**
   * Converts a java.net.URI to an Android Uri and views it; null gives false.
   */
  public static final boolean openUri(Context context, URI targetUri)
  {
    return targetUri != null
      ? viewUri(context, StringUtils.toAndroidUri(targetUri))
      : false;
  }

  /**
   * The order of the parameters is longitude, then latitude.
   */
  public static final boolean openMapCoordinates(Context context, String longitude, String latitude)
  {
    return openGeoLocation(context, latitude, longitude, null);
  }

  /**
   * Each double is turned into a string with string concatenation and passed on in the
   * longitude-then-latitude order that openMapCoordinates takes.
   */
  public static final boolean openMapLocation(Context context, double latitude, double longitude)
  {
    return openMapCoordinates(context, ""+ longitude, ""+ latitude);
  }

  public static final boolean openMapSearch(Context context, String query)
  {
    return openGeoLocation(context, null, null, query);
  }

  /**
   * Builds a "geo:lat,lon" URI, plus "?q=query" when a query is given. A missing coordinate
   * becomes "0", so a pure search gives "geo:0,0?q=...".
   */
  private static final boolean openGeoLocation(Context context, String latitude, String longitude, String query)
  {
    // Decimal commas become dots, for example "48,137" becomes "48.137", because the comma
    // separates the two coordinates in the URI.
    String latDot = latitude != null ? StringUtils.replaceRegex(latitude, ",", ".") : "0";
    String lonDot = longitude != null ? StringUtils.replaceRegex(longitude, ",", ".") : "0";
    return startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latDot + "," + lonDot
      + (StringUtils.isNotEmpty(query) ? "?q=" + query : ""))));
  }

  /**
   * Opens the calendar editor with a prefilled event. Null title and description become empty
   * strings, and the location is only set when it is not empty.
   */
  public static final boolean createCalendarEvent(Context context, String title, String description,
    long beginUTC, long endUTC, String location)
  {
    Intent calIntent = new Intent(Intent.ACTION_EDIT);
    calIntent.setType("vnd.android.cursor.item/event");
    calIntent.putExtra("title", StringUtils.nullToEmpty(title));
    calIntent.putExtra("description", StringUtils.nullToEmpty(description));
    // If the times arrive reversed they are swapped, for example begin 2000 with end 1000 gives
    // beginTime 1000 and endTime 2000.
    boolean ordered = beginUTC <= endUTC;
    calIntent.putExtra("beginTime", ordered ? beginUTC : endUTC);
    calIntent.putExtra("endTime", ordered ? endUTC : beginUTC);
    if (StringUtils.isNotEmpty(location))
      calIntent.putExtra("eventLocation", location);
    return startActivitySafely(context, calIntent);
  }

  public static final boolean createCalendarEventFromDates(Context context, String title, String description,
                                                           Date utcBegin, Date utcEnd, String location)
  {
    return createCalendarEvent(context, title, description, DateTimeUtils.toMillis(utcBegin), DateTimeUtils.toMillis(utcEnd), location);
  }

  public static final boolean sendEmailMessage(Context context, String recipient, String subject, String text)
  {
    return sendEmail(context, recipient, subject, text, false);
  }

  public static final boolean sendEmail(Context context, String recipient, String subject, String body, boolean html)
  {
    return sendEmailWithFiles(context, recipient, subject, body, html, (File[])null);
  }

  public static final boolean sendEmailWithFiles(Context context, String recipient, String subject, String body, boolean html, File... attachments)
  {
    return sendEmailWithFileList(context, recipient, subject, body, html, ArrayUtils.toList(attachments));
  }

  /**
   * Turns each file into a URI. A null list gives null URIs, which sendEmailWithAttachments treats
   * as no attachments.
   */
  public static final boolean sendEmailWithFileList(Context context,
    String recipient, String subject, String body, boolean html, List<File> attachments)
  {
    List<Uri> attachUris = null;
    if (attachments != null)
    {
      attachUris = new ArrayList<Uri>();
      for (File file: attachments)
        attachUris.add(PathUtil.getFileUri(context, file));
    }
    return sendEmailWithAttachments(context, recipient, subject, body, attachUris, html);
  }

  /**
   * Chooses the send action and MIME type from the number of attachments, and adds only the fields
   * that are not null.
   */
  public static final boolean sendEmailWithAttachments(Context context, String recipient, String subject,
                                                       String body, List<Uri> attachments, boolean isHtml)
  {
    int nUris = ListUtils.sizeOf(attachments);
    // More than one attachment needs ACTION_SEND_MULTIPLE; zero or one uses ACTION_SEND.
    Intent emailIntent = new Intent(nUris > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
    if (recipient != null)
      emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { recipient });
    if (subject != null)
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    if (body != null)
    {
      // Adds whichever wrapper tags are missing and then converts the markup to styled text. Plain
      // "Hi" becomes "<!DOCTYPE html><html><body>Hi</body></html>".
      if (isHtml)
      {
        if (!body.contains("<body>"))
          body = "<body>"+ body;
        if (!body.contains("</body>"))
          body = body +"</body>";
        if (!body.contains("<html>"))
          body = "<html>"+ body;
        if (!body.contains("</html>"))
          body = body +"</html>";
        if (!body.contains("<!DOCTYPE html>"))
          body = "<!DOCTYPE html>"+ body;
        emailIntent.putExtra(Intent.EXTRA_TEXT, StringUtils.htmlToSpanned(context, body));
      }
      else
       emailIntent.putExtra(Intent.EXTRA_TEXT, body);
    }
    // A single URI is put as one stream, even if it is null. With several, null URIs are left out
    // of the list.
    if (nUris == 1)
      emailIntent.putExtra(Intent.EXTRA_STREAM, attachments.get(0));
    else if (nUris > 1)
    {
      ArrayList<Uri> attachmentList = new ArrayList<Uri>();
      for (Uri uri: attachments)
        if (uri != null)
          attachmentList.add(uri);
      emailIntent.putExtra(Intent.EXTRA_STREAM, attachmentList);
    }
    // HTML bodies use "text/html". Otherwise several attachments use "text/plain" and zero or one
    // use "message/rfc822".
    emailIntent.setType(isHtml ? "text/html" : (nUris > 1 ? "text/plain" : "message/rfc822"));
    return startActivitySafely(context, emailIntent);
  }

  /**
   * An empty or null number returns false. Otherwise the trimmed number is opened in the dialer,
   * not called directly.
   */
  public static final boolean dialPhone(Context context, String phoneNumber)
  {
    if (StringUtils.isNotEmpty(phoneNumber))
    {
      String dialNumber = phoneNumber.trim();
      Intent dialIntent = new Intent(Intent.ACTION_DIAL);
      dialIntent.setData(StringUtils.parseAndroidUri("tel:" + dialNumber));
      return startActivitySafely(context, dialIntent);
    }
    return false;
  }

  /**
   * Views uri, adding a MIME type only when one is given. When permissionsForUri is true, the
   * viewing app is granted read and write access first. A null uri returns false.
   */
  private static final boolean viewUriWithType(Context context, Uri andoidUri, String mimeType, boolean permissionsForUri)
  {
    if (andoidUri != null)
    {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      if (mimeType != null)
        intent.setDataAndType(andoidUri, mimeType);
      else
        intent.setData(andoidUri);
      if (permissionsForUri)
        grantUriPermissions(context, intent, andoidUri);
      return startActivitySafely(context, intent);
    }
    return false;
  }

  public static final boolean viewPdfUri(Context context, Uri androidUri, boolean permissionsForUri)
  {
    return viewUriWithType(context, androidUri, "application/pdf", permissionsForUri);
  }

  public static final boolean viewVideoUri(Context context, Uri androidUri, boolean permissionsForUri)
  {
    return viewUriWithType(context, androidUri, "video/mp4", permissionsForUri);
  }

  /**
   * Parses an "intent:" URI string into an Intent and starts it. A syntax error is passed to
   * Tracer, and the method returns false; a null string also gives false.
   */
  public static final boolean startIntentUri(Context context, String intentUriString)
  {
    if (intentUriString != null)
    {
      try
      {
        Intent intent = Intent.parseUri(intentUriString, Intent.URI_INTENT_SCHEME);
        return startActivitySafely(context, intent);
      }
      catch (URISyntaxException syntax)
      {
        Tracer.assertEqualFlagged(IntentUtils.class, syntax, true);
      }
    }
    return false;
  }

  /**
   * Every launch path in this class ends here. A null context or intent returns false, and any
   * exception from startActivity, for example when no app can handle the intent, is shown as a
   * short toast and also returns false.
   */
  public static final boolean startActivitySafely(Context context, Intent intent)
  {
    if (context != null && intent != null)
    {
      try
      {
        context.startActivity(intent);
        return true;
      }
      catch (Exception ex)
      {
        Toast.makeText(context,
          ex.getLocalizedMessage(),
          Toast.LENGTH_SHORT).show();
      }
    }
    return false;
  }
}
