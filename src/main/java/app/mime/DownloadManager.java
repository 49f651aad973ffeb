/*
 * Runs a queue of FileDownloader tasks one at a time and reports each file, and then the end of
 * the queue, to one DownloadListener. Add tasks with createTask before the thread starts. run
 * launches only the first task, and each later task is launched from onFileReady on the finishing
 * downloader's thread, so index and running are shared across threads through synchronized
 * helpers.
 */
package app.mime;

import android.content.Context;

import app.util.ListUtils;
import app.util.ListenerThread;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DownloadManager<E> extends ListenerThread implements ProgressListener<E> {

	private final List<FileDownloader<E>> tasks = new ArrayList<FileDownloader<E>>();
	private DownloadListener<E> listener = null;
	private int index = -1;
	/**
	 * The first null file clears this flag, and only run sets it again, so onChunkDone reports
	 * whether every file so far arrived.
	 */
	private boolean running = true;

	private int indexOf(final UrlLoader<E> task) {
		return task == null ? -1 : tasks.indexOf(task);
	}

	private synchronized FileDownloader<E> taskAt(final int index) {
		return ListUtils.getOrNull(tasks, index);
	}

	private synchronized void startTask(final FileDownloader<E> current) {
		current.setPostBody(this);
	}

	private synchronized void stopIfFailed(final boolean isSuccessful) {
		if (!isSuccessful) {
			running = false;
		}
	}

	private synchronized void advance() {
		index++;
	}

	private synchronized boolean isRunning() {
		return running;
	}

	/**
	 * This is also the end-of-queue path. With three tasks, successive calls move index to 0, 1
	 * and 2. The fourth call, where taskAt yields null, or any call after an interrupt, ends in
	 * onChunkDone instead of starting a task.
	 */
	private void startNext() {
		boolean error = false;
		if (isInterrupted()) {
			error = true;
			stopIfFailed(false);
		} else {
			advance();
			final FileDownloader<E> current = taskAt(index);
			if (current != null) {
				error = false;
				// Makes this manager the task's listener before the task starts, so its result
				// comes back through onFileReady.
				startTask(current);
				current.getTagStore();
			} else {
				error = true;
			}
		}
		if (error && (listener != null)) {
			listener.onChunkDone(this, isRunning());
		}
	}

	public FileDownloader<E> createTask(final Context context, final int filterFlags) {
		return createTask(context, true, filterFlags);
	}

	public FileDownloader<E> createTask(final Context context, final boolean useCache, final int filterFlags) {
		final FileDownloader<E> current = new FileDownloader<E>(context, useCache, filterFlags);
		tasks.add(current);
		return current;
	}

	@Override
	public void onProgress(UrlLoader<E> task, long actSize, long maxSize) {
		if (listener != null) {
			final int index = indexOf(task);
			final FileDownloader<E> chunk = taskAt(index);
			if (chunk != null) {
				listener.onChunkProgress(this, chunk, index, actSize, maxSize);
			}
		}
	}

	@Override
	public void onFileReady(UrlLoader<E> task, File file) {
		// A failed file is recorded here but does not stop the queue, because startNext still
		// moves on to the next task.
		stopIfFailed(file != null);
		if (listener != null) {
			final int index = indexOf(task);
			final FileDownloader<E> chunk = taskAt(index);
			if (chunk != null) {
				listener.onChunkFile(this, chunk, index, file);
			}
		}
		startNext();
	}

	@Override
	public void onFileSaved(UrlLoader<E> task, File file) {
		//no code
	}

	public void setListener(final DownloadListener<E> listener) {
		this.listener = listener;
	}

	public synchronized void drainListeners() {
		for (FileDownloader<E> task : tasks) {
			task.interruptFromUser2();
		}
		interrupt();
	}

	@Override
	public void run() {
		index = -1;
		running = true;
		startNext();
	}

}
