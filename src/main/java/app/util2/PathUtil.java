/*
 * Resolves, opens, copies and renames app files across Android storage locations, and also reads
 * raw resources, assets and content URIs. getFileFor and getFileByType map a StorageType and sub
 * directory to a base path through resolveDirectory. getFileChecked then checks storage
 * permission, and createFile splits nested file names, waits until storage is usable and creates
 * directories for writable access. Failures are reported to Tracer and come back as null or false
 * rather than as exceptions.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.intent.option.StorageType;
import app.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class PathUtil {

    /**
     * The extension is the text after the last '.' anywhere in the path, so a dot in a directory
     * name counts: "dir.v2/file" yields "v2/file".
     */
    public static final boolean hasExtension(String path, String extension) {
        return StringUtils.equalsNullable(getExtension(path), extension);
    }

    public static final InputStream openResourceStream(final Context context, final int resourceId) {
        return openRawResource(context, resourceId);
    }

    public static final InputStream openRawResource(final Context context, final int resourceId) {
        // 0 is never a valid Android resource id, so it is treated as absent.
        if (context == null || resourceId == 0) {
            return null;
        }

        final Resources resources = context.getResources();

        if (resources != null) {
            try {
                // The caller owns and must close the returned stream; an unknown id is reported
                // and gives null.
                return resources.openRawResource(resourceId);
            } catch (Resources.NotFoundException ex) {
                Tracer.assertEqualFlagged(PathUtil.class, ex, true);
            }

            return null;
        }

        return null;
    }

    public static final int getResourceId(final Context context, final String finalUri) {
        if (context == null || finalUri == null) {
            return 0;
        }

        final String rootPath = "android.resource://" + AppInfoUtil.getPackageName2(context) + "/";

        if (finalUri.startsWith(rootPath)) {
            return StringUtils.toInt(substringFrom(finalUri, rootPath.length()));
        }

        return 0;
    }

    public static final String substringFrom(final String string, final int idx) {
        // Out-of-range indexes give "" instead of throwing, and an index equal to the length also
        // gives "".
        if (string == null || idx < 0 || idx > string.length()) {
            return "";
        }

        return string.substring(idx);
    }

    /**
     * The URI is built from the numeric id, not from a resource name.
     */
    public static final String getResourceUriString(final Context context, final int resourceId) {
        if (context != null) {
            return "android.resource://" + context.getPackageName() + "/" + resourceId;
        } else {
            return null;
        }
    }

    public static final Uri getResourceUri(final Context context, final int resourceId) {
        if (context != null) {
            return StringUtils.parseAndroidUri(getResourceUriString(context, resourceId));
        } else {
            return null;
        }
    }

    public static final Uri getFileUri(final Context context, final File file) {
        if (file == null) {
            return null;
        }

        // Where plain file URIs are allowed, they are returned directly. Otherwise the file is
        // shared through FileProvider under the authority "<package>.provider", which must match a
        // provider declared in the manifest whose configured paths include the file.
        if (ApiLevel.allowsFileUris()) {
            return Uri.fromFile(file);
        }

        final String packageName = AppInfoUtil.getPackageName2(AppInfoUtil.getAppContext(context));

        // Without a package name no authority can be built, so null is returned.
        if (StringUtils.isNotEmpty(packageName)) {
            return FileProvider.getUriForFile(context, packageName + ".provider", file);
        }

        return null;
    }

    public static final InputStream openUriStream(final Context context, final Uri uri) {
        final ContentResolver contentResolver = AppInfoUtil.getContentResolver(context);

        // A null resolver or URI gives null, and content that cannot be opened is reported and
        // also gives null.
        if (contentResolver != null && uri != null) {
            final InputStream result;

            try {
                result = contentResolver.openInputStream(uri);
            } catch (FileNotFoundException ex) {
                Tracer.assertEqualFlagged(PathUtil.class, ex, true);

                return null;
            }

            return result;
        }

        return null;
    }

    public static final InputStream openAssetStream(final Context context, final String assetRoot, final String entryName) {
        return openAssetStreamOrLog(context, assetRoot, entryName, true);
    }

    public static final InputStream openAssetStreamOrLog(final Context context, final String assetRoot, final String entryName, final boolean logOnError) {
        if (context == null || entryName == null) {
            return null;
        }

        try {
            final String rootPath;

            // An empty root reads the entry from the top of the asset tree. Otherwise the root
            // gets a trailing slash before the entry name is appended.
            if (assetRoot == null || assetRoot.length() <= 0) {
                rootPath = "";
            } else {
                rootPath = StringUtils.ensureTrailingSlash(assetRoot);
            }

            final AssetManager assets = context.getAssets();
            final String fullName = rootPath + entryName;

            return assets.open(fullName);
        } catch (IOException ex) {
            Tracer.assertEqualFlagged(PathUtil.class, ex, logOnError);
        }

        return null;
    }

    public static final File getFileFor(final Context context, final ItemRecord itemRecord, final boolean readOnly) {
        if (itemRecord != null) {
            // The record's label is used as the sub directory, its detail as the file name and its
            // kind as the storage type.
            return getFileByType(context, itemRecord.getLabel(), itemRecord.getDetail(), readOnly, itemRecord.getKind());
        } else {
            return null;
        }
    }

    public static final File getFileByType(final Context context, final String subDir, final String fileName, final boolean readOnly, final StorageType storageType) {
        final String directory = resolveDirectory(context, storageType, subDir);

        // A null directory, from a null or unhandled storage type or an unavailable location,
        // stops before any permission check.
        return directory != null ? getFileChecked(directory, fileName, readOnly, storageType, context) : null;
    }

    private static final String resolveDirectory(final Context context, final StorageType storageType, final String subDir) {
        if (storageType == null) {
            return null;
        }

        // A null sub directory is treated as empty, so the base directory itself is used.
        final String resolvedSubDir = subDir != null ? subDir : "";

        switch (storageType) {
            case stCache:
                return resolveCachePath(context, resolvedSubDir);

            case stExternalCache:
                return resolveExternalCachePath(context, resolvedSubDir);

            case stExternalSd:
                return resolveExternalSdPath(resolvedSubDir);

            case stExternalSd_AppFolder:
                return resolveAppFolderPath(context, resolvedSubDir);

            case stInternalSd:
                return resolveInternalPath(context, resolvedSubDir);

            // Both asset-backup types keep their copies under an "assetBackup/" folder, in
            // internal files or in the app folder respectively.
            case stAsset_WithBackup:
                return resolveInternalPath(context, "assetBackup/" + resolvedSubDir);

            case stAsset_WithBackupExternal:
                return resolveAppFolderPath(context, "assetBackup/" + resolvedSubDir);

            // Every shared media directory type is resolved by StorageType itself.
            case stSharedDataDir_ALARMS:
            case stSharedDataDir_AUDIOBOOKS:
            case stSharedDataDir_DCIM:
            case stSharedDataDir_DOCUMENTS:
            case stSharedDataDir_DOWNLOADS:
            case stSharedDataDir_MOVIES:
            case stSharedDataDir_MUSIC:
            case stSharedDataDir_NOTIFICATIONS:
            case stSharedDataDir_PICTURES:
            case stSharedDataDir_PODCASTS:
            case stSharedDataDir_RINGTONES:
            case stSharedDataDir_SCREENSHOTS:
            case stSharedDataDir_ROOT:
                return StorageType.getDirectory(context, storageType, resolvedSubDir);

            // Types not listed, including stAsset, have no directory and give null;
            // openStreamForType handles stAsset separately.
            default:
                return null;
        }
    }

    private static final String resolveCachePath(final Context context, final String subDir) {
        if (context == null) {
            return null;
        }

        final File cacheDir = context.getCacheDir();

        // The cache root and the combined path both end in a slash, so cache dir ".../cache" with
        // "img" gives ".../cache/img/".
        return appendSlash(appendSlash(cacheDir.getAbsolutePath()) + subDir);
    }

    private static final String resolveExternalCachePath(final Context context, final String subDir) {
        if (context == null) {
            return null;
        }

        final File cacheDir = context.getExternalCacheDir();

        // Android returns null here when external storage is not available.
        if (cacheDir == null) {
            return null;
        }

        return appendSlash(appendSlash(cacheDir.getAbsolutePath()) + subDir);
    }

    private static final String resolveExternalSdPath(final String subDir) {
        // No context is needed, because the sub directory is joined straight onto the external
        // storage root.
        final String sdcardRoot = AppInfoUtil.getExternalStoragePath();

        return removeDuplicateSlashes(sdcardRoot + subDir);
    }

    private static final String resolveInternalPath(final Context context, final String subDir) {
        final String filesRoot = AppInfoUtil.getFilesPath(context);

        // A null files root propagates as null.
        return filesRoot != null ? appendSlash(filesRoot + subDir) : null;
    }

    private static final String resolveAppFolderPath(final Context context, final String subDir) {
        final String appFolder = AppInfoUtil.getPackageStorageHash(context);

        return appFolder != null ? removeDuplicateSlashes(appFolder + subDir) : null;
    }

    public static final boolean writeStreamToFile(final InputStream inputStream, final File file, final boolean forceUnzip) {
        // Returns true only after the whole input was copied and the output was closed.
        if (file == null) {
            return false;
        }

        // A null input removes any existing file, so no earlier content stays behind under this
        // name.
        if (inputStream == null) {
            file.delete();

            return false;
        }

        try {
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return false;
                }
            }

            // When forceUnzip is true the bytes go through a gzip compressor; otherwise they are
            // copied unchanged. In both cases an existing file is overwritten from the start.
            final OutputStream target = forceUnzip ? new GZIPOutputStream(new FileOutputStream(file)) : new FileOutputStream(file);

            final byte[] buffer = new byte[1024];
            int len = 0;

            // The copy ends when read returns 0 or -1. The input stream is left open for its owner
            // to close.
            while ((len = inputStream.read(buffer)) > 0) {
                target.write(buffer, 0, len);
            }

            target.flush();
            target.close();

            return true;
        } catch (IOException ex) {
            Tracer.assertEqualFlagged(PathUtil.class, ex, true);
            // A failed copy deletes the partly written file.
            file.delete();

            return false;
        }
    }

    /**
     * Returns null for a null or missing file, and the caller must close any stream it gets.
     */
    public static final FileInputStream openFileInput(final File file) {
        FileInputStream fileInputStream = null;

        try {
            if (file != null) {
                if (file.exists()) {
                    fileInputStream = new FileInputStream(file);
                } else {
                    if (Tracer.debugEnabled) {
                        Tracer.assertEqual(PathUtil.class, "File " + file.getAbsolutePath() + " does not exist.");
                    }
                }
            }
        } catch (FileNotFoundException | NullPointerException ex) {
            Tracer.assertEqualFlagged(PathUtil.class, ex, true);
        }

        return fileInputStream;
    }

    public static final InputStream openFileStream(final File file, final boolean gzipped) {
        final FileInputStream fileInputStream = openFileInput(file);

        // GZIPInputStream reads the gzip header on construction, so a file that is not gzip data
        // fails here and gives null.
        if (gzipped && fileInputStream != null) {
            try {
                return new GZIPInputStream(fileInputStream);
            } catch (IOException ex) {
                Tracer.assertEqualFlagged(PathUtil.class, ex, true);

                return null;
            }
        }

        return fileInputStream;
    }

    public static final byte[] readFileBytes(final File file) {
        final InputStream inStream = PathUtil.openFileInput(file);

        if (file != null && inStream != null) {
            // The buffer is sized from the file length at call time and filled by a single read
            // call.
            final byte[] result = new byte[(int) file.length()];

            try {
                inStream.read(result);
            } catch (IOException ex) {
                Tracer.assertEqualFlagged(PathUtil.class, ex, true);
                return null;
            }

            PathUtil.closeStream(inStream);

            return result;
        }

        return null;
    }

    public static final FileOutputStream openFileOutput(final File file) {
        if (file == null) {
            return null;
        }

        FileOutputStream fileOutputStream = null;

        try {
            // FileOutputStream truncates an existing file; a failure to open it is reported and
            // gives null.
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException ex) {
            Tracer.assertEqualFlagged(PathUtil.class, ex, true);
        }

        return fileOutputStream;
    }

    public static final boolean closeStream(final InputStream inStream) {
        return IoUtils.closeQuietly(inStream);
    }

    public static final boolean renameFile(final File sourceFile, final File targetFile, final boolean forceDeleteTargetIfExists) {
        // The short-circuit order matters here. The target is deleted only when it exists and
        // forceDeleteTargetIfExists is true, and a failed delete also aborts before any rename.
        if (sourceFile == null || targetFile == null || (targetFile.exists() && (!forceDeleteTargetIfExists || !targetFile.delete()))) {
            if (Tracer.debugEnabled) {
                Tracer.assertNotEqual(PathUtil.class, "Can't rename file!");
            }

            return false;
        }

        if (Tracer.debugEnabled) {
            Tracer.assertSame(PathUtil.class, "Rename file '" + sourceFile.getAbsolutePath() + "' to '" + targetFile.getAbsolutePath() + "'");
        }

        return sourceFile.renameTo(targetFile);
    }

    public static final boolean deleteFile(final File file) {
        if (Tracer.debugEnabled) {
            if (file != null) {
                Tracer.assertNotSame(PathUtil.class, "Delete File: " + file.getAbsolutePath());
            }
        }

        // Success also covers a file that was already absent, where delete fails but exists is
        // false.
        return file != null && (file.delete() || !file.exists());
    }

    public static final String getExtension(final String string) {
        return getExtensionWithDot(string, false);
    }

    public static final String getExtensionWithDot(final String string, final boolean withDot) {
        if (string == null) {
            return "";
        }

        // Examples: "a.tar.gz" gives "gz", or ".gz" with the dot; "name." gives "" or "."; a
        // string with no dot gives "".
        final int puntoIdx = string.lastIndexOf('.');

        if (puntoIdx >= 0) {
            return string.substring(puntoIdx + (withDot ? 0 : 1));
        }

        return "";
    }

    public static final String getFileBaseName(final String fileName) {
        if (StringUtils.isNotEmpty(fileName)) {
            // Both branches below end with the text after the last '/'. With an extension, the
            // name is cut at the last dot and the same extension is added back; without one,
            // namePart is used as it is. For example, "dir/my%20file.txt" becomes "my%20file.txt"
            // before it goes through StringUtils.decodeUrl.
            final String extension = PathUtil.getExtension(fileName.substring(fileName.lastIndexOf('/') + 1));
            final String namePart = fileName.substring(fileName.lastIndexOf('/') + 1, fileName.length());
            String result = namePart;

            final int puntoIdx = result.lastIndexOf('.');

            if (puntoIdx >= 0) {
                result = result.substring(0, puntoIdx);
            }

            if (StringUtils.isNotEmpty(extension)) {
                result += "." + extension;
            } else {
                result = namePart;
            }

            return StringUtils.nullToEmpty(StringUtils.decodeUrl(result));
        } else {
            return "";
        }
    }

    public static final boolean copyStreamToFile(final InputStream inputStream, final File file) {
        return writeStreamToFile(inputStream, file, false);
    }

    public static final boolean copyStreamToFileOrDelete(final InputStream inputStream, final File file, final boolean deleteIfExists) {
        boolean error = false;
        boolean inputClosed = false;

        // Copying is refused when the input or the file is null, or when the file exists and
        // either deleteIfExists is false or the deletion fails.
        if (inputStream == null || file == null || (file.exists() && (!deleteIfExists || !file.delete()))) {
            error = true;
        } else {
            final OutputStream outStream;

            try {
                final File parentDir = file.getParentFile();

                // Missing parent directories are created first. If that fails, opening the output
                // throws FileNotFoundException and the copy counts as failed.
                if (parentDir != null) {
                    parentDir.mkdirs();
                }

                outStream = new FileOutputStream(file.getAbsoluteFile());

                final byte buffer[] = new byte[1024];
                int numRead = 0;

                while ((numRead = inputStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, numRead);
                }

                // On success the input is closed here, and inputClosed records that so it is not
                // closed a second time below.
                inputStream.close();
                inputClosed = true;
                outStream.flush();
                outStream.close();
            } catch (FileNotFoundException ex) {
                Tracer.assertEqualFlagged(PathUtil.class, ex, true);
                error = true;
            } catch (IOException ex) {
                Tracer.assertEqualFlagged(PathUtil.class, ex, true);

                error = true;
            }
        }

        // the input stream is only closed here if the copy did not already close it
        if (error && !inputClosed) {
            closeStream(inputStream);
        }

        if (Tracer.debugEnabled) {
            final String fileName = file != null ? file.getAbsolutePath() : "";

            if (!error) {
                Tracer.assertSame(PathUtil.class, "File copied to " + fileName);
            } else {
                Tracer.assertNotEqual(PathUtil.class, "File cannot copied to " + fileName);
            }
        }

        return !error;
    }

    private static final File getFileChecked(final String subDir, final String fileName, final boolean readOnly, final StorageType storageType, final Context context) {
        // Only storage types that need permission are checked. Without that permission the lookup
        // returns null without touching storage.
        if (storageType != null && storageType.needsPermission() && !Permissions.hasStorage(context, readOnly)) {
            if (Tracer.debugEnabled) {
                final String folder = StringUtils.nullToEmpty(getDirectoryPath(subDir));

                Tracer.assertNotEqual(PathUtil.class, "Cannot access file: " + folder + fileName + ", Permission denied!");
            }

            return null;
        } else {
            // isExternal decides whether createFile waits on the external storage state.
            return createFile(subDir, fileName, readOnly, storageType != null && storageType.isExternal());
        }
    }

    private static final File createFile(final String subDir, String fileName, final boolean readOnly, final boolean isExternal) {
        String realSubDir = subDir;

        // A file name that contains slashes is split so its leading parts join the sub directory:
        // subDir "/data/files/" with "a/b/c.txt" gives "/data/files/a/b/" and "c.txt". A null
        // subDir starts from "", which leaves a relative path.
        if (StringUtils.containsChar(fileName, '/')) {
            if (realSubDir == null) {
                realSubDir = "";
            }

            final String[] subDirAndFile = StringUtils.splitOrEmpty(fileName, "\\/");
            final int lastIdx = subDirAndFile.length - 1;

            for (int idx = 0; idx < lastIdx; ++idx) {
                realSubDir += subDirAndFile[idx] + "/";
            }

            fileName = subDirAndFile[lastIdx];
        }

        if (Tracer.debugEnabled) {
            final String folder = StringUtils.nullToEmpty(appendSlash(realSubDir));
            final String file = StringUtils.nullToEmpty(fileName);

            Tracer.assertEqual(PathUtil.class, "get File from " + folder + file + "; " + (readOnly ? "readOnly" : "readWrite"));
        }

        // The calling thread blocks here until storage is usable or the waiter gives up.
        if (waitForStorage(readOnly, isExternal)) {
            // Directories are created only for writable access. A failure is reported, and the
            // File is still returned.
            if (realSubDir != null && !readOnly) {
                try {
                    new File(realSubDir).mkdirs();
                } catch (Exception ex) {
                    Tracer.assertEqualFlagged(PathUtil.class, ex, true);
                }
            }

            // An empty file name returns the directory itself as a File; no file is created on
            // disk.
            return fileName == null || fileName.length() <= 0 ? (realSubDir != null ? new File(realSubDir) : null) : new File(realSubDir, fileName);
        }

        return null;
    }

    // Polls the storage state on a helper thread until it is usable or the attempts run out.
    private static final boolean waitForStorage(final boolean readOnly, final boolean isExternal) {
        // Storage that is already usable returns at once, without starting a thread.
        if (!canAccessStorage(readOnly, isExternal)) {
            final PermissionWaiter permissionWaiter = new PermissionWaiter(readOnly, isExternal);

            permissionWaiter.start();

            // The waiter is checked every 50 ms, and it finishes after at most 10 attempts spaced
            // 500 ms apart, about five seconds in all. An interrupt of the calling thread is
            // reported and the wait continues.
            while (!permissionWaiter.isFinished()) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {
                    Tracer.assertEqualFlagged(PathUtil.class, ex, true);
                }
            }

            return permissionWaiter.isGranted();
        }

        return true;
    }

    private static final boolean canAccessStorage(final boolean readOnly, final boolean isExternal) {
        return readOnly ? canReadStorage(isExternal) : canWriteStorage(isExternal);
    }

    private static final boolean canReadStorage(final boolean isExternal) {
        // Internal storage always counts as readable. External storage must be mounted, and
        // read-only mounts are accepted.
        if (isExternal) {
            final String state = Environment.getExternalStorageState();

            if (Environment.MEDIA_MOUNTED.equals(state)) {
                return true;
            }

            if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                return true;
            }

            if (Tracer.debugEnabled) {
                Tracer.assertNotEqual(PathUtil.class, "canReadStorage-state: " + state);
            }

            return false;
        }

        return true;
    }

    private static final boolean canWriteStorage(final boolean isExternal) {
        // Writing to external storage needs a fully mounted state, so a read-only mount is
        // refused.
        if (isExternal) {
            final String state = Environment.getExternalStorageState();

            if (Environment.MEDIA_MOUNTED.equals(state)) {
                return true;
            }

            if (Tracer.debugEnabled) {
                Tracer.assertNotEqual(PathUtil.class, "canWriteStorage-state: " + state);
            }

            return false;
        }

        return true;
    }

    public static final String getDirectoryPath(final String dirName) {
        return dirName == null ? null : PathUtil.stripSlashes(dirName);
    }

    public static final String appendSlash(final String dirName) {
        return StringUtils.ensureSuffix(dirName, "/");
    }

    public static final String stripSlashes(final String dirName) {
        return StringUtils.ensureSuffixChar(dirName, '/');
    }

    public static final String removeDuplicateSlashes(final String path) {
        return StringUtils.ensureSuffixRaw(path, "/");
    }

    public static final InputStream openStreamForType(final Context context, final String subDir, final String fileName, final boolean readOnly, final StorageType storageType) {
        if (storageType != null) {
            switch (storageType) {
                // Plain assets are always read from the packaged assets.
                case stAsset:
                    return openAssetStream(context, subDir, fileName);

                case stAsset_WithBackup:
                case stAsset_WithBackupExternal:
                    // Backup types read the copied file when a File can be resolved, and fall back
                    // to the packaged asset only when none can.
                    final File file = getFileByType(context, subDir, fileName, readOnly, storageType);

                    return file == null ? openAssetStream(context, subDir, fileName) : openFileInput(file);
            }
        }

        // All other types open the resolved file directly, and a null File gives null.
        return openFileInput(getFileByType(context, subDir, fileName, readOnly, storageType));
    }

    public static final InputStream openStream(final Thread thread, final Context context, final String subDir, final String fileName, final boolean readOnly, final StorageType storageType) {
        return openStreamForType(context, subDir, fileName, readOnly, storageType);
    }

    /**
     * Helper thread behind waitForStorage. Every field read or write after construction goes
     * through a synchronized method, so the polling thread sees granted and finished together.
     */
    private final static class PermissionWaiter extends Thread {

        private final boolean readOnly;
        private final boolean isExternal;
        private boolean granted = false;
        private boolean finished = false;

        private PermissionWaiter(final boolean readOnly, final boolean isExternal) {
            this.readOnly = readOnly;
            this.isExternal = isExternal;
        }

        private final synchronized void setGranted(final boolean granted) {
            this.granted = granted;
            // finished is set in the same locked step as granted, so once isFinished is true,
            // isGranted holds the final answer.
            this.finished = true;
        }

        private final synchronized boolean checkPermission() {
            return PathUtil.canAccessStorage(readOnly, isExternal);
        }

        private final synchronized boolean isFinished() {
            return finished;
        }

        private final synchronized boolean isGranted() {
            return granted;
        }

        @Override
        public final void run() {
            boolean pass = false;
            int tries = 0;

            // Up to 10 checks with 500 ms pauses between them; the loop stops at the first
            // success.
            do {
                pass = checkPermission();

                if (!pass) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ex) {
                        Tracer.assertEqualFlagged(PathUtil.class, ex, true);
                    }
                }

                ++tries;
            } while (!pass && tries < 10);

            setGranted(pass);

            interrupt();
        }
    }

}
