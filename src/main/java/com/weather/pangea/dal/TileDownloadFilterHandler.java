/*
 * Bridges a tile download filter to the TileDownloadManager. onComplete first reports the visible
 * groups' filtered, no-data and failed tiles straight to the request's receiver. It then posts a
 * task to the Android Handler that passes the tiles to download from all four groups to the
 * manager. The posted task downloads only if the filter's original request still equals the one
 * last given to setCurrentRequest, so tiles for a superseded request are not downloaded.
 * FilterRequestData carries the receiver and user data through the filter so they can be paired
 * back with its result.
 */
package com.weather.pangea.dal;

import static com.google.common.base.Preconditions.checkNotNull;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Receives the TileDownloadFilterResult from the TileDownloadFilter and then proceeds with the download and
 * notifications.
 */
class TileDownloadFilterHandler implements TileDownloadFilterReceiver<TileDownloadFilterHandler.FilterRequestData> {

    private final TileDownloadManager downloadManager;
    private final Handler handler;
    /**
     * Written by setCurrentRequest and read inside the posted task. It stays null until the first
     * call, and a request never equals null, so no download starts before then.
     */
    private TileRequest currentRequest;

    private TileDownloadFilterHandler(TileDownloadManager downloadManager, Handler handler) {
        this.downloadManager = checkNotNull(downloadManager, "downloadManager cannot be null");
        this.handler = checkNotNull(handler, "handler cannot be null");
    }

    static TileDownloadFilterHandler create(TileDownloadManager downloadManager, Handler handler) {
        return new TileDownloadFilterHandler(downloadManager, handler);
    }

    void setCurrentRequest(TileRequest currentRequest) {
        checkNotNull(currentRequest, "currentRequest cannot be null");
        this.currentRequest = currentRequest;
    }

    /**
     * TileDownloadFilterReceiver interface, processes original request as well as the request metadata.
     *
     * Sends the filtered, no data and failed tile results for the visible target and OK tiles to the receiver
     * directly. Then posts a runnable to the handler that downloads the remaining OK and target tiles, provided the
     * original request is still the current request.
     *
     * @param response The TileDownloadFilterResult response from the filter.
     * @param userData The request data required to pass to the actual download manager.
     */
    @Override
    public void onComplete(TileDownloadFilterResult response, FilterRequestData userData) {
        final TileReceiver<Object> receiver = userData.receiver;
        final Object requestUserData = userData.userData;
        final FilteredTiles visibleOkLodTiles = response.getVisibleOkLodTiles();
        final FilteredTiles offscreenOkLodTiles = response.getOffscreenOkLodTiles();
        final FilteredTiles visibleTargetLodTiles = response.getVisibleTargetLodTiles();
        final FilteredTiles offscreenTargetLodTiles = response.getOffscreenTargetLodTiles();
        final TileRequest originalRequest = response.getOriginalRequest();

        // These status reports run synchronously on the thread that delivered the filter result,
        // before the download task is posted, and they do not consult currentRequest. Target-LOD
        // results go out before OK-LOD ones. The offscreen groups contribute only their tiles to
        // download.
        userData.sendTileCompletionWithoutData(
                visibleTargetLodTiles.getFilteredTiles(),
                TileResult.Status.FILTERED,
                originalRequest
        );
        userData.sendTileCompletionWithoutData(
                visibleTargetLodTiles.getTilesWithNoData(),
                TileResult.Status.NO_DATA,
                originalRequest
        );
        userData.sendTileCompletionWithoutData(
                visibleTargetLodTiles.getTilesWithErrors(),
                TileResult.Status.FAILED,
                originalRequest
        );
        userData.sendTileCompletionWithoutData(
                visibleOkLodTiles.getFilteredTiles(),
                TileResult.Status.FILTERED,
                originalRequest
        );
        userData.sendTileCompletionWithoutData(
                visibleOkLodTiles.getTilesWithNoData(),
                TileResult.Status.NO_DATA,
                originalRequest
        );
        userData.sendTileCompletionWithoutData(
                visibleOkLodTiles.getTilesWithErrors(),
                TileResult.Status.FAILED,
                originalRequest
        );

        // The current-request check is made when the task runs, not when it is posted. A newer
        // request set in between therefore skips this download, although the status reports above
        // were already sent.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (originalRequest.equals(currentRequest)) {
                    // Visible tiles are added before offscreen ones in both lists. OK-LOD and
                    // target-LOD tiles are kept in separate lists for the manager.
                    Collection<TileDownloadParameters> okTilesToDownload = new ArrayList<>();
                    okTilesToDownload.addAll(visibleOkLodTiles.getTilesToDownload());
                    okTilesToDownload.addAll(offscreenOkLodTiles.getTilesToDownload());

                    Collection<TileDownloadParameters> targetTilesToDownload = new ArrayList<>();
                    targetTilesToDownload.addAll(visibleTargetLodTiles.getTilesToDownload());
                    targetTilesToDownload.addAll(offscreenTargetLodTiles.getTilesToDownload());

                    downloadManager.download(originalRequest, okTilesToDownload, targetTilesToDownload, receiver,
                                             requestUserData);
                }
            }
        });
    }

    /**
     * Simple static class to carry the userData for use in the {@link TileDownloadFilterHandler}.
     */
    static public final class FilterRequestData {

        private final TileReceiver<Object> receiver;
        private final Object userData;

        /**
         * The unchecked cast lets this non-generic holder store the receiver. The receiver is only
         * ever handed back the userData given here, and it accepts that value's type as a
         * supertype of UserDataT.
         */
        public <UserDataT> FilterRequestData(TileReceiver<? super UserDataT> receiver, UserDataT userData) {
            //noinspection unchecked
            this.receiver = (TileReceiver<Object>) receiver;
            this.userData = userData;
        }

        /**
         * Sends one TileResult with null data per tile, each carrying the given status and the
         * original request. An empty iterable sends nothing.
         */
        private void sendTileCompletionWithoutData(Iterable<TileDownloadParameters> downloadParametersList,
                                                   TileResult.Status status, TileRequest originalRequest) {
            for (TileDownloadParameters downloadParameters : downloadParametersList) {
                receiver.onCompletion(new TileResult(downloadParameters, status, null), originalRequest, userData);
            }
        }

        @Override
        public boolean equals(Object o) {
            boolean equal = false;
            if (this == o) {
                equal = true;
            } else if (o != null && getClass() == o.getClass()) {
                FilterRequestData that = (FilterRequestData) o;

                // Two holders are equal only when both their receivers and their user data are
                // equal. hashCode mixes the same two fields in the same order.
                if (receiver.equals(that.receiver)) {
                    equal = userData.equals(that.userData);
                }
            }
            return equal;
        }

        @Override
        public int hashCode() {
            int result = receiver.hashCode();
            result = 31 * result + userData.hashCode();
            return result;
        }
    }
}
