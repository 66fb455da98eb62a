/*
 * Runs a fixed pool of worker threads that take jobs from a shared blocking queue. Each job is
 * either downloaded, with its results reported to the job's receiver, or prefetched. download()
 * only enqueues jobs, start() must be called before any job is processed, and destroy() interrupts
 * the workers. pause() and resume() gate the workers through a shared lock and flag.
 */
package com.weather.pangea.dal;

import com.weather.pangea.concurrent.CountingThreadFactory;
import com.google.common.base.Preconditions;
import com.weather.pangea.util.LogUtil;

import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles downloading of tiles and managing the download threads.
 *
 */
public class TileDownloadManager {
	/**
	 * Guarded by pauseLock, and only read or written inside blocks synchronized on it.
	 */
	private boolean isPaused;
	private final Object pauseLock = new Object();
	private final int downloadThreadCount;
	private final TileRetriever retriever;

	private final ExecutorService downloadExecutorService;

	private final BlockingTileDownloadQueue downloadQueue;

	TileDownloadManager(TileRetriever retriever, int downloadThreadCount) {
		this.downloadThreadCount = downloadThreadCount;
		this.retriever = Preconditions.checkNotNull(retriever, "retriever cannot be null");

		// Pool threads are created here, but no job is processed until start() submits the worker
		// loops.
		downloadExecutorService = Executors.newFixedThreadPool(downloadThreadCount,
			new CountingThreadFactory("PangeaTileDownload"));
		downloadQueue = new BlockingTileDownloadQueue();
	}

	void start() {
		// Submits one looping task per pool thread, so every thread keeps taking jobs.
		for (int i = 0; i < downloadThreadCount; i++) {
			downloadExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// An interrupt during take() or wait() surfaces as InterruptedException
						// and ends the loop. The status is set again so the thread still sees it.
						while (!Thread.currentThread().isInterrupted()) {
							downloadNextTile();
						}
					} catch (InterruptedException e) {
						// restore the interrupted status
						Thread.currentThread().interrupt();
					}
				}
			});
		}
	}

	void destroy() {
		// shutdownNow interrupts workers blocked in take() or wait(), which ends their loops.
		downloadExecutorService.shutdownNow();
	}

	public <UserDataT> void download(TileRequest request, Iterable<TileDownloadParameters> okTileDownloads,
			Iterable<TileDownloadParameters> targetTileDownloads, TileReceiver<? super UserDataT> receiver, UserDataT userData) {
		downloadQueue.addAll(request, okTileDownloads, targetTileDownloads, receiver, userData);
	}

	private void downloadNextTile() throws InterruptedException {
		BlockingTileDownloadQueue.DownloadJob job = downloadQueue.take();

		// The job is taken before the pause check, so a paused worker holds one job until
		// resume().
		synchronized (pauseLock) {
			while (isPaused) {
				// wait() runs in a loop so the flag is checked again after every wakeup, including
				// spurious ones.
				pauseLock.wait();
			}
		}

		if (job.isOnScreen()) {
			downloadTile(job);
		} else {
			prefetchTile(job);
		}
	}

	private void downloadTile(BlockingTileDownloadQueue.DownloadJob job) {
		try {
			Collection<TileResult> tileResults = retriever.fetch(job.getDownloadParameters());
			notifyReceiverOfResults(job, tileResults);
		} catch (IOException | ValidationException e) {
			LogUtil.w("TileDownloadManager", "Unable to download tile", e);
			Collection<TileResult> tileResults = TileResult.createFor(job.getDownloadParameters(), TileResult.Status.FAILED);
			notifyReceiverOfResults(job, tileResults);
		}
	}

	private void notifyReceiverOfResults(BlockingTileDownloadQueue.DownloadJob job, Iterable<TileResult> tileResults) {
		@SuppressWarnings("unchecked")
		TileReceiver<Object> receiver = (TileReceiver<Object>) job.getReceiver();
		for (TileResult tileResult : tileResults) {
			receiver.onCompletion(tileResult, job.getTileRequest(), job.getUserData());
		}
	}

	private void prefetchTile(BlockingTileDownloadQueue.DownloadJob job) {
		retriever.prefetch(job.getDownloadParameters());
	}

	public void pause() {
		synchronized (pauseLock) {
			isPaused = true;
		}
	}

	public void resume() {
		synchronized (pauseLock) {
			isPaused = false;
			// Wakes every worker waiting in downloadNextTile.
			pauseLock.notifyAll();
		}
	}
}
