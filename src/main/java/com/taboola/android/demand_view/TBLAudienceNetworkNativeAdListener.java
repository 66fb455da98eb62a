/*
 * Listens to Audience Network SDK callbacks for one native ad. It keeps the latest Ad it receives
 * in mAd, passes load, failure, click, impression and lost-auction outcomes to a
 * TBLDemandViewCallback, and sends a text report for each event through the Kusto handler obtained
 * from Taboola at construction. Every SDK callback overwrites mAd before reading its placement id,
 * so getAd returns whatever ad the most recent callback delivered.
 */
package com.taboola.android.demand_view;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.taboola.android.TBLDemandViewCallback;
import com.taboola.android.Taboola;
import com.taboola.android.global_components.network.handlers.TBLKustoHandler;
import com.taboola.android.global_components.network.requests.kusto.TBLGlobalMessageKustoReport;
import com.taboola.android.utils.TBLLogger;

/**
 * This class is responsible for FAN SDK callback/events.
 * In case of error, we send it to the user via TBLDemandViewCallback.
 */

public class TBLAudienceNetworkNativeAdListener implements NativeAdListener {

    private static final String TAG = "TBLAudienceNetworkNativeAdListener";
    /**
     * The last Ad seen by any callback. It is null until the first callback arrives.
     */
    private Ad mAd;
    private final TBLDemandViewCallback mTBLDemandViewCallbackListener;
    /**
     * Looked up once in the constructor, so the Taboola network manager must be available when
     * this listener is created.
     */
    private final TBLKustoHandler mKustoHandler;

    public TBLAudienceNetworkNativeAdListener(TBLDemandViewCallback demandViewCallback) {
        mKustoHandler = Taboola.getTaboolaImpl().getNetworkManager().getKustoHandler();
        mTBLDemandViewCallbackListener = demandViewCallback;
    }

    public Ad getAd() {
        return mAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        TBLLogger.d(TAG, "Meta AudienceNetwork " + "onAdLoaded");
        // The ad is stored before the invalidation check, so getAd returns it even when it turns
        // out to be invalidated.
        mAd = ad;

        // An invalidated ad is only reported. The callback is not told about it, neither success
        // nor failure.
        if (mAd.isAdInvalidated()) {
            TBLLogger.d(TAG, "Meta AudienceNetwork " + "onAdLoaded ad is invalidated");
            TBLGlobalMessageKustoReport report = new TBLGlobalMessageKustoReport("AudienceNetworkNativeAdListener onAdLoaded ad is invalidated placement id : " + mAd.getPlacementId());
            mKustoHandler.sendEventToKusto(report, null);
            return;
        }

        // With no callback registered, a successful load is recorded only in a report.
        if (null != mTBLDemandViewCallbackListener) {
            mTBLDemandViewCallbackListener.onAdLoadedSuccessfully();
            TBLGlobalMessageKustoReport report = new TBLGlobalMessageKustoReport("AudienceNetworkNativeAdListener onAdLoaded success placement id : " + mAd.getPlacementId());
            // Gets the handler again through the same Taboola chain the constructor used, instead
            // of using mKustoHandler.
            Taboola.getTaboolaImpl().getNetworkManager().getKustoHandler().sendEventToKusto(report, null);
        } else {
            TBLGlobalMessageKustoReport report = new TBLGlobalMessageKustoReport("AudienceNetworkNativeAdListener onAdLoaded TBLDemandViewCallbackListener is null for placement id : " + mAd.getPlacementId());
            mKustoHandler.sendEventToKusto(report, null);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Ad error callback
        TBLLogger.d(TAG, "Meta AudienceNetwork " + "error " + error.getErrorMessage());

        // The report carries both the message and the error code and is sent before the callback.
        // The callback gets only the message.
        TBLGlobalMessageKustoReport report = new TBLGlobalMessageKustoReport("AudienceNetworkNativeAdListener onError " + error.getErrorMessage() + " error code " + error.getErrorCode());
        mKustoHandler.sendEventToKusto(report, null);

        // The ad from the failed load replaces any earlier one in mAd.
        mAd = ad;
        if (null != mTBLDemandViewCallbackListener) {
            mTBLDemandViewCallbackListener.onAdLoadedFailure(error.getErrorMessage());
        }

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        TBLLogger.d(TAG, "Meta AudienceNetwork " + "onMediaDownloaded");
        mAd = ad;
        // Only native ads produce a media-download report, which adds the creative type. Other ad
        // types are just logged.
        if(mAd instanceof NativeAd){
            NativeAd nativeAd = (NativeAd) mAd;
            TBLGlobalMessageKustoReport report = new TBLGlobalMessageKustoReport("AudienceNetworkNativeAdListener onMediaDownloaded for placement id : " + mAd.getPlacementId() + " with creative type " + nativeAd.getAdCreativeType());
            mKustoHandler.sendEventToKusto(report, null);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        TBLLogger.d(TAG, "Meta AudienceNetwork " + "onAdClicked");
        mAd = ad;
        if(mAd instanceof NativeAd){
            NativeAd nativeAd = (NativeAd) mAd;
            // For a native ad, the callback receives the ad's AdChoices link URL.
            if (null != mTBLDemandViewCallbackListener) {
                mTBLDemandViewCallbackListener.onAdClicked(nativeAd.getAdChoicesLinkUrl());
            }
            TBLGlobalMessageKustoReport report = new TBLGlobalMessageKustoReport("AudienceNetworkNativeAdListener onAdClicked ad is native ad for placement id : " + mAd.getPlacementId());
            mKustoHandler.sendEventToKusto(report, null);
        } else {
            // A click on a non-native ad is reported without notifying the callback.
            TBLGlobalMessageKustoReport report = new TBLGlobalMessageKustoReport("AudienceNetworkNativeAdListener onAdClicked ad is NOT a native ad for placement id : " + mAd.getPlacementId());
            mKustoHandler.sendEventToKusto(report, null);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        TBLLogger.d(TAG, "Meta AudienceNetwork " + "onLoggingImpression");
        mAd = ad;

        // The SDK's impression callback is passed to the user as onAdVisible.
        if (null != mTBLDemandViewCallbackListener) {
            mTBLDemandViewCallbackListener.onAdVisible();
        }

        TBLGlobalMessageKustoReport report = new TBLGlobalMessageKustoReport("AudienceNetworkNativeAdListener onLoggingImpression for placement id : " + mAd.getPlacementId());
        mKustoHandler.sendEventToKusto(report, null);
    }

    /**
     * This is not a NativeAdListener method. Other code calls it when the Audience Network ad
     * loses the auction, and it only logs and forwards to the callback, with no report.
     */
    public void onThirdPartyDemandLostAuction() {
        TBLLogger.d(TAG, "Meta AudienceNetwork " + "onThirdPartyDemandLostAuction");
        if (null != mTBLDemandViewCallbackListener) {
            mTBLDemandViewCallbackListener.onThirdPartyDemandLostAuction();
        }
    }
}
