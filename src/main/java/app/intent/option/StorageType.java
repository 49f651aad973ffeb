/*
 * Enumerates the storage locations the app can use, each carrying the read and write permissions
 * it needs and whether it lies on external storage. Enum constants are built in declaration order,
 * so every shared-folder variant can copy the settings of the already built stSharedDataDir_ROOT.
 * Codes are plain ordinals, and fromCode finds them again by a linear search that falls back to
 * the first constant. getDirectory maps each shared-folder variant to a platform directory name or
 * a legacy folder name, and buildPath turns that into a path under the app's external files
 * directory.
 */
package app.intent.option;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.util.ArrayUtils;
import app.util2.PathUtil;
import app.util2.Permissions;

import java.io.File;

public enum StorageType {

    stInternalSd,
    stExternalSd(
            storagePermissions(true),
            storagePermissions(false),
            true
    ),
    stExternalSd_AppFolder(
            storagePermissions(true),
            storagePermissions(false),
            true
    ),
    stAsset,
    stAsset_WithBackup,
    stAsset_WithBackupExternal(
            storagePermissions(true),
            storagePermissions(false),
            true
    ),
    stCache,
    stExternalCache(
            legacyPermissions(true),
            legacyPermissions(false),
            true
    ),
    stSharedDataDir_ROOT(
            sharedPermissions(true),
            sharedPermissions(false),
            true
    ),
    /**
     * Copies ROOT's permissions and external flag; this works only because ROOT is declared, and
     * therefore constructed, before these constants.
     */
    stSharedDataDir_ALARMS(stSharedDataDir_ROOT),
    stSharedDataDir_AUDIOBOOKS(stSharedDataDir_ROOT),
    stSharedDataDir_DCIM(stSharedDataDir_ROOT),
    stSharedDataDir_DOCUMENTS(stSharedDataDir_ROOT),
    stSharedDataDir_DOWNLOADS(stSharedDataDir_ROOT),
    stSharedDataDir_MOVIES(stSharedDataDir_ROOT),
    stSharedDataDir_MUSIC(stSharedDataDir_ROOT),
    stSharedDataDir_NOTIFICATIONS(stSharedDataDir_ROOT),
    stSharedDataDir_PICTURES(stSharedDataDir_ROOT),
    stSharedDataDir_PODCASTS(stSharedDataDir_ROOT),
    stSharedDataDir_RINGTONES(stSharedDataDir_ROOT),
    stSharedDataDir_SCREENSHOTS(stSharedDataDir_ROOT);

    /**
     * Null for constants built with the no-argument constructor, and also null on KitKat and later
     * for constants whose permissions come from legacyPermissions.
     */
    private final Permissions.Permission[] readPermissions;
    private final Permissions.Permission[] writePermissions;
    /**
     * Computed once at construction: true when either permission array has at least one entry.
     */
    private final boolean permissionNeeded;
    private final boolean external;


    /**
     * Used by stInternalSd, stAsset, stAsset_WithBackup and stCache: no permissions and not
     * external.
     */
    private StorageType() {
        this(null, null, false);
    }

    private StorageType(StorageType other) {
        this.readPermissions = other.readPermissions;
        this.writePermissions = other.writePermissions;
        this.permissionNeeded = other.permissionNeeded;
        this.external = other.external;
    }

    private StorageType(Permissions.Permission[] readPermissions, Permissions.Permission[] writePermissions, boolean external) {
        this.readPermissions = readPermissions;
        this.writePermissions = writePermissions;
        this.permissionNeeded = ArrayUtils.length(readPermissions) > 0 || ArrayUtils.length(writePermissions) > 0;
        this.external = external;
    }

    /**
     * A null value maps to 0, which is also the code of stInternalSd.
     */
    public static final int ordinalOf(StorageType value) {
        return value != null ? value.getCode() : 0;
    }

    /**
     * Because codes equal ordinals, reordering or inserting constants changes the codes already
     * stored elsewhere. An unknown code such as -1 or 99 matches nothing and returns values[0],
     * stInternalSd.
     */
    public static final StorageType fromCode(int code) {
        final StorageType[] values = StorageType.values();
        boolean found = false;
        int index = 0;
        while (!found && index < values.length) {
            if (code == values[index].getCode()) found = true;
            else index++;
        }
        return found ? values[index] : values[0];
    }

