/*
 * Base fragment that registers itself with TwcCustomEventBanner as both a background target and a
 * touchable ad area, and turns a supplied bitmap into its view's background sized to the stable
 * screen area. The first fragment to reach onActivityCreated measures, once per process, how much
 * display height lies outside the fragment (sHeightOffset). updateBackground subtracts that offset
 * from the screen height before cropping or stretching. guessBackground either loads a prepackaged
 * default or asks TwcCustomEventBanner for a background ad. updateBackground also toggles the
 * bottom banner and records the resulting ad type on TwcAdView.
 */
package com.weather.Weather.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.weather.Weather.R;
import com.weather.Weather.backgroundads.BackgroundAdUtil;
import com.weather.Weather.backgroundads.BitmapWrapper;
import com.weather.Weather.dfpp.ads.RemoteTouchableArea;
import com.weather.Weather.dfpp.ads.TwcAdView;
import com.weather.Weather.dfpp.ads.TwcAdView.AdType;
import com.weather.Weather.dfpp.ads.TwcCustomEventBanner;
import com.weather.Weather.dfpp.ads.UpdatableBackground;
import com.weather.Weather.util.BitmapUtil;
import com.weather.Weather.util.ResizedBitmapMemoryCache;
import com.weather.util.ui.UIUtil;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class AbstractSponsoredFragment extends BaseWeatherFragment implements UpdatableBackground,
                                                                                       RemoteTouchableArea
{
    private static final String TAG = "AbstractSponsoredFragment";

    /** determined in onGlobalLayout(), used to adjust for elevated with ads */
    private static int sHeightOffset = -1;
    /**
     * Shared buffer, refreshed in onResume and updateBackground; guessBackground reads it without
     * refreshing, so it sees the values from the last refresh.
     */
    private static final DisplayMetrics sDisplayMetrics = new DisplayMetrics(); // NOPMD

    private boolean paused; // actual state of the fragment vs. the method, "isPaused"
    /** true when the current background is a sponsored DFP background */
    private boolean isShowingFullscreenAdFromDFP = false;
    /** whether the last background set through the updateBackground method was an ad */
    private boolean isFullscreenAd = false;

    /**
     * Lets the first guessBackground call through even when paused or not visible; it is cleared
     * once a call passes both checks.
     */
    protected boolean firstTimeOverride = true;

    /**
     * Registration runs from the constructor, so getLabel is invoked before subclass field
     * initializers have run; implementations must not depend on instance fields.
     */
    AbstractSponsoredFragment(){
        registerWithManager();
    }

    protected final void registerWithManager(){
        // The same object is passed as both the updatable background and the remote touchable
        // area, keyed by label and slot name.
        TwcCustomEventBanner.register(getLabel(), getSlotName(), this, this);
        Log.i(TAG, "bkad- ASF.registerWithManager: label=" + getLabel() + ", slotName=" + getSlotName() + ", this=" + this);
    }

    @CheckForNull
    @Override
    public final View getTouchableView() {
        // Delegates to the subclass; the result may be null, as the annotation allows.
        return getAdClickableArea();
    }

    protected abstract View getAdClickableArea();
    protected abstract String getLabel();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "ASF.onActivityCreated");
        // Only installs the listener while the shared offset is still unmeasured, so later
        // fragments reuse the first measurement.
        if (sHeightOffset < 0) {
            // for determining the height (in screen units) of an elevated ad unit
            getView().getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    int vw = getView().getWidth();
                    int vh = getView().getHeight();

                    // Layout can fire before the view has a size; waiting for a nonzero width and
                    // then removing the listener makes the measurement happen exactly once.
                    // Example: heightPixels 1920 and fragment height 1776 give sHeightOffset 144.
                    if (vw > 0) {
                        getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(sDisplayMetrics);
                        sHeightOffset = sDisplayMetrics.heightPixels - vh;
                        Log.i(TAG, "ASF.onGlobalLayout sizes sHeightOffset=" + sHeightOffset + ", fragmentHeight=" + vh);
                    }
                }
            });
        }
        super.onActivityCreated(savedInstanceState);
    }

    public boolean isFullscreenAd() {
        return isFullscreenAd;
    }
    @Override
    public final boolean updateBackground(boolean isAd, final boolean isDfp, @Nonnull BitmapWrapper bw, String caller) {
        boolean retVal = false;
        // Both flags are recorded before any check, so they reflect this call even when the bitmap
        // is null or resizing fails.
        isFullscreenAd = isAd;
        if(isAd){
            TwcAdView.resetNextRequestMinimumMillis();
        }
        isShowingFullscreenAdFromDFP = isAd && isDfp;
        AdType currentAdType = TwcAdView.getAdType();
        Log.i(TAG, "bkad- ASF.updateBackground start; isDfp=" + isDfp + ", isAd=" + isAd + ", at=" + currentAdType + ", caller=" + caller);
        if (bw.bitmap == null) {
            Log.w(TAG, "bkad- ASF.updateBackground bitmap:null; exit");
        } else {
            // A DFP banner ad type always shows the banner; otherwise the banner is shown only for
            // DFP-sourced backgrounds.
            if(currentAdType == TwcAdView.AdType.AD_BANNER_DFP){
                showBanner(true);
            }else{
                showBanner(isDfp);
            }
            Log.i(TAG, "bkad- ASF.updateBackground currentAdType=" + currentAdType);
            View v = getView();
            if (v == null) {
                Log.w(TAG, "bkad- ASF.updateBackground view isnull; exit");
            } else {
                BitmapUtil.purgeView(v);
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(sDisplayMetrics);
                int sw = sDisplayMetrics.widthPixels;
                // Target height is the area the fragment actually occupies, e.g. 1920 - 144 =
                // 1776.
                int sh = sDisplayMetrics.heightPixels-sHeightOffset;
                int bitmapWidth = bw.bitmap.getWidth();
                int bitmapHeight = bw.bitmap.getHeight();
                Log.i(TAG, "bkad- ASF.updateBackground size view: w=" + v.getWidth() + ", h=" + v.getHeight());
                Log.i(TAG, "bkad- ASF.updateBackground size bitmap: w=" + bitmapWidth + ", h=" + bitmapHeight);
                Log.i(TAG, "bkad- ASF.updateBackground size screen: w=" + sDisplayMetrics.widthPixels + ", h=" + sDisplayMetrics.heightPixels);
                Log.i(TAG, "bkad- ASF.updateBackground size stable: w=" + sw + ", sh=" + sh + ", heightOffset:" + sHeightOffset);

                BitmapWrapper pcb = BitmapWrapper.EMPTY_WRAPPER;
                // A bitmap at least as large as the target in both dimensions is cropped directly.
                // Example: 1080x1920 against 1080x1776 is cropped. A 720x1280 bitmap is stretched
                // first and then cropped.
                if (bitmapWidth >= sw && bitmapHeight >= sh) {
                    Log.i(TAG, "bkad- ASF.updateBackground crop the bitmap");
                    pcb = BitmapUtil.simpleCrop(bw, sw, sh);
                } else {
                    Log.w(TAG, "bkad- ASF.updateBackground re-stretch the bitmap: sw=" +
                               sw +
                               ", sh=" +
                               sh);
                    BitmapWrapper psb = BitmapUtil.stretch(bw, sw, sh);
                    // A stretch that yields no bitmap or the unchanged source counts as failure.
                    // The method returns false without setting a background, though banner
                    // visibility and the ad flags were already updated.
                    if(psb.bitmap == null || psb.bitmap == bw.bitmap){
                        Log.w(TAG, "bkad- ASF.updateBackground stretch problem1; exit");
                        return false;
                    }
                    pcb = BitmapUtil.simpleCrop(psb, sw, sh);
                    if(pcb.bitmap == null){
                        Log.w(TAG, "bkad- ASF.updateBackground crop problem2; exit");
                        return false;
                    }
                    // The intermediate stretched bitmap is handed to the cache for recycling only
                    // when it is neither the source nor the bitmap about to be displayed.
                    if (bw.bitmap != psb.bitmap && pcb.bitmap != psb.bitmap) {
                        ResizedBitmapMemoryCache.CACHE.recycleIfNotInCache(psb.bitmap, null);
                    }
                }
                if(pcb.bitmap == null){
                    Log.w(TAG, "bkad- ASF.updateBackground crop problem; exit");
                }else {
                    Log.i(TAG, "bkad- ASF.updateBackground pcb.w=" + pcb.bitmap.getWidth() + ", h=" + pcb.bitmap.getHeight());
                    // The source is released unless it is itself the bitmap being displayed, which
                    // happens when the crop returned it unchanged.
                    if(bw.bitmap != pcb.bitmap) {
                        ResizedBitmapMemoryCache.CACHE.recycleIfNotInCache(bw.bitmap, null);
                    }
                    @SuppressWarnings("deprecation")
                    BitmapDrawable bmd = new BitmapDrawable(getResources(), pcb.bitmap);
                    v.setBackgroundDrawable(bmd);
                    Log.i(TAG, "bkad- ASF.updateBackground isDfp=" + isDfp + ", isAd=" + isAd + ", at=" + TwcAdView.getAdType() + ", caller=" + caller);
                    // A DFP banner ad type is left untouched; otherwise the type is recorded from
                    // the two flags: sponsored or not, DFP or guessed.
                    if(TwcAdView.getAdType() != AdType.AD_BANNER_DFP){
                        if(isDfp){
                            TwcAdView.setAdType(isAd ? AdType.AD_BACKGROUND_SPONSORED_DFP : AdType.AD_BACKGROUND_NONSPONSORED_DFP);
                        }else{
                            TwcAdView.setAdType(isAd ? AdType.AD_BACKGROUND_SPONSORED_GUESS : AdType.AD_BACKGROUND_NONSPONSORED_GUESS);
                        }
                    }
                    Log.i(TAG, "bkad- ASF.updateBackground updatedAdType=" + TwcAdView.getAdType());
                    // True only on this path, where a background was actually set.
                    retVal = true;
                }
            }
        }
        return retVal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // paused is cleared before super.onResume, and the metrics are refreshed so
        // guessBackground sees the current display size.
        paused = false;
        super.onResume();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(sDisplayMetrics);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    public boolean isPaused(){
        return paused;
    }

    /**
     * Returns nothing. It either loads a default background now or starts an asynchronous request;
     * early exits are only logged.
     */
    public final void guessBackground(boolean omitAdCampaigns, @CheckForNull String cnd, @Nonnull String caller) {
        Log.i(TAG, "bkad- back2- ASF.guessBackground start, activity?=" + getActivity() + ", omitAdCampaigns=" + omitAdCampaigns + ", cnd=" + cnd + ", caller=" + caller);
        final Activity activity = getActivity();
        Log.i(TAG, "bkad- guessBackground firstTimeOverride?="+firstTimeOverride);

        if (activity == null) {
            Log.w(TAG, "bkad- back2- ASF.guessBackground activity null; exit");
        } else {
            Log.i(TAG, "bkad- guessBackground paused?="+paused);
            // A paused fragment skips the guess unless this is the first call.
            if (paused && !firstTimeOverride) {
                Log.i(TAG, "bkad- guessBackground asf.paused true; exit");
            } else {
                Log.i(TAG, "bkad- guessBackground isActuallyVisible?="+isActuallyVisible);
                // isActuallyVisible is inherited state; a hidden fragment skips the guess, again
                // except on the first call.
                if (!isActuallyVisible && !firstTimeOverride ) {
                    Log.i(TAG, "bkad- guessBackground asf.isActuallyVisible false; exit");
                } else {
                    firstTimeOverride = false;
                    final boolean tablet = UIUtil.isTablet(activity);
                    int width = sDisplayMetrics.widthPixels;
                    int height = sDisplayMetrics.heightPixels;
                    // Without a condition value no ad request is made, and the prepackaged default
                    // sized to the last known display metrics is used.
                    if (cnd == null) {
                        Log.i(TAG, "bkad- back2- ASF.guessBackground, cnd null, use prepackaged default; exit");
                        BackgroundAdUtil.loadDefault(activity, tablet, width, height, caller +":ASF.guessBackground1");
                    } else {
                        boolean inProgress;
                        Log.i(TAG, "bkad- back2- ASF.guessBackground adView.adType=" + TwcAdView.getAdType());
                        // The two branches differ only in the omitAdCampaigns flag passed through
                        // and the caller suffix used for logging.
                        if(omitAdCampaigns){
                            inProgress = TwcCustomEventBanner.requestBackgroundAdUpdate(null, activity, null, null, cnd, true, caller +":ASF.guessBackground2a");
                        }else {
                            inProgress = TwcCustomEventBanner.requestBackgroundAdUpdate(null, activity, null, null, cnd, false, caller +":ASF.guessBackground2b");
                        }
                        // A false result means the request was not started, so the default is
                        // loaded immediately instead of leaving the old background.
                        if (inProgress) {
                            Log.i(TAG, "bkad- back2- ASF.guessBackground in progress, let it work");
                        } else {
                            Log.i(TAG, "bkad- back2- ASF.guessBackground problem with request, use prepackaged default");
                            BackgroundAdUtil.loadDefault(activity, tablet, width, height, caller +":ASF.guessBackground3");
                        }
                    }
                }
            }
        }
    }

    /**
     * Can be called from any thread; the view changes are posted to the UI thread and are skipped
     * if the fragment has no activity.
     */
    public void showBanner (final boolean showBanner)  {
        Log.i(TAG, "ASF.showBanner: showBanner=" + showBanner);
        final Activity activity = getActivity();
        if (activity != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run () {
                    View adFragment = activity.findViewById(R.id.now_frame);
                    View banner = activity.findViewById(R.id.banner_ad_fragment);
                    // Both views are looked up in the activity's layout, so nothing changes when
                    // either is absent from the current layout.
                    if (adFragment != null && banner != null) {
                        if (showBanner) {
                            banner.setVisibility(View.VISIBLE);
                            //add padding so the UI isn't blocked by the ad
                            adFragment.setPadding(adFragment.getPaddingLeft(), adFragment.getPaddingTop(),
                                    adFragment.getPaddingRight(),
                                    (int) activity.getResources().getDimension(R.dimen.ad_height));
                        } else {
                            banner.setVisibility(View.GONE);
                            //remove padding so the ad doesn't have blank padding
                            adFragment.setPadding(adFragment.getPaddingLeft(), adFragment.getPaddingTop(),
                                    adFragment.getPaddingRight(),0);
                        }
                    } else {
                        Log.w(TAG, "-----why is view null?");
                    }
                }
            });
        }
    }

    /**
     * Unlike isFullscreenAd, this is true only when the last background update was an ad that came
     * from DFP.
     */
    public boolean isShowingFullscreenAd() {
        return isShowingFullscreenAdFromDFP;
    }
}
