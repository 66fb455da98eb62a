package com.weather.pangea.dal;

import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The <code>TileResultNotifier</code> is responsible for managing the queued results for a
 * <code>TileRequest</code>.
 *
 * @param <TileDataT> Type of data used to store tile.
 */
class TileResultNotifier<TileDataT, UserDataT> {

    private final TileReceiver<TileDataT, ? super UserDataT> receiver;
    private final Collection<TileResult<TileDataT>> currentResults;
    private final UserDataT userData;

    /**
     * Constructs a <code>TileResultNotifier</code> with a <code>receiver</code>, <code>userData
     * </code>. The <code>userData</code> is used for the <code>receiver</code> when results come
     * back from the <code>TileResultNotifier</code>.
     *
     * @param receiver an callback for receiving completions results
     * @param userData the user provided data associated the with the <code>TileRequest</code>
     */
    TileResultNotifier(TileReceiver<TileDataT, ? super UserDataT> receiver, UserDataT userData) {
        // Results accumulate across queue calls and are never cleared here.
        currentResults = new ArrayList<>();

        Preconditions.checkNotNull(receiver, "receiver cannot be null");
        this.receiver = receiver;

        // userData must be non-null. It is passed back unchanged on every completion.
        Preconditions.checkNotNull(userData, "userData cannot be null");
        this.userData = userData;
    }

    /**
     * Queues up the <code>TileResult</code> within <code>tileResults</code> for sending it to the
     * <code>TileReceiver</code> in {@link TileResultNotifier#sendQueuedResults(TileRequest)}.
     *
     * @param tileResults is a collection of <code>TileResult</code>
     */
    void queueAllResults(Collection<TileResult<TileDataT>> tileResults) {
        currentResults.addAll(tileResults);
    }

    /**
     * Queues up a <code>TileResult</code> with the given <code>status</code> for each of the
     * <code>failedParams</code>, sent to the <code>TileReceiver</code> in
     * {@link TileResultNotifier#sendQueuedResults(TileRequest)}.
     *
     * @param status a specific status of {@link com.weather.pangea.dal.TileResult.Status}
     */
    void queueStatus(TileResult.Status status, Collection<TileDownloadParameters> failedParams) {
        // Turns each failed parameter into a result with the given status, so failures reach the
        // receiver through the same queue as data.
        queueAllResults(TileResult.createResultFor(failedParams, status));
    }

    /**
     * Sends the {@link com.weather.pangea.dal.TileResult}s that were queued by
     * {@link TileResultNotifier#queueAllResults(Collection)} or
     * {@link TileResultNotifier#queueStatus(TileResult.Status, Collection)} to
     * the
     * {@link com.weather.pangea.dal.TileReceiver} if there is any queued results.
     *
     * @param tileRequest {@code tileRequest} that originated these requests
     */
    void sendQueuedResults(TileRequest tileRequest) {
        // An empty queue sends nothing, so the receiver is never called with no results.
        if (!currentResults.isEmpty()) {
            // The receiver gets the live queue, not a copy. Each call hands over everything queued
            // since construction, including results sent before.
            receiver.onCompletion(currentResults, tileRequest, userData);
        }
    }
}