    /**
     * value must not be null, because a switch on a null enum throws NullPointerException.
     * Constants without a case, such as stInternalSd or stSharedDataDir_ROOT, leave os_key null,
     * so the app's external files root is used.
     */
    public static final String getDirectory(Context context, StorageType value, String sub) {
        String os_key = null;
        // Empty by default, so only pre-Q audiobooks and screenshots, and pre-KitKat documents,
        // add a named folder to the path.
        String old_key = "";
        switch (value) {

            case stSharedDataDir_ALARMS:
                os_key = Environment.DIRECTORY_ALARMS;
                break;
            case stSharedDataDir_DCIM:
                os_key = Environment.DIRECTORY_DCIM;
                break;
            case stSharedDataDir_DOWNLOADS:
                os_key = Environment.DIRECTORY_DOWNLOADS;
                break;
            case stSharedDataDir_NOTIFICATIONS:
                os_key = Environment.DIRECTORY_NOTIFICATIONS;
                break;
            case stSharedDataDir_PICTURES:
                os_key = Environment.DIRECTORY_PICTURES;
                break;
            case stSharedDataDir_PODCASTS:
                os_key = Environment.DIRECTORY_PODCASTS;
                break;
            case stSharedDataDir_RINGTONES:
                os_key = Environment.DIRECTORY_RINGTONES;
                break;

            /* older versions fall back to a named subfolder */

            case stSharedDataDir_AUDIOBOOKS:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    os_key = Environment.DIRECTORY_AUDIOBOOKS;
                } else {
                    old_key = "Audiobooks";
                }
                break;
            case stSharedDataDir_SCREENSHOTS:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    os_key = Environment.DIRECTORY_SCREENSHOTS;
                } else {
                    old_key = "Screenshots";
                }
                break;

            case stSharedDataDir_DOCUMENTS:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    os_key = Environment.DIRECTORY_DOCUMENTS;
                } else {
                    old_key = "Documents";
                }
                break;

            case stSharedDataDir_MOVIES:
                os_key = Environment.DIRECTORY_MOVIES;
                break;
            case stSharedDataDir_MUSIC:
                os_key = Environment.DIRECTORY_MUSIC;
                break;
        }
        // Returns null when context is null or when the platform reports no external files
        // directory.
        return buildPath(context, os_key, old_key, sub);
    }

    /**
     * Joins, in this order, the directory's absolute path, old_key and sub, passing the text
     * through PathUtil.appendSlash after each piece.
     */
    private static final String buildPath(Context context, String os_key, String old_key, String sub) {
        if (context == null) return null;
        File p = context.getExternalFilesDir(os_key);
        if (p == null) return null;
        String d = p.getAbsolutePath();
        d = PathUtil.appendSlash(d);
        d += old_key;
        d = PathUtil.appendSlash(d);
        d += sub;
        d = PathUtil.appendSlash(d);
        return d;
    }

    /**
     * Returns null for a null value. forRead chooses the read array when true and the write array
     * when false.
     */
    public static final Permissions.Permission[] permissionsFor(StorageType value, boolean forRead) {
        return value != null ? value.getPermissions(forRead) : null;
    }

    /**
     * On KitKat and later this returns null, so stExternalCache and the shared-folder constants
     * need no permission there; earlier versions use the same single-permission arrays as external
     * SD.
     */
    private static final Permissions.Permission[] legacyPermissions(boolean forCache) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) return null;
        return storagePermissions(forCache);
    }

    private static final Permissions.Permission[] sharedPermissions(boolean forCache) {
        return legacyPermissions(forCache);
    }

    /**
     * Builds a fresh one-element array on each call: the read permission when forCache is true,
     * otherwise the write permission.
     */
    private static final Permissions.Permission[] storagePermissions(boolean forCache) {
        return forCache ?
                new Permissions.Permission[]{Permissions.Permission.permissionReadExternalStorage} :
                new Permissions.Permission[]{Permissions.Permission.permissionWriteExternalStorage};
    }

    public final boolean isExternal() {
        return this.external;
    }

    /**
     * A true argument returns readPermissions and false returns writePermissions.
     */
    public final Permissions.Permission[] getPermissions(boolean forCache) {
        return forCache ? readPermissions : writePermissions;
    }

    public final boolean needsPermission() {
        return permissionNeeded;
    }

    /**
     * Same as ordinal(), and the counterpart of fromCode.
     */
    public final int getCode() {
        return this.ordinal();
    }

}
