/*
 * Preloads one Amazon bid for the slot named by the ad config unit and stores it in a shared bid
 * map. preloadBidId clears the slot's old bid, marks the slot in an in-progress collection, asks
 * the requester for a bid, and handles the outcome on the io scheduler. Both handlers drop the
 * slot mark and end the monitor timer that request starts, keyed by slot name.
 */
package com.weather.ads2.amazon;

import com.amazon.device.ads.AdError;
import com.google.common.base.Preconditions;
import com.weather.ads2.config.AdConfigUnit;
import com.weather.logging.monitor.MonitorApi;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.logkit.LogKit;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;

/**
 * Handles the amazon bid request response lifecycle.
 */

public class AmazonAdsManager  {
    /**
     * Static and volatile, so one flag covers every instance and a set made on one thread is seen
     * by others; preloadBidId refuses to run until it is true.
     */
    private static volatile boolean amazonLibraryInitialized;
    private final AdConfigUnit adConfigUnit;
    private final MonitorApi monitor;
    private final AmazonBidMap amazonBidMap;
    /**
     * Slot names with a request in flight; it is passed in rather than owned, so several managers
     * can share it, and each preload adds one entry that a handler removes.
     */
    private final Collection<String> requestInProgressList;
    private final AmazonBidRequester amazonBidRequester;

    public AmazonAdsManager(AdConfigUnit adConfigUnit, AmazonBidMap amazonBidMap,
                            Collection<String> requestInProgressList, AmazonBidRequester amazonBidRequester) {
        this.adConfigUnit = adConfigUnit;
        this.monitor = LogKit.monitor;
        this.amazonBidMap = amazonBidMap;
        this.requestInProgressList = Preconditions.checkNotNull(requestInProgressList);
        this.amazonBidRequester = amazonBidRequester;
    }

    public static void setAmazonLibraryInitialized() {
        amazonLibraryInitialized = true;
    }

    public static boolean isAmazonLibraryInitialized() {
        return amazonLibraryInitialized;
    }

    private boolean isRequestPending(){
        String slotName = adConfigUnit.getSlotName();
        return requestInProgressList.contains(slotName);
    }

    private void removeOldBidIfExist(String slotName)
    {
        amazonBidMap.remove(slotName);
    }


    /**
     * Request an amazonBid and save to Map
     * @return the subscription to the bid request
     */
    public Disposable preloadBidId() {
        // Throws IllegalStateException unless setAmazonLibraryInitialized has been called first.
        Preconditions.checkState(isAmazonLibraryInitialized());
        String slotName = adConfigUnit.getSlotName();
        removeOldBidIfExist(slotName);
        // Read before this call adds its own slot name, so true means an earlier request for the
        // same slot is still unanswered; the flag is handed to the requester.
        boolean requestPending = isRequestPending();
        requestInProgressList.add(slotName);
        return request(requestPending) // request bid id
                .observeOn(Schedulers.io())
                .subscribe(this::amazonRespondSuccessfully,this::amazonRespondedWithError); // save it to a map
    }

    private void amazonRespondSuccessfully(AmazonBid amazonBid)
    {
        String slotName = adConfigUnit.getSlotName();
        // Removes one entry, matching the one add made in preloadBidId.
        requestInProgressList.remove(slotName);
        removeOldBidIfExist(slotName);
        amazonBidMap.put(slotName, amazonBid);
        LogUtil.d("AmazonAdsManager", LoggingMetaTags.TWC_AD_BIDDING, "amazonRespondSuccessfully: update bid map. slotName=%s",
                slotName);
        monitor.stop("adrequest.preload_amazon", slotName);
    }

    private void amazonRespondedWithError(Object amazonError)
    {
        // Only AmazonException errors clear the slot mark and are logged; any other error object
        // leaves the slot name in the collection.
        if(amazonError instanceof AmazonException) {
            AmazonException amazonException = (AmazonException) amazonError;
            String slotName = adConfigUnit.getSlotName();
            requestInProgressList.remove(slotName);
            AdError error = amazonException.getAdError();
            if(error != null) {
                // A no-fill answer is logged at debug level, every other code as a warning.
                if (error.getCode() == AdError.ErrorCode.NO_FILL) {
                    LogUtil.d("AmazonAdsManager", LoggingMetaTags.TWC_AD_BIDDING, "amazonRespondedWithError: slotName=%s, code=%s, message=%s",
                            slotName, error.getCode(), error.getMessage());
                }else {
                    LogUtil.w("AmazonAdsManager", LoggingMetaTags.TWC_AD_BIDDING, "amazonRespondedWithError: slotName=%s, code=%s, message=%s",
                            slotName, error.getCode(), error.getMessage());
                }
                monitor.fail("adrequest.preload_amazon", slotName, "onFailure:" + error.getCode());
            }
        }
    }


    /**
     * Make an attempt to request an amazon bid id and return
     * @return amazonBid
     */
    public Single<AmazonBid> request(boolean decorated) {
        // Starts the timer that the success handler stops or the error handler fails, under the
        // same slot name.
        monitor.start("adrequest.preload_amazon", adConfigUnit.getSlotName());
        return amazonBidRequester.request(decorated);
    }

}
