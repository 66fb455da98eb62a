package com.weather.ads2.ui;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;
import com.weather.ads2.daybreak.PremiumAdEventListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the older banner ad of the ad SDK (an ad service): it keeps the slot, the container
 * and the listeners its callers hand it, and no ad ever loads. Each refresh reports a failed
 * foreground ad to the {@link AdStatusListener}; a DfpAd built with
 * {@link Builder#setHideAdOnLoadFailure(boolean)} then sets its container to the hidden visibility.
 */
public class DfpAd {

    /** Told when the foreground (banner) ad starts loading, loads, or fails. */
    public interface AdStatusListener {
        void onRefreshForegroundAdStart();

        void onRefreshForegroundAdFinish(AdSize adSize);

        void onRefreshForegroundAdFail(String message);
    }

    private final boolean resizeAdOnLoad;
    private final boolean hideAdOnLoadFailure;
    private final int hiddenVisibility;

    @Nullable
    private View adContainer;
    @Nullable
    private View premiumAdBackgroundView;
    @Nullable
    private String adSlotName;
    @Nullable
    private AdStatusListener adStatusListener;
    @Nullable
    private PremiumAdEventListener premiumAdEventListener;
    private Map<String, String> singleUseAdParameters = Collections.emptyMap();

    private DfpAd(Builder builder) {
        resizeAdOnLoad = builder.resizeAdOnLoad;
        hideAdOnLoadFailure = builder.hideAdOnLoadFailure;
        hiddenVisibility = builder.hiddenVisibility;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Takes the view the ad is shown in. */
    public void init(@Nullable View adContainer) {
        this.adContainer = adContainer;
    }

    /** The same as {@link #init(View)}. */
    public void initialize(@Nullable View adContainer) {
        init(adContainer);
    }

    @Nullable
    public String getAdSlotName() {
        return adSlotName;
    }

    public void setAdSlotName(@Nullable String adSlotName) {
        this.adSlotName = adSlotName;
    }

    public void setAdStatusListener(@Nullable AdStatusListener adStatusListener) {
        this.adStatusListener = adStatusListener;
    }

    public void setPremiumAdEventListener(@Nullable PremiumAdEventListener premiumAdEventListener) {
        this.premiumAdEventListener = premiumAdEventListener;
    }

    public void setPremiumAdBackgroundView(@Nullable View premiumAdBackgroundView) {
        this.premiumAdBackgroundView = premiumAdBackgroundView;
    }

    /** The same as {@link #setPremiumAdBackgroundView(View)}. */
    public void setPremiumAdBackground(@Nullable View premiumAdBackgroundView) {
        setPremiumAdBackgroundView(premiumAdBackgroundView);
    }

    /** Targeting parameters for the next request only. */
    public void setSingleUseAdParameters(@Nullable Map<String, String> parameters) {
        singleUseAdParameters = parameters == null ? Collections.emptyMap() : new HashMap<>(parameters);
    }

    public boolean isResizeAdOnLoad() {
        return resizeAdOnLoad;
    }

    /** Requests an ad for the slot: none is served, so the listener hears of a failure. */
    public void refresh() {
        AdStatusListener listener = adStatusListener;
        if (listener != null) {
            listener.onRefreshForegroundAdStart();
            listener.onRefreshForegroundAdFail("no ad served for " + adSlotName);
        }
        singleUseAdParameters = Collections.emptyMap();
        if (hideAdOnLoadFailure && adContainer != null) {
            adContainer.setVisibility(hiddenVisibility);
        }
    }

    /** Drops the container and the listeners. */
    public void destroy() {
        adContainer = null;
        premiumAdBackgroundView = null;
        adStatusListener = null;
        premiumAdEventListener = null;
    }

    public static final class Builder {
        private boolean resizeAdOnLoad;
        private boolean hideAdOnLoadFailure;
        private int hiddenVisibility = View.GONE;

        public Builder setResizeAdOnLoad(boolean resizeAdOnLoad) {
            this.resizeAdOnLoad = resizeAdOnLoad;
            return this;
        }

        public Builder setHideAdOnLoadFailure(boolean hideAdOnLoadFailure) {
            this.hideAdOnLoadFailure = hideAdOnLoadFailure;
            return this;
        }

        /** The visibility the container takes when an ad fails (View.GONE or View.INVISIBLE). */
        public Builder setHiddenVisibility(int hiddenVisibility) {
            this.hiddenVisibility = hiddenVisibility;
            return this;
        }

        public DfpAd build() {
            return new DfpAd(this);
        }
    }
}
