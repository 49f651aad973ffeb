/*
 * Maps a fixed set of app permissions to Android permission and group names, checks whether they
 * are granted, and requests the missing ones. All checks go through checkPermission against the
 * application context. Requests first drop empty names, granted names and names already collected.
 * Below API 23 nothing is requested, and the activity is told everything was granted. Rationale
 * dialogs are built from PermissionGroupInfo entries loaded through the package manager: a text
 * line first, then one line per group. System results become a denied list or a single toast of
 * distinct labels.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.os.Build;
import android.view.Gravity;
import androidx.core.app.ActivityCompat;
import app.util.ArrayUtils;
import app.util.ListUtils;
import app.util.MathUtils;
import app.util.StringUtils;
import app.text.TextBuilder;
import app.ui.widget.TextLabelField;
import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class Permissions {
  /**
   * Each constant resolves its Android permission name and group name from the running API level
   * at call time, so one constant can map to different names on different devices.
   */
  public enum Permission {

    permissionReadExternalStorage,
    permissionWriteExternalStorage,
    permissionCamera,
    permissionAccessFineLocation,
    permissionAccessCoarseLocation,
    permissionBluetoothScan,
    permissionBluetoothConnect;

    /**
     * Loads group info with metadata. Any exception, such as a group unknown on this device, is
     * logged and becomes null.
     */
    private static final PermissionGroupInfo loadGroupInfo(final PackageManager pm, final String groupName) {
      try {
        return pm.getPermissionGroupInfo(groupName, PackageManager.GET_META_DATA);
      } catch (final Exception e) {
        Tracer.assertEqual(Permissions.class, e);
      }
      return null;
    }

    /**
     * Null when there is no package manager or the constant has no group at this API level, as for
     * the camera below API 17.
     */
    private final PermissionGroupInfo findGroupInfo(final PackageManager pm) {
      PermissionGroupInfo grpInfo;
      if (pm != null) {
        final String gName = this.getGroupName();
        if (gName != null) {
          grpInfo = loadGroupInfo(pm, gName);
        } else {
          grpInfo = null;
        }
      } else {
        grpInfo = null;
      }
      return grpInfo;
    }

    /**
     * Matches case-insensitively against each constant's current permission name. Null, empty or
     * unknown input gives null. Below API 16 both storage constants resolve to the write name, so
     * the read constant, declared first, wins.
     */
    public static final Permission fromPermission(final String permission) {
      Permission found;
      if (!StringUtils.isEmpty(permission)) {
        found = null;
        for (final Permission p : Permission.values()) {
          if (permission.equalsIgnoreCase(p.getPermissionName())) {
            found = p;
            break;
          }
        }
      } else {
        found = null;
      }
      return found;
    }

    /**
     * A null list gives null. Null elements are skipped and duplicates are kept; the request
     * filter later compares each name with those already collected.
     */
    public static final List<String> toNames(final List<Permission> permissions) {
      List<String> names;
      if (permissions != null) {
        names = new ArrayList<String>();
        for (final Permission p : permissions) {
          if (p != null) {
            names.add(p.getPermissionName());
          }
        }
      } else {
        names = null;
      }
      return names;
    }

    public static final List<String> toNames(final Permission... permissions) {
      List<String> names;
      if (permissions != null) {
        names = new ArrayList<String>();
        for (final Permission p : permissions) {
          if (p != null) {
            names.add(p.getPermissionName());
          }
        }
      } else {
        names = null;
      }
      return names;
    }

    /**
     * READ_EXTERNAL_STORAGE is used only from API 16, so on older levels the read constant yields
     * the write permission name.
     */
    public final String getPermissionName() {
      final int apiVersion = android.os.Build.VERSION.SDK_INT;
      final String name;
      switch (this) {
        case permissionReadExternalStorage:
          if (apiVersion >= 16) {
            name = android.Manifest.permission.READ_EXTERNAL_STORAGE;
          } else {
            name = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
          }
          break;
        case permissionWriteExternalStorage:
          name = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
          break;
        case permissionCamera:
          name = android.Manifest.permission.CAMERA;
          break;
        case permissionAccessFineLocation:
          name = android.Manifest.permission.ACCESS_FINE_LOCATION;
          break;
        case permissionAccessCoarseLocation:
          name = android.Manifest.permission.ACCESS_COARSE_LOCATION;
          break;
        case permissionBluetoothScan:
          name = android.Manifest.permission.BLUETOOTH_SCAN;
          break;
        case permissionBluetoothConnect:
          name = android.Manifest.permission.BLUETOOTH_CONNECT;
          break;
        default:
          name = null;
          break;
      }
      return name;
    }

    /**
     * Pairs of constants share a group: both storage, both location, and both Bluetooth constants.
     * Several constants can therefore collapse into one rationale line. The camera has no group
     * below API 17.
     */
    public final String getGroupName() {
      final int apiVersion = android.os.Build.VERSION.SDK_INT;
      final String groupName;
      switch (this) {
        case permissionReadExternalStorage:
        case permissionWriteExternalStorage:
          groupName = android.Manifest.permission_group.STORAGE;
          break;
        case permissionCamera:
          if (apiVersion >= 17) {
            groupName = android.Manifest.permission_group.CAMERA;
          } else {
            groupName = null;
          }
          break;
        case permissionAccessFineLocation:
        case permissionAccessCoarseLocation:
          groupName = android.Manifest.permission_group.LOCATION;
          break;
        case permissionBluetoothScan:
        case permissionBluetoothConnect:
          groupName = android.Manifest.permission_group.NEARBY_DEVICES;
          break;
        default:
          groupName = null;
          break;
      }
      return groupName;
    }

    /**
     * Null when group info is missing, loading the label throws, or the label is empty.
     */
    private final String loadGroupLabel(final Context context) {
      final PackageManager pm = AppInfoUtil.getPackageManager(context);
      final PermissionGroupInfo grpInfo = this.findGroupInfo(pm);
      String cLabel = null;
      if (grpInfo != null) {
        try {
          final CharSequence label = grpInfo.loadLabel(pm);
          if (label.length() != 0) {
            cLabel = label.toString();
          }
        } catch (final Exception e) {
          Tracer.assertEqual(Permissions.class, e);
        }
      }
      return cLabel;
    }

    /**
     * Prefers the group label, so fine and coarse location show the same text. Otherwise the raw
     * permission name is used.
     */
    public final String getLabel(final Context context) {
      final String label;
      label = this.loadGroupLabel(context);
      return ((label != null) ? label : this.getPermissionName());
    }

    /**
     * Only when access is denied and notify is set does it show a toast with the label, and only
     * if the context resolves to an activity. The notice never changes the returned result.
     */
    final boolean checkOrNotify(final Context context, final boolean notify) {
      final boolean granted;
      final String permissionName = this.getPermissionName();
      granted = checkPermission(context, permissionName);
      if (!granted) {
        if (notify) {
          final Activity activity;
          activity = AppInfoUtil.getActivity(context);
          if (activity != null) {
            UiUtils.showToast(activity, "Access denied: " + this.getLabel(context), 1);
          }
        }
      }
      return granted;
    }

  }

  /**
   * Only PERMISSION_GRANTED counts; every other code counts as denied.
   */
  public static final boolean isGranted(final int grantResult) {
    return grantResult == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Returns null unless there is at least one group and the title, text and button resources all
   * resolve to non-empty text. A caller therefore gets either a complete dialog or none.
   */
  private static final FormDialog createRationaleDialog(final Context context, final PackageManager pm,
      final List<PermissionGroupInfo> permissionGroups, final int titleId, final int textId,
      final int buttonId) {
    final FormDialog dlg;
    if (!ListUtils.isNullOrEmpty(permissionGroups)
        && StringUtils.isNotEmpty(StringUtils.resourceText(context, titleId))
        && StringUtils.isNotEmpty(StringUtils.resourceText(context, textId))
        && StringUtils.isNotEmpty(StringUtils.resourceText(context, buttonId))) {
      dlg = new FormDialog();
      fillRationaleDialog(pm, dlg, permissionGroups, titleId, textId, buttonId);
    } else {
      dlg = null;
    }
    return dlg;
  }

  /**
   * Null when there is no package manager. The given group list is emptied while the dialog is
   * filled.
   */
  public static final FormDialog buildRationaleDialog(final Context context,
      final List<PermissionGroupInfo> permissionGroups, final int titleId, final int textId,
      final int buttonId) {
    final PackageManager pm;
    final FormDialog dlg;
    pm = AppInfoUtil.getPackageManager(context);
    if (pm != null) {
      dlg = createRationaleDialog(context, pm, permissionGroups, titleId, textId, buttonId);
    } else {
      dlg = null;
    }
    return dlg;
  }

  /**
   * Keeps each non-empty name that is not granted and not already found in the collected list by
   * indexOfNormalized. Null means nothing to request: the input was empty, everything is granted,
   * or the API level is below 23, where there are no runtime requests.
   */
  private static final List<String> filterRequestable(final Context context, final List<String> permissions) {
    List<String> filtered;
    if (!ListUtils.isNullOrEmpty(permissions)) {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        filtered = null;
        for (final String p : permissions) {
          if (StringUtils.isNotEmpty(p) && !checkPermission(context, p)
              && StringUtils.indexOfNormalized(filtered, p, true) < 0) {
            if (filtered == null) {
              filtered = new ArrayList<String>();
            }
            filtered.add(p);
          }
        }
      } else {
      /*
       * Permissions not requestable
       */
        filtered = null;
      }
    } else {
      filtered = null;
    }
    return filtered;
  }

  /**
   * Group names must not be null. Groups the package manager cannot load are dropped, and null is
   * returned when none resolve.
   */
  private static final List<PermissionGroupInfo> toGroupInfos(final PackageManager pm,
      final List<String> groupNames) {
    List<PermissionGroupInfo> infos;
    infos = null;
    for (final String grp : groupNames) {
      final PermissionGroupInfo grpInfo = Permission.loadGroupInfo(pm, grp);
      if (grpInfo != null) {
        if (infos == null) {
          infos = new ArrayList<PermissionGroupInfo>();
        }
        infos.add(grpInfo);
      }
    }
    return infos;
  }

  /**
   * Names that match no constant, or whose constant has no group, are skipped. Each group appears
   * once in first-seen order, so fine plus coarse location yields a single location entry.
   */
  private static final List<String> toGroupNames(final List<String> permissions) {
    List<String> groupNames;
    groupNames = null;
    for (final String permission : permissions) {
      final Permission perm = Permission.fromPermission(permission);
      if (perm != null) {
        final String gName = perm.getGroupName();
        if (StringUtils.isNotEmpty(gName)) {
          if (groupNames == null) {
            groupNames = new ArrayList<String>();
          }
          if (!groupNames.contains(gName)) {
            groupNames.add(gName);
          }
        }
      }
    }
    return groupNames;
  }

  private static final void fillRationaleDialog(final PackageManager pm, final FormDialog dlg,
      final List<PermissionGroupInfo> permissionGroups, final int titleId, final int textId,
      final int buttonId) {
    dlg.setCancelButton();
    dlg.setPositiveButtonText(buttonId);
    dlg.setNotCancelable();
    dlg.setTitleText(titleId);
    final TextLabelField line0 = new TextLabelField();
    line0.getTextBuilder().replaceWithInt(textId);
    dlg.addItem(line0);
    TextLabelField line;
    // Consumes the caller's list by removing entries from the front, so it is empty once the
    // dialog is filled.
    while (permissionGroups.size() > 0) {
      final PermissionGroupInfo grp = permissionGroups.remove(0);
      line = new TextLabelField();
      line.withDrawable(grp.icon);
      line.withGravity(Gravity.START | Gravity.CENTER_VERTICAL);
      boolean hasLabelNotNull;
      // The label comes from its resource id when that id is non-zero, otherwise from the loaded
      // label text. A description then follows in parentheses, as in "Label (description)". With
      // no label, only the description is written.
      if (grp.labelRes != 0) {
        line.getTextBuilder().appendInt(grp.labelRes);
        hasLabelNotNull = true;
      } else {
        final String label = StringUtils.toStringOrNull(grp.loadLabel(pm));
        if (StringUtils.isNotEmpty(label)) {
          line.getTextBuilder().appendText(label);
          hasLabelNotNull = true;
        } else {
          hasLabelNotNull = false;
        }
      }
      if (grp.descriptionRes != 0) {
        if (!hasLabelNotNull) {
          line.getTextBuilder().appendInt(grp.descriptionRes);
        } else {
          final TextBuilder txt = line.getTextBuilder();
          txt.appendText(" (");
          txt.appendInt(grp.descriptionRes);
          txt.appendText(")");
        }
      } else {
        // With no description resource, the description loaded through the package manager is
        // appended instead. It is wrapped in parentheses only if a label was written.
        final String desc = StringUtils.toStringOrNull(grp.loadDescription(pm));
        if (!hasLabelNotNull) {
          line.getTextBuilder().appendText(desc);
        } else {
          final TextBuilder txt = line.getTextBuilder();
          txt.appendText(" (");
          txt.appendText(desc);
          txt.appendText(")");
        }
      }
      dlg.addItem(line);
    }
  }

  /**
   * Adds the group of each denied constant for which the activity says a rationale should be
   * shown. Empty and already present group names are skipped, and no notice is shown. The list is
   * created on first add, so a null input can stay null.
   */
  private static final List<String> addRationaleNames(List<String> groupNames, final Activity activity,
      final EnumSet<Permission> permissions) {
    if (!ListUtils.isNullOrEmpty(permissions)) {
      String gName;
      for (final Permission perm : permissions) {
        if (!perm.checkOrNotify(activity, false) && activity.shouldShowRequestPermissionRationale(perm.getPermissionName())) {
          gName = perm.getGroupName();
          if (StringUtils.isNotEmpty(gName)
              && StringUtils.indexOfNormalized(groupNames, gName, true) < 0) {
            if (groupNames == null) {
              groupNames = new ArrayList<String>();
            }
            groupNames.add(gName);
          }
        }
      }
    }
    return groupNames;
  }

  /**
   * Permission names become distinct group names and then group infos; the result is null if none
   * map to a loadable group.
   */
  private static final List<PermissionGroupInfo> toPermissionGroups(final PackageManager pm, final List<String> strings) {
    final List<String> groupNames;
    groupNames = toGroupNames(strings);
    return ((groupNames != null) ? toGroupInfos(pm, groupNames) : null);
  }

  /**
   * The result holds group names, which getPermissionGroups resolves to group infos. Below API 23
   * it is null. Otherwise the first set's groups come before the second's, with none repeated.
   */
  private static final List<String> collectRationalePermissions(final Activity activity,
      final EnumSet<Permission> permissions1, final EnumSet<Permission> permissions2) {
    List<String> rationalePermissions;
    if (!ListUtils.isNullOrEmpty(permissions1) || !ListUtils.isNullOrEmpty(permissions2)) {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        rationalePermissions = addRationaleNames(null, activity, permissions1);
        rationalePermissions = addRationaleNames(rationalePermissions, activity, permissions2);
      } else {
        rationalePermissions = null;
      }
    } else {
    /*
     * Permissions not present
     */
      rationalePermissions = null;
    }
    return rationalePermissions;
  }

  /**
   * Permissions must not be null. Known names are shown by label and unknown names raw. Duplicate
   * labels collapse, so denied fine and coarse location produce a single entry.
   */
  public static final void showDenied(final Activity activity, final List<String> permissions) {
    if (activity != null && !permissions.isEmpty()) {
      final List<String> deniedLabels;
      deniedLabels = new ArrayList<String>();
      String label;
      for (final String dp : permissions) {
        final Permission permission;
        permission = Permission.fromPermission(dp);
        if (permission != null) {
          label = permission.getLabel(activity);
        } else {
          label = dp;
        }
        if (!deniedLabels.contains(label)) {
          deniedLabels.add(label);
        }
      }
      if (deniedLabels.size() > 0) {
        final String msg;
        msg = "Access denied: " + StringUtils.joinCollection(deniedLabels, ", ");
        UiUtils.showToast(activity, msg, 0);
      }
    }
  }

  /**
   * Only the first min(names, results) pairs are read, so three names with two results check two.
   * Labels are deduplicated into one toast, and nothing is shown when all are granted or any
   * argument is null.
   */
  public final static void reportDenied(final Activity activity, final String[] permissions, final int[] grantResults) {
    if ((activity != null) && (permissions != null) && (grantResults != null)) {
      final int pCount, rCount;
      pCount = permissions.length;
      rCount = grantResults.length;
      final int count;
      count = MathUtils.min(pCount, rCount);
      final List<String> deniedLabels;
      deniedLabels = new ArrayList<String>();
      for (int i = 0; i < count; i++) {
        if (!isGranted(grantResults[i])) {
          final String dp;
          String label;
          dp = permissions[i];
          final Permission permission;
          permission = Permission.fromPermission(dp);
          if (permission != null) {
            label = permission.getLabel(activity);
          } else {
            label = dp;
          }
          if (!deniedLabels.contains(label)) {
            deniedLabels.add(label);
          }
        }
      }
      if (deniedLabels.size() > 0) {
        final String msg;
        msg = "Access denied: " + StringUtils.joinCollection(deniedLabels, ", ");
        UiUtils.showToast(activity, msg, 0);
      }
    }
  }

  /**
   * Enum constants become names first, and null constants are dropped there.
   */
  public static final void requestPermissions(final BaseActivity activity, final int requestId,
      final Permission... permissions) {
    requestPermissions2(activity, requestId, Permission.toNames(permissions));
  }

  public static final void requestPermissions(final BaseActivity activity, final int requestId,
      final List<Permission> permissions) {
    requestPermissions2(activity, requestId, Permission.toNames(permissions));
  }

  public static final void requestPermissions2(final BaseActivity activity, final int requestId,
      final List<String> permissions) {
    if (activity != null) {
      final List<String> requestable;
      requestable = filterRequestable(activity, permissions);
      // Nothing left to request means the list was null or empty, all names were granted, or the
      // API level is below 23. That case is reported straight to the activity with grant-all set
      // and no arrays, without a system prompt.
      if (ListUtils.isNullOrEmpty(requestable)) {
      /*
       * No permission requestable
       */
        activity.dispatchPermissionResult(requestId, null, null, true /* grant-all */);
      } else {
        final String[] sPermissions;
        sPermissions = ListUtils.toStringArray(requestable);
        if (Tracer.debugEnabled) {
          final String sp;
          sp = StringUtils.joinArrayWith(sPermissions, ", ");
          Tracer.assertEqual(Permissions.class, "requestPermissions: " + sp);
        }
        // The system answers later through the activity's permission-result callback, using the
        // same request id.
        ActivityCompat.requestPermissions(activity, sPermissions, requestId);
      }
    }
  }

  /**
   * Group infos for the permissions in either set that are denied and warrant a rationale. Null
   * when there is no package manager or none qualify.
   */
  public static final List<PermissionGroupInfo> getPermissionGroups(final Activity activity,
      final EnumSet<Permission> permissions1, final EnumSet<Permission> permissions2) {
    final PackageManager pm;
    final List<PermissionGroupInfo> groupInfos;
    pm = AppInfoUtil.getPackageManager(activity);
    if (pm != null) {
      final List<String> permissions;
      permissions = collectRationalePermissions(activity, permissions1, permissions2);
      groupInfos = ((permissions != null) ? Permissions.toGroupInfos(pm, permissions) : null);
    } else {
      groupInfos = null;
    }
    return groupInfos;
  }

  /**
   * True only on API 23 or later when every listed permission wants a rationale. An empty list
   * gives true there and false below 23.
   */
  public static final boolean shouldShowAllRationale(final Activity owner, final List<String> permissions) {
    boolean showRationale;
    showRationale = false;
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      showRationale = true;
      for (final String permission : permissions) {
        if (!owner.shouldShowRequestPermissionRationale(permission)) {
          showRationale = false;
          break;
        }
      }
    }
    return showRationale;
  }

  /**
   * Unlike buildRationaleDialog, this takes permission names and derives the groups itself,
   * without removing those already granted.
   */
  public static final FormDialog createRationaleDialogFor(final Context context, final List<String> permissions,
      final int titleId, final int textId, final int buttonId) {
    final PackageManager pm;
    final FormDialog dlg;
    pm = AppInfoUtil.getPackageManager(context);
    if (pm != null) {
      final List<PermissionGroupInfo> permissionGroups;
      permissionGroups = toPermissionGroups(pm, permissions);
      dlg = createRationaleDialog(context, pm, permissionGroups, titleId, textId, buttonId);
    } else {
      dlg = null;
    }
    return dlg;
  }

  /**
   * grantAll short-circuits to true, as requestPermissions2 reports when nothing was requested.
   * Otherwise only the result codes are checked, and a null array or an empty result array counts
   * as granted.
   */
  public static final boolean allGranted(final String[] permissions, final int[] grantResults, final boolean grantAll) {
    boolean result;
    if (grantAll) {
      result = true;
    } else {
      result = true;
      if ((permissions != null) && (grantResults != null)) {
        for (final int grantResult : grantResults) {
          result = Permissions.isGranted(grantResult);
          if (!result) {
            break;
          }
        }
      }
    }
    return result;
  }

  /**
   * Walks to the longer array's length, and a name without a matching result counts as denied. For
   * example, names a and b with one granted result give [b]. Empty names are skipped, each name is
   * listed once, and null means none were denied.
   */
  public static final List<String> getDeniedPermissions(final String[] permissions, final int[] grantResults) {
    List<String> denied;
    final int gr;
    gr = ((grantResults != null) ? grantResults.length : 0);
    final int rs;
    rs = Math.max(ArrayUtils.length(permissions), gr);
    denied = null;
    for (int i = 0; i < rs; i++) {
      if (!((i < gr) && isGranted(grantResults[i]))) {
        final String p = ArrayUtils.elementAt(permissions, i);
        if (StringUtils.isNotEmpty(p)) {
          if (denied == null) {
            denied = new ArrayList<String>();
          }
          if (!denied.contains(p)) {
            denied.add(p);
          }
        }
      }
    }
    return denied;
  }

  /**
   * Checks the raw Android name directly rather than an enum constant, so no notice can be shown.
   */
  public static final boolean hasCoarseLocation(final Context context) {
    return checkPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  public static final boolean hasFineLocationPrompt(final Context context, final boolean prompt) {
    return hasPermission(context, Permission.permissionAccessFineLocation, prompt);
  }

  public static final boolean hasCamera(final Context context) {
    return hasPermission(context, Permission.permissionCamera);
  }

  public static final boolean hasNetworkState(final Context context) {
    return checkPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE);
  }

  private static final boolean hasReadStorage(final Context context) {
    return hasPermission(context, Permission.permissionReadExternalStorage);
  }

  /**
   * readOnly selects the read-storage check, otherwise write. Both go through the enum constants
   * without prompting.
   */
  public static final boolean hasStorage(final Context context, final boolean readOnly) {
    return readOnly ? hasReadStorage(context) : hasWriteStorage(context);
  }

  private static final boolean hasWriteStorage(final Context context) {
    return hasPermission(context, Permission.permissionWriteExternalStorage);
  }

  public static final boolean hasChangeNetworkState(final Context context) {
    return checkPermission(context, android.Manifest.permission.CHANGE_NETWORK_STATE);
  }

  public static final boolean hasWifiState(final Context context) {
    return checkPermission(context, android.Manifest.permission.ACCESS_WIFI_STATE);
  }

  /**
   * From API 31 on, connecting to a device needs BLUETOOTH_CONNECT and discovery BLUETOOTH_SCAN.
   */
  public static final boolean hasBluetooth(final Context context) {
    return checkPermission(context, android.os.Build.VERSION.SDK_INT >= 31 ? android.Manifest.permission.BLUETOOTH_CONNECT : android.Manifest.permission.BLUETOOTH);
  }

  public static final boolean hasBluetoothAdmin(final Context context) {
    return checkPermission(context, android.os.Build.VERSION.SDK_INT >= 31 ? android.Manifest.permission.BLUETOOTH_SCAN : android.Manifest.permission.BLUETOOTH_ADMIN);
  }

  public static final boolean hasChangeWifiState(final Context context) {
    return checkPermission(context, android.Manifest.permission.CHANGE_WIFI_STATE);
  }

  public static final boolean hasInternet(final Context context) {
    return checkPermission(context, android.Manifest.permission.INTERNET);
  }

  /**
   * Empty names are denied. With an application context, the check covers the calling process or
   * this app. Without one, the result is whatever AppInfoUtil.hasContext reports.
   */
  private static final boolean checkPermission(final Context context, final String permission) {
    boolean granted;
    granted = false;
    if (!StringUtils.isEmpty(permission)) {
      final Context appContext;
      appContext = AppInfoUtil.getAppContext(context);
      if (appContext != null) {
        granted = (android.content.pm.PackageManager.PERMISSION_GRANTED == appContext.checkCallingOrSelfPermission(permission));
      } else {
        granted = AppInfoUtil.hasContext(context);
      }
    }
    // Debug logging only: both outcomes are logged the same way, and the result is unaffected.
    if (Tracer.debugEnabled) {
      final String info;
      info = "Permission " + (granted ? "granted" : "denied") + ": " + permission;
      if (granted) {
        Tracer.assertEqual(Permissions.class, info);
      } else {
        Tracer.assertEqual(Permissions.class, info);
      }
    }
    return granted;
  }

  public static final boolean hasCameraPermission(final Context context) {
    return hasPermission(context, Permission.permissionCamera);
  }

  public static final boolean hasFineLocation(final Context context) {
    return hasFineLocationPrompt(context, false);
  }

  public static final boolean hasPermission(final Context context, final Permission permission) {
    return hasPermission(context, permission, false);
  }

  /**
   * A null permission counts as not granted, and no notice is shown.
   */
  public static final boolean hasPermission(final Context context, final Permission permission,
      final boolean prompt) {
    return ((permission != null) && permission.checkOrNotify(context, prompt));
  }

}
