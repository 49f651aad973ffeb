/*
 * Runs a load on its own thread with a file cache in front of it. loadAndDeliver first parses the
 * stored file if it is younger than maxAge; otherwise it calls the subclass's loadContent, then
 * writes a fresh result to the stored file or falls back to the stored copy when loading returned
 * null. Subclasses supply parsing, storing, loading and delivery, while path, filename and storage
 * select the file through PathUtil. The started and running flags stop startLoading from starting
 * the thread twice during one load.
 */
package app.mime;

import android.content.Context;

import app.intent.option.StorageType;
import app.util.DateTimeUtils;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.PathUtil;
import app.util2.ThreadWaiter;
import app.util2.Tracer;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class CachedUrlLoader<IdentifierType, Filetype> extends UrlLoader<IdentifierType> {
    private String path = null;
    private String filename = null;
    private StorageType storage = StorageType.stInternalSd;
    /**
     * Cache lifetime in milliseconds; with 0 or less the freshness check is skipped, so every load
     * calls loadContent first.
     */
    private long maxAge = 0L;
    /**
     * When true, the freshness check also deletes sibling files whose modification time is at or
     * before the cutoff.
     */
    private boolean deleteOld = false;
    private boolean started = false;
    private boolean running = false;

    protected CachedUrlLoader(Context context) {
        this(context, true);
    }

    protected CachedUrlLoader(Context context, boolean cacheEnabled) {
        super(context, cacheEnabled);
    }

    /**
     * Passes cacheEnabled false, so this loader is not registered with ThreadCollector.
     */
    protected CachedUrlLoader(ContextHelper cacheHelper) {
        this(cacheHelper.getContext(), false);
    }

    /**
     * maximumDeleteAge is an absolute epoch-millisecond cutoff, not an age. Non-directory files
     * with a nonzero modification time at or before it are deleted; files reporting 0, which
     * File.lastModified returns when no time is available, are kept. Failed deletes are ignored.
     */
    private static final void deleteOlderFiles(File curCacheFile, long maximumDeleteAge) {
        File parentFile = curCacheFile.getParentFile();
        if ((parentFile == null) || !parentFile.isDirectory())
            return;

        File[] files = parentFile.listFiles();

        List<File> filesToDelete = null;

        long lastModified;

        if (files != null) {
            for (File file : files) {
                if (!file.isDirectory()) {
                    lastModified = file.lastModified();

                    if (lastModified != 0L) {
                        if (lastModified <= maximumDeleteAge) {
                            if (filesToDelete == null)
                                filesToDelete = new ArrayList<>();

                            filesToDelete.add(file);
                        }
                    }
                }
            }
        }

        if (filesToDelete != null) {
            if (Tracer.debugEnabled) {
                Date maximumDeleteAgeDate = new Date(maximumDeleteAge);

                String filename;

                for (File file : filesToDelete) {
                    filename = String.valueOf(file);

                    Date maximumAgeDate = new Date(file.lastModified());

                    String lastModifiedDate = DateTimeUtils.formatOrEmpty(maximumAgeDate);
                    String maximumDeleteAgeDateText = DateTimeUtils.formatOrEmpty(maximumDeleteAgeDate);

                    Tracer.assertEqual(CachedUrlLoader.class, "remove file: " + filename + ", lastModified: " + lastModifiedDate + ", maximumDeleteAge: " + maximumDeleteAgeDateText);

                    file.delete();
                }
            } else {
                for (File file : filesToDelete) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Any existing file is deleted first, and if that delete fails the result goes through
     * processResult without being stored. The File is then resolved again and passed to storeFile,
     * whose return value becomes the delivered result.
     */
    private final Filetype writeStoredFile(Filetype result) {
        if (Tracer.debugEnabled)
            Tracer.assertEqual(this, "writeStoredFile: path: " + path + "; filename: " + filename + "; storage: " + storage);

        boolean temporary = useTempFile();

        File file = getStoredFile(false, temporary);

        if (file != null) {
            if (file.exists()) {
                if (!file.delete())
                    return processResult(result);
            }

            file = getStoredFile(false, temporary);

            if (file != null)
                return storeFile(result, file);
        }

        return processResult(result);
    }

    /**
     * Returns null when PathUtil opens no stream, which loadAndDeliver treats as nothing cached.
     */
    private final Filetype useStoredFile() {
        if (Tracer.debugEnabled)
            Tracer.assertEqual(this, "useStoredFile: path: " + path + "; filename: " + filename + "; storage: " + storage);

        InputStream stream = PathUtil.openStream(this, getContext(), path, filename, true, storage);

        return (stream == null) ? null : parseStream(stream);
    }

    /**
     * Example: with maxAge 60000 and the current time T, the cutoff is T-60000. A file modified at
     * T-30000 gives true, and one modified at T-90000 gives false. With deleteOld the cleanup runs
     * first and may delete that stale file, which then reports no time and yields false.
     */
    private final boolean useFallbackFileInsteadOfNet() {
        boolean result = false;

        if ((maxAge > 0L) && hasFilename()) {
            File file = getStoredFile(true, false);

            if (file == null)
                return false;

            Date curDate = new Date();
            long time = curDate.getTime();
            long maximumDeleteAge = time - maxAge;

            if (deleteOld)
                deleteOlderFiles(file, maximumDeleteAge);

            long lastModified = 0L;
            if (file.exists())
                lastModified = file.lastModified();

            if (lastModified != 0L)
                result = lastModified > maximumDeleteAge;
            else
                return false;

            if (Tracer.debugEnabled) {
                String lastModifiedDate = "";
                lastModifiedDate += DateTimeUtils.formatOrEmpty(new Date(lastModified));

                String curDateDate = "";
                curDateDate += DateTimeUtils.formatOrEmpty(curDate);

                long diff = time - lastModified;
                String diffText = "";
                String mSec = " ms";
                diffText += StringUtils.formatLong(diff) + mSec;

                String cacheDateText = StringUtils.formatLong(maxAge) + mSec;

                Tracer.assertEqual(this, "useFallbackFileInsteadOfNet: File-Date: " + lastModifiedDate + "; Current-Date: " + curDateDate + "; Distance: " + diffText + ", UseFallbackIf: <" + cacheDateText + ", UseFallback: " + result);
            }
        }

        return result;
    }

    final File getStoredFile(boolean create, boolean temporary) {
        String curFilename = filename;

        // With a temporary file the suffix is appended, e.g. "feed" becomes "feed.tmp".
        if (temporary && StringUtils.isNotEmpty(filename))
            curFilename += ".tmp";

        return PathUtil.getFileByType(getContext(), path, curFilename, create, storage);
    }

    protected abstract Filetype parseStream(InputStream content);

    protected abstract Filetype storeFile(Filetype result, File writtenFile);

    protected abstract void deliverResult(Filetype result);

    /**
     * Used for a loaded result that could not be written to the stored file; by default it is
     * returned unchanged.
     */
    protected Filetype processResult(Filetype result) {
        return result;
    }

    protected boolean shouldRun() {
        return true;
    }

    protected abstract Filetype loadContent();

    /**
     * When a filename is set, a null load falls back to the stored file whatever its age, and a
     * non-null load is written to it. Any exception is logged and skips delivery. The finally
     * block always releases ThreadWaiter and clears running, so startLoading can start the loader
     * again.
     */
    protected final Filetype loadAndDeliver() {
        Filetype result = null;

        try {
            ThreadWaiter.waitFor(this);

            boolean mightHaveSavedState = useFallbackFileInsteadOfNet();

            if (mightHaveSavedState)
                result = useStoredFile();

            if (result == null) {
                result = loadContent();

                if (hasFilename()) {
                    if (result == null)
                        result = useStoredFile();
                    else
                        result = writeStoredFile(result);
                }
            }

            deliverResult(result);
        } catch (Exception e) {
            Tracer.assertNotEqual(this, e);
        } finally {
            ThreadWaiter.release(this);

            running = false;
        }

        return result;
    }

    protected void onFinished() {
    }

    // whether the stored file gets a ".tmp" suffix
    boolean useTempFile() {
        return false;
    }

    @Override
    public final void run() {
        if (shouldRun()) {
            loadAndDeliver();

            onFinished();
        }

        // Runs even when shouldRun declined, so the connection is always dropped and the thread
        // removed from ThreadCollector.
        interrupt();
    }

    public void startLoading() {
        if (Tracer.debugEnabled)
            Tracer.assertEqual(this, "start()");

        // Because started is reset whenever nothing is running, the guard only blocks a second
        // start while a load is in progress.
        if (!running)
            started = false;

        if (!started) {
            running = true;
            started = true;

            super.start();
        }
    }

    @Override
    public final void start() {
        startLoading();
    }

    final boolean hasFilename() {
        return filename != null;
    }
}
