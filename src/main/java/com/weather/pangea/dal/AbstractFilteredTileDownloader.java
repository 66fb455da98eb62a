package com.weather.pangea.dal;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;

import io.reactivex.Observer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class wraps {@link TileDownloader} instances to filter out tiles before they are downloaded.
 * Filtered tiles are reported with the status given to the constructor.
 */
@WorkerThread
abstract class AbstractFilteredTileDownloader<TileDataT> implements TileDownloader<TileDataT> {
    // Tag for use in logging
    private final String TAG = getClass().getSimpleName();
    private final TileDownloader<TileDataT> delegate;
    private final TileResult.Status filteredStatus;

    @AnyThread
    protected AbstractFilteredTileDownloader(TileDownloader<TileDataT> delegate, TileResult.Status filteredStatus) {
        this.delegate = Preconditions.checkNotNull(delegate, "delegate cannot be null");
        this.filteredStatus = filteredStatus;
    }

    /**
     * Splits requests into those passed on to the delegate and those reported with filteredStatus.
     * A null filter argument skips the split and returns the input list unchanged.
     */
    private List<TileDownloadParameters> filterOutNotCovered(List<TileDownloadParameters> requests,
                                                             Observer<TileResult<TileDataT>> callback)
            throws IOException, ValidationException {
        Object filterArg = getFilterArg(requests);
        if (filterArg == null) {
            // no filter available, pass everything through
            return requests;
        }

        List<TileDownloadParameters> notFiltered = new ArrayList<>(requests.size());
        List<TileDownloadParameters> filtered = new ArrayList<>(requests.size());

        for (TileDownloadParameters request : requests) {
            // True means the request goes on to the delegate; false reports it with
            // filteredStatus.
            if (shouldFilter(request, filterArg)) {
                notFiltered.add(request);
            } else {
                filtered.add(request);
            }
        }

        // Prefetch passes no callback, so its filtered tiles are dropped without any status.
        if (callback != null) {
            sendStatus(callback, filtered, filteredStatus);
        }

        return notFiltered;
    }

    private void sendStatus(Observer<TileResult<TileDataT>> statusCallback, Collection<TileDownloadParameters> tiles, TileResult.Status status) {
        Collection<TileResult<TileDataT>> results = TileResult.createResultFor(tiles, status);
        for (TileResult<TileDataT> result : results) {
            statusCallback.onNext(result);
        }
    }

    /**
     * An abstraction for {@link TileDownloader#prefetch(List)}. Doesn't report the status to the caller and logs
     * and swallows IOExceptions.
     * @param requests The requests to filter
     */
    @Override
    public void prefetch(List<TileDownloadParameters> requests) {
        try {
            List<TileDownloadParameters> filtered = filterOutNotCovered(requests, null);
            delegate.prefetch(filtered);
        }
        catch (IOException | ValidationException e) {
            LogUtil.e(TAG, "Failed to filter out downloads", e);
        }
    }

    /**
     * An abstraction for {@link TileDownloader#download(List, Observer)}. SHOULD NOT try-catch calls to this to guard
     * against IOExceptions. If the filtering operation throws IOException, it will report ALL requests as a failure
     * with the given status callback.
     * @param requests The requests to filter and download
     * @param statusCallback The status callback
     */
    @Override
    public void download(List<TileDownloadParameters> requests, Observer<TileResult<TileDataT>> statusCallback) {
        try {
            List<TileDownloadParameters> filtered = filterOutNotCovered(requests, statusCallback);
            delegate.download(filtered, statusCallback);
        }
        catch (IOException | ValidationException e) {
            LogUtil.e(TAG, "Failed to filter out downloads", e);
            // Reports every original request as FAILED so the caller still gets a status for each
            // tile.
            sendStatus(statusCallback, requests, TileResult.Status.FAILED);
        }
    }

    /**
     * Return <code>true</code> if the request should be passed to the delegate.
     */
    protected abstract boolean shouldFilter(TileDownloadParameters request, Object filterArg);

    /**
     * The default is non-null, so shouldFilter is consulted for every request; a subclass returns
     * null to pass all requests through.
     */
    protected Object getFilterArg(List<TileDownloadParameters> requests) throws IOException, ValidationException {
        return "";
    }
}
