/*
 * Writes one URL download, or set Base64 content, into a named file in a chosen storage location,
 * and reports progress and the resulting file to a ProgressListener. Callers configure it with the
 * setters, and getTagStore starts the thread. run resolves the target, downloads only when the
 * file is missing or overwrite is set, and passes the result to notifyFinished. Downloads are
 * serialized across all instances through the static downloadActive flag. Data goes into a "._tmp"
 * file that is renamed to the final name after the copy.
 */
package app.mime;

import android.app.Activity;
import android.content.Context;

import app.intent.option.StorageType;
import app.util.ArrayUtils;
import app.util.StringUtils;
import app.util2.Base64Utils;
import app.util2.BitFlags;
import app.util2.PathUtil;
import app.util2.ItemRecord;
import app.util2.Record;
import app.util2.ThreadWaiter;
import app.util2.Tracer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public final class FileDownloader<IdentifierType> extends UrlLoader<IdentifierType> {

	private final Activity activity;
	private final int filterFlags;
	/**
	 * Shared by every instance. While it is set, any other download call polls until it clears.
	 */
	private static volatile boolean downloadActive;
	private ProgressListener<IdentifierType> listener = null;
	private String url2 = null;
	private String fileName = null;
	private StorageType storageType = StorageType.stInternalSd;
	private boolean overwrite = false;
	private boolean deleteEmpty = false;
	private boolean compressed = false;
	private boolean started = false;
	private String content = null;

	public FileDownloader(final Context context, final Activity activity) {
		this(context, activity, 0);
	}

	public FileDownloader(final Context context, final Activity activity, final int filterFlags) {
		super(context, true);
		this.activity = activity;
		this.filterFlags = filterFlags;
	}

	public FileDownloader(final Context context, final boolean useCache, final int filterFlags) {
		super(context, useCache);
		this.activity = null;
		this.filterFlags = filterFlags;
	}

	/**
	 * Does nothing once interrupted or when no listener is set. Without an activity, onFileReady
	 * runs on this thread. With one, onFileSaved runs here and onFileReady is posted to the UI
	 * thread through a captured reference, because the field is cleared there. Listener exceptions
	 * are caught and traced, so run still reaches cancel.
	 */
	private synchronized void notifyFinished(final File outputFile) {
		if (!isInterrupted() && (listener != null)) {
			//notify listener
			try {
				if (activity == null) {
					listener.onFileReady(this, outputFile);
					listener = null;
				} else {
					final ProgressListener<IdentifierType> currentListener = listener;
					listener.onFileSaved(this, outputFile);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							currentListener.onFileReady(FileDownloader.this, outputFile);
							listener = null;
						}
					});
				}
			} catch (Exception ex) {
				Tracer.assertNotEqual(this, ex);
			}
		}
	}

	private void notifyProgress(final long actSize, final long maxSize) {
		if (listener != null && !isInterrupted()) {
			//notify listener
			if (Tracer.debugEnabled) {
				Tracer.assertEqual(this, "actSize: " + (float) actSize / 1024.0F + "KB / " + (float) maxSize / 1024.0F + "KB");
			}
			try {
				listener.onProgress(this, actSize, maxSize);
			} catch (Exception ex) {
				Tracer.assertNotEqual(this, ex);
			}
		}
	}

	/**
	 * Returns the final file, a file that may no longer exist, or null after an interrupt or a
	 * deleted failure; getActivity filters out a missing file.
	 */
	private File download(final String directory) {
		boolean active = false;
		File outputFile = null;
		try {
			// Waiters sleep while holding the class lock, so they queue on the lock itself. The
			// flag is cleared at the end only if this call set it, which active tracks.
			synchronized (FileDownloader.class) {
				while (downloadActive) {
					Thread.sleep(100);
				}
				downloadActive = true;
			}
			active = true;
			long fileSize = 0L;
			boolean fromUrl = false;
			try {
				if (ThreadWaiter.waitFor(this)) {
					try {
						//try to create temp-file
						outputFile = PathUtil.getFileByType(getContext(), directory, fileName + "._tmp", false, storageType);
						if (outputFile != null) {
							//try to open inputStream
							// Set content is written as it is; otherwise the URL is downloaded.
							InputStream inputStream = content != null ? new ByteArrayInputStream(Base64Utils.decode(content)) : openStream(compressed);
							// The asset fallback applies only when no stream opened and the
							// storage type is an asset-with-backup kind. Every other path, set
							// content included, counts as fromUrl and takes the content length as
							// the size.
							if ((inputStream == null) && ((storageType == StorageType.stAsset_WithBackup) || (storageType == StorageType.stAsset_WithBackupExternal))) {
								inputStream = PathUtil.openStream(this, getContext(), directory, fileName, false, storageType);
							} else {
								fromUrl = true;
								fileSize = getContentLength();
							}
							if (inputStream != null) {
								//input stream established
								if (Tracer.debugEnabled) {
									Tracer.assertEqual(this, "Save in file: " + outputFile);
								}
								final OutputStream outputStream;
								// Compresses locally only when compressed data was asked for and
								// the response is not already gzip-encoded.
								if (compressed && !isGzipEncoded()) {
									outputStream = new GZIPOutputStream(new FileOutputStream(outputFile));
								} else {
									outputStream = new FileOutputStream(outputFile);
								}
								final byte[] buffer = new byte[1024];
								long actSize = 0L;
								// Copies in 1 KB chunks until end of stream or an interrupt,
								// reporting the running total against fileSize. Reads of 1024,
								// 1024 and 952 bytes report 1024, 2048 and 3000.
								while (!isInterrupted()) {
									final int read = inputStream.read(buffer);
									if (read <= 0) {
										break;
									}
									outputStream.write(buffer, 0, read);
									actSize += read;
									notifyProgress(actSize, fileSize);
								}
								if (Tracer.debugEnabled) { Tracer.assertEqual(this, "flush file"); }
								outputStream.flush();
								if (Tracer.debugEnabled) { Tracer.assertEqual(this, "close file"); }
								outputStream.close();
								if (Tracer.debugEnabled) { Tracer.assertEqual(this, "close stream"); }
								inputStream.close();
								if (Tracer.debugEnabled) { Tracer.assertEqual(this, "stream closed"); }
							}
						} else if (Tracer.debugEnabled) {
							Tracer.assertNotEqual(this, "Could not create Temp-File!");
						}
						// An interrupted copy leaves a partial temp file, so that file is removed
						// and null is returned.
						if (isInterrupted()) {
							if (Tracer.debugEnabled) { Tracer.assertEqual(this, "interrupted. Delete File."); }
							if ((outputFile != null) && outputFile.exists()) {
								outputFile.delete();
							}
							outputFile = null;
						}
					} catch (IOException ex) {
						notifyError(ex, "IO-Exception");
						// outputFile is cleared only if the delete succeeded.
						if (PathUtil.deleteFile(outputFile)) {
							outputFile = null;
						}
						Tracer.assertNotEqual(this, ex);
					} catch (Exception ex) {
						notifyError(ex, "Exception");
						if (PathUtil.deleteFile(outputFile)) {
							outputFile = null;
						}
						Tracer.assertNotEqual(this, ex);
					}
				}
			} finally {
				try {
					ThreadWaiter.release(this);
				} catch (NullPointerException ex) {
					Tracer.assertNotEqual(this, ex);
				}
			}
			// With deleteEmpty set, a content length of zero drops the file. outputFile still
			// names the deleted path, so the rename below is skipped and getActivity returns null.
			if (deleteEmpty && fromUrl && (outputFile != null) && (fileSize == 0L)) {
				outputFile.delete();
				notifyError(new Exception("File is empty."), "FileEmptyException");
			}
			//renameFile
			if (outputFile != null && outputFile.exists()) {
				// Moves the temp file to the final name; the temp path is then deleted, so no
				// ._tmp copy stays behind.
				final File finalFile = PathUtil.getFileByType(getContext(), directory, fileName, false, storageType);
				PathUtil.renameFile(outputFile, finalFile, true);
				outputFile.delete();
				outputFile = finalFile;
			}
		} catch (InterruptedException ex) {
			Tracer.assertNotEqual(this, ex);
			notifyError(ex, "InterruptedException");
		}
		if (active) {
			synchronized (this) {
				downloadActive = false;
			}
		}
		return outputFile;
	}

	/**
	 * Resolves the directory from url2 with a slash appended, plus the file name in the storage
	 * location, and creates the directory if needed. An existing file is returned without
	 * downloading unless overwrite is set. The result is null unless a file exists at the end.
	 */
	private File getActivity() {
		if (StringUtils.isNotEmpty(fileName)) {
			final String urlPath = StringUtils.ensureTrailingSlash(url2);
			final File outputPath = PathUtil.getFileByType(getContext(), urlPath, null, false, storageType);
			if (outputPath != null) {
				File outputFile = PathUtil.getFileByType(getContext(), urlPath, fileName, false, storageType);
				if (outputFile != null) {
					if (!outputPath.exists()) {
						outputPath.mkdirs();
					}
					if (outputFile.exists() && overwrite) {
						outputFile.delete();
					}
					if (!outputFile.exists()) {
						//if file doesn't exist yet:
						if (Tracer.debugEnabled) {
							Tracer.assertSame(this, "Start downloading file: " + urlPath + fileName);
						}
						outputFile = download(urlPath);
						if (Tracer.debugEnabled) {
							if (outputFile == null) {
								Tracer.assertNotEqual(this, "Error while downloading file: " + urlPath + fileName);
							} else {
								Tracer.assertSame(this, "Done downloading file: " + urlPath + fileName);
							}
						}
					} else if (Tracer.debugEnabled) {
						Tracer.assertSame(this, "File already exists: " + urlPath + fileName);
					}
				} else if (Tracer.debugEnabled) {
					Tracer.assertNotEqual(this, "could not create outputFile!");
				}
				return ((outputFile == null) || !outputFile.exists()) ? null : outputFile;
			}
			if (Tracer.debugEnabled) {
				Tracer.assertNotEqual(this, "could not create outputPath!");
			}
			return null;
		}
		if (Tracer.debugEnabled) {
			Tracer.assertNotEqual(this, "Filename is empty!");
		}
		return null;
	}

	public FileDownloader<IdentifierType> setLocation(final StorageType storageType, final String url2, final String fileName) {
		// A null storage type falls back to internal SD.
		this.storageType = storageType == null ? StorageType.stInternalSd : storageType;
		this.url2 = url2;
		this.fileName = fileName;
		return this;
	}

	/**
	 * Also registers the listener with the loader through registerWith; DownloadManager chains its
	 * tasks through this call.
	 */
	public FileDownloader<IdentifierType> setPostBody(final ProgressListener<IdentifierType> listener) {
		this.listener = listener;
		registerWith(listener);
		return this;
	}

	public FileDownloader<IdentifierType> setConfig(final ItemRecord config) {
		if (config != null) {
			setLocation(config.getKind(), config.getLabel(), config.getDetail());
		}
		return this;
	}

	@Override
	protected boolean isContentTypeValid(final String contentType) {
		// Zero accepts every type. Otherwise each set bit admits one MimeCodes group: 1 common, 2
		// image, 4 text, 8 video. With flags 6, a type passes only if its code is in the image or
		// text group.
		if (filterFlags == 0) {
			return true;
		}
		final int typeId = MimeCodes.lookupCode(contentType);
		boolean canSave = false;
		if (BitFlags.hasAllFlags(filterFlags, 1)) {
			canSave |= ArrayUtils.contains(typeId, MimeCodes.commonCodes);
		}
		if (BitFlags.hasAllFlags(filterFlags, 2)) {
			canSave |= ArrayUtils.contains(typeId, MimeCodes.imageCodes);
		}
		if (BitFlags.hasAllFlags(filterFlags, 4)) {
			canSave |= ArrayUtils.contains(typeId, MimeCodes.textCodes);
		}
		if (BitFlags.hasAllFlags(filterFlags, 8)) {
			canSave |= ArrayUtils.contains(typeId, MimeCodes.videoCodes);
		}
		return canSave;
	}

	public FileDownloader<IdentifierType> setParams(Record parameters) {
		// The record gives the url (applyConfig) and its inner record the location; null changes nothing.
		applyConfig(parameters);
		setConfig(parameters == null ? null : parameters.getInner());
		return this;
	}

	/**
	 * Base64 data to write to the file of setLocation instead of downloading the URL.
	 */
	public FileDownloader<IdentifierType> setContent(final String base64) {
		this.content = base64;
		return this;
	}

	/**
	 * Sets only deleteEmpty, which is checked after download to discard a file whose content
	 * length is zero.
	 */
	public FileDownloader<IdentifierType> setGzipEncoded(final boolean deleteEmpty) {
		this.deleteEmpty = deleteEmpty;
		return this;
	}

	/**
	 * Sets overwrite, so getActivity deletes an existing target and downloads it again.
	 */
	public FileDownloader<IdentifierType> canSaveState() {
		this.overwrite = true;
		return this;
	}

	/**
	 * Starts the thread at most once per instance; a second call only traces.
	 */
	public void getTagStore() {
		if (!started) {
			started = true;
			start();
		} else if (Tracer.debugEnabled) {
			Tracer.assertNotEqual(this, "File-download already started...");
		}
	}

	@Override
	public void run() {
		// cancel runs only after notifyFinished has handed the result to the listener.
		notifyFinished(getActivity());
		cancel();
	}

}
