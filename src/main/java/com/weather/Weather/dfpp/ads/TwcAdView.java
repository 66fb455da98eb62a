/*
 * Hosts a DFP banner inside a FrameLayout and rebuilds it each time its targeting is refreshed.
 * queueRefresh finds this view by its banner id and hands the call to its handler. The handler
 * throttles calls with static time limits, asks for combined weather data through a receiver, and
 * schedules a later auto refresh. Given call and weather data, queueDisplayAd builds targeting in
 * an AsyncTask and posts DISPLAY_AD back to the handler. Its handleMessage then calls replaceAd2,
 * which destroys the old DfpAdView and loads a new one. The ad type, last ad unit id and last slot
 * name are static and shared with TwcAdListener.
 */
package com.weather.Weather.dfpp.ads;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.doubleclick.DfpAdView;
import com.weather.Weather.R;
import com.weather.Weather.dag.ComboWeatherConnection;
import com.weather.Weather.util.AppScopeFutures;
import com.weather.Weather.weatherconnections.CurrentConditions;
import com.weather.Weather.weatherconnections.Pollen;
import com.weather.Weather.weatherconnections.WeatherAlerts;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * TwcAdView is the parent view of a DfpAdView.  It removes and re-adds DfpAdViews.
 */
public final class TwcAdView extends FrameLayout {
	private static final String TAG = "TwcAdView";
    /**
     * This is the only message code handleMessage accepts; any other code throws.
     */
    static final int DISPLAY_AD = 0;
    /**
     * Each view owns its handler, and the handler holds only a weak reference back to the view.
     */
    final TwcAdViewHandler handler = new TwcAdViewHandler(this);
    /**
     * Used by getTwcAdView to find the host view in the activity, and passed in replaceAd2 as the
     * id of each new DfpAdView.
     */
    static final int bannerViewId = R.id.banner_ad_view;
    /**
     * Stays "na" until the first ad unit id is built; it is written and read under the
     * TwcAdView.class lock.
     */
    @Nonnull private static String recentAdUnitId = "na";
    @Nonnull private static String recentSlotName = "na";
    /**
     * Read and written without synchronization, by TwcAdListener as well as this class.
     */
    private static AdType adType = AdType.AD_UNKNOWN;
    /**
     * Wall-clock millis before which any targeting update is skipped; 0 means no wait.
     */
    static long nextRequestMinimumThrottleMillis = 0;
    /**
     * Wall-clock millis before which updates for slots whose requiresAdRefresh is false are
     * skipped; 0 means no wait.
     */
    static long nextRequestMinimumRefreshMillis = 0;

    public enum AdType {
    	AD_UNKNOWN,
    	AD_BANNER_DFP,
    	AD_BACKGROUND_SPONSORED_GUESS,
    	AD_BACKGROUND_NONSPONSORED_GUESS,
    	AD_BACKGROUND_SPONSORED_DFP,
    	AD_BACKGROUND_NONSPONSORED_DFP
    }

    public TwcAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }

    /**
     * Looks up the host view through the activity, then walks its children and their children and
     * destroys every DfpAdView it finds.
     */
    private void removeAdView(Activity activity) {
        final View twcAdViewCurrent = getTwcAdView(activity);

        if (twcAdViewCurrent != null) {
        	/*remove the view tree now*/
            this.removeView(twcAdViewCurrent);
            
            final TwcAdView tav = (TwcAdView) twcAdViewCurrent;
        	/*destroy the ad view*/
        	for (int tavCount = tav.getChildCount()-1; tavCount>=0; tavCount--) {
        		final View childView = tav.getChildAt(tavCount);
        		Log.i(TAG, "ads- removeAd existing TwcAdView: childView[" + tavCount + "]=" + childView);
        		this.removeView(childView);
	        	if (childView instanceof ViewGroup) {
	        		final ViewGroup adViewBannerWrapper = (ViewGroup)childView;
	        		for (int avbwCount=adViewBannerWrapper.getChildCount()-1; avbwCount>=0; avbwCount--) {
	        			final View grandchildView = adViewBannerWrapper.getChildAt(avbwCount);
	        			Log.i(TAG, "ads- removeAd existing TwcAdView: grandchildView[" + avbwCount + "]=" + grandchildView);
	        			this.removeView(grandchildView);
	        			if (grandchildView instanceof DfpAdView) {
	        				final DfpAdView dfpAdViewCurrent = (DfpAdView) grandchildView;
	        				// Each old ad view is destroyed before replaceAd2 creates its
	        				// successor.
	        				dfpAdViewCurrent.destroy();
	        				Log.i(TAG, "ads- removeAd destroyed dfpAdViewCurrent=" + dfpAdViewCurrent);
	        			}
	        		}
	        	}
        	}
        }
    }

    /**
     * Expects the targeting map to carry the slot name under "slotName", and the context to be an
     * Activity, because the old ad is removed first.
     */
    void replaceAd2(@Nonnull Map<String, Object> targeting) {
        final Activity activity = (Activity) this.getContext();
        removeAdView(activity);
        
        final String slotName = (String) targeting.get("slotName");
        final DfpAdView dfpAdViewNew = createDfpAdView((Activity)this.getContext(), R.id.banner_ad_view, slotName);
        // The old ad is already gone by this point, so a failed creation leaves the slot empty
        // until the next refresh.
        if (dfpAdViewNew==null) {
        	Log.w(TAG, "ads- replaceAd dfpAdViewNew isnull");
        	return;
        }

        /*setup the layout*/
        AdSize adSize = MacroValueUtils.getAdSizeObj(activity);
        int height = adSize.getHeightInPixels(activity);
        int width = adSize.getWidthInPixels(activity);
        final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        final int dmwidth = dm.widthPixels;
        // Width is the larger of the ad width and the screen width, so a 320-pixel ad on a
        // 1080-pixel screen gets a 1080-pixel wrapper.
        final AdViewBannerWrapper childFrameLayout = new AdViewBannerWrapper(this.getContext(),dfpAdViewNew,Math.max(width, dmwidth),height);
        this.addView(childFrameLayout);
        final ViewGroup.LayoutParams params = this.getLayoutParams();
        Log.i(TAG, "ads- test4 params=" + params);
        // Only FrameLayout parameters get centering and the widened width; other layout types are
        // left as they are.
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flparams = (FrameLayout.LayoutParams) params;
            flparams.gravity = Gravity.CENTER_HORIZONTAL;
            flparams.width = Math.max(width, dmwidth);
            this.setLayoutParams(flparams);
            Log.i(TAG, "ads- replaceAd after setLayoutParams");
        }
        else {
            Log.i(TAG, "ads- replaceAd unexpected layoutParams");
        }
        /*perform the ad call*/
        dfpAdViewNew.loadAd(createAdRequest(targeting));
    }

    /**
     * The extras are set only when the map has entries, so an empty map sends a request with no
     * targeting.
     */
    private static AdRequest createAdRequest(@Nonnull Map<String,Object> targeting) {
        final AdRequest adRequest = new AdRequest();
        if (targeting!=null && !targeting.isEmpty()) {
            adRequest.setExtras(targeting);
        }
        return adRequest;
    }

    /**
     * Takes the server type from the user's selection.
     */
    @Nonnull public static String getDynamicDfpAdUnitId(Context context, @Nonnull String slotName) {
    	final TwcCfgObject.ServerType serverType = UserSelectionUtils.getServerType(context);
    	return getDynamicDfpAdUnitId(context, serverType, slotName);
    }
    
    /**
     * The id is the locale prefix followed by the slot's suffix with no separator. The static
     * synchronized getters lock TwcAdView.class, so the two recent values are updated together as
     * they see them.
     */
    @Nonnull private static String getDynamicDfpAdUnitId(@Nonnull Context context, TwcCfgObject.ServerType serverType, @Nonnull String slotName) {
        final String prefix = TwcCfgAds.getPrefix(context, serverType, Locale.getDefault());
        final TwcAdSlot slot = TwcCfgAds.getSlot(context, serverType, slotName);
        final String suffix = slot.adUnitSuffix;
        final String ret = prefix + suffix;
        synchronized (TwcAdView.class) {
            recentSlotName = slotName;
            recentAdUnitId = ret;
        }
        Log.d(TAG, "ads- getDynamicDfpAdUnitId: slotName=" + slotName + ", ret=" + ret);
        return ret;
    }
    
    /**
     * Any exception during creation is logged and turned into null, which replaceAd2 treats as "no
     * ad".
     */
    @CheckForNull
    private static DfpAdView createDfpAdView(Activity activity, int admobViewId, String slotName) {
        DfpAdView dfpAdViewRet = null;
        try {
	        AdSize adSize = MacroValueUtils.getAdSizeObj(activity);
	        final String adUnitId = getDynamicDfpAdUnitId(activity, slotName);
	        dfpAdViewRet = new DfpAdView(activity, adSize, adUnitId);
	        dfpAdViewRet.setAdListener(new TwcAdListener());
	        dfpAdViewRet.setId(admobViewId);
        }
        catch (Exception ex) {
        	Log.e(TAG, "ads- TwcAdView.createDfpAdView problem creating dfpAdView ex=" + ex);
        	ex.printStackTrace();
        	dfpAdViewRet = null;
        }
        return dfpAdViewRet;
    }
    
    @CheckForNull
    private static TwcAdView getTwcAdView(@CheckForNull Activity activity) {
        @CheckForNull TwcAdView dfpAdViewCurrent;
        if (activity==null) {
            dfpAdViewCurrent = null;
        }
        else {
            final View v = activity.findViewById(bannerViewId);
            dfpAdViewCurrent = v instanceof TwcAdView ? (TwcAdView)v : null;
        }
        return dfpAdViewCurrent;
    }
    
    /**
     * Does nothing when there is no activity or no host view in it.
     */
    public static void queueRefresh(@CheckForNull Activity activity, @Nonnull AdCallData adCallData) {
     	if (activity!=null) {
     		final TwcAdView adView = getTwcAdView(activity);
     		if (adView!=null) {
     			adView.handler.queueUpdateTargeting(activity, adCallData);
     		}
     	}
    }

    /**
     * Clears both time limits so that the next queueUpdateTargeting passes them.
     */
    public static void resetNextRequestMinimumMillis() {
        Log.i(TAG, "ads- resetNextRequestMinimumMillis");
        nextRequestMinimumThrottleMillis = 0;
        nextRequestMinimumRefreshMillis = 0;
    }

    /**
     * Bundles the weather inputs for targeting; doInBackground requires only cc to be non-null and
     * passes alerts and pollen on as they are.
     */
    static final class WxData {
        final CurrentConditions cc;
        final WeatherAlerts alerts;
        final Pollen pollen;
        WxData(CurrentConditions cc, WeatherAlerts alerts, Pollen pollen) {
            this.cc = cc;
            this.alerts = alerts;
            this.pollen = pollen;
        }
        public String toString() {
            return "WxData: { cc=" + this.cc + ", a=" + this.alerts + ", p=" + this.pollen + "}";
        }
    }
    
    /**
     * The weak reference lets queued messages and background tasks outlive the view without
     * keeping it in memory.
     */
    static final class TwcAdViewHandler extends Handler {
    	/**
    	 * Minimum gap between accepted updates, and the lower bound for the refresh gap.
    	 */
    	private static final long THRESHOLD_MILLIS = 800;
    	private final WeakReference<TwcAdView> twcAdViewHolder;
    	private final AdComboWeatherReceiver comboWeatherReceiver = new AdComboWeatherReceiver();
    	/**
    	 * Weather responses go to comboWeatherReceiver, which is given the current call data
    	 * before each request.
    	 */
    	private final ComboWeatherConnection comboWeatherConnection = new ComboWeatherConnection(comboWeatherReceiver);
        
        TwcAdViewHandler(TwcAdView adView) {
        	this.twcAdViewHolder = new WeakReference<TwcAdView>(adView);
        }
        
        void queueDisplayAd(@Nonnull AdCallData adCallData, @Nonnull WxData wxData) {
                	AsyncTaskAdRequest t = new AsyncTaskAdRequest();
                	t.execute(new AdCallDataAndWxDataWrapper(adCallData, wxData));
        }
        
        /**
         * For example, if an update is accepted at now=10,000, the throttle limit becomes 10,800
         * and a call at 10,500 is skipped. With MIN_REFRESH_SEC 30, the refresh limit becomes
         * 40,000. Until then, only slots with requiresAdRefresh true get through. When
         * MIN_REFRESH_SEC is below 1, the refresh limit keeps its previous value.
         */
        void queueUpdateTargeting(@CheckForNull Activity activity, @Nonnull AdCallData adCallData) {
        	Log.i(TAG, "ads- TwcAdView.handler.queueUpdateTargeting");
        	if (activity==null) {
        		Log.w(TAG, "ads- TwcAdView.handler.queueUpdateTargeting activity isnull; skip");
        	}
        	else {
	        	final String slotName = adCallData.slotName;
	        	final TwcCfgObject.ServerType serverType = UserSelectionUtils.getServerType(activity);
	        	TwcAdSlot slot = TwcCfgAds.getSlot(activity, serverType, slotName);
	        	long nowMillis = System.currentTimeMillis();
	    		if (nowMillis<nextRequestMinimumThrottleMillis) {
	    			Log.w(TAG, "ads- TwcAdView.handler.queueUpdateTargeting throttle too soon since last request; skip");
	    		}
	    		else if (!slot.requiresAdRefresh && nowMillis<nextRequestMinimumRefreshMillis) {
	    			Log.i(TAG, "ads- TwcAdView.handler.queueUpdateTargeting requiresAdRefresh is false");
	    			Log.i(TAG, "ads- TwcAdView.handler.queueUpdateTargeting requiresAdRefresh is false, skip");
	    		}
	    		else {
	    			if (!slot.requiresAdRefresh) {
	    				Log.i(TAG, "ads- TwcAdView.handler.queueUpdateTargeting requiresAdRefresh is false");
	    				Log.i(TAG, "ads- TwcAdView.handler.queueUpdateTargeting requiresAdRefresh is false, continue");
	    			}
	    			nextRequestMinimumThrottleMillis = nowMillis + THRESHOLD_MILLIS;
		    		final int minRefreshSec = TwcCfgAds.getTimer(activity, serverType, TwcCfgObject.TimerKey.MIN_REFRESH_SEC);
		    		Log.i(TAG, "ads- TwcAdView.handler.queueUpdateTargeting minRefreshSec=" + minRefreshSec);
		    		if (minRefreshSec<1) {
		    			Log.i(TAG, "ads- TwcAdView.handler.queueUpdateTargeting minRefreshSec <1: use a small threshold");
		    		}
		    		else {
		    			int minimumRefreshSec = minRefreshSec;
		    			Log.i(TAG, "ads- TwcAdView.handler.queueUpdateTargeting nowMillis=" + nowMillis);
		    			Log.i(TAG, "ads- TwcAdView.handler.queueUpdateTargeting minRefreshSec=" + minRefreshSec);
		    			Log.i(TAG, "ads- TwcAdView.handler.queueUpdateTargeting THRESHOLD_MILLIS=" + THRESHOLD_MILLIS);
		        		nextRequestMinimumRefreshMillis = nowMillis + Math.max(1000L*minimumRefreshSec,THRESHOLD_MILLIS);
		        		Log.i(TAG, "ads- TwcAdView.handler.queueUpdateTargeting nextRequestMinimumRefreshMillis=" + nextRequestMinimumRefreshMillis);
		    		}
		        	// Set before the request so that the response is matched with this call's slot
		        	// and location.
		        	comboWeatherReceiver.setAdCallData(adCallData);
		    		comboWeatherConnection.request(adCallData.location, this, false);
		    		
		    		int advertisingTimer = TwcCfgAds.getTimer(activity, serverType, TwcCfgObject.TimerKey.AUTO_REFRESH_AFTER_SEC);
		    		Log.i(TAG, "ads- TwcAdView.handler.queueUpdateTargeting autoRefreshAfterSec=" + advertisingTimer);
		    		// The scheduled refresh gets a new AdCallData built from only the location and
		    		// slot name.
		    		AdCallData adCallDataUpdateRandom = new AdCallData(adCallData.location, adCallData.slotName);
		    		// Queues a later refresh after the AUTO_REFRESH_AFTER_SEC timer, so every
		    		// accepted update schedules the next one.
		    		AppScopeFutures.addAdRefreshRequest(activity, adCallDataUpdateRandom, advertisingTimer);
		    		
		        	Log.i(TAG, "ads- TwcAdView.handler.queueUpdateTargeting end");
	    		}
        	}
        }
    
        @Override
        public void handleMessage(Message msg) {
        	Log.i(TAG, "ads- TwcAdView.handler.handleMessage start msg.what=" + msg.what + ", msg.obj=" + msg.obj);
        	final TwcAdView twcAdView = this.twcAdViewHolder.get();
            if (twcAdView != null) {
	            switch (msg.what) {
	            case DISPLAY_AD: {
	            	Log.i(TAG, "ads- TwcAdView.handler.handleMessage DISPLAY_AD");
	            	try {
	            		@SuppressWarnings("unchecked")
						Map<String, Object> targeting = (Map<String, Object>) msg.obj;
	                    twcAdView.replaceAd2(targeting);
	            	}
	            	catch (ClassCastException ex) {
	            		Log.w(TAG, "ads- TwcAdView.handler.handleMessage not map");
	            		throw new RuntimeException();
	            	}
	            	Log.i(TAG, "ads- TwcAdView.handler.handleMessage exit");
	            	break;
	            }
	            default: {
	        	    Log.w(TAG, "ads- TwcAdView.mhandler.handleMessage unknown msg.what");
                    throw new RuntimeException("unknown message: " + msg.what);
	            }
	            }
            }
        }
        
        /**
         * Builds the targeting map off the main thread, then posts it to the handler so that
         * replaceAd2 runs on the handler's thread.
         */
        private final class AsyncTaskAdRequest extends AsyncTask<AdCallDataAndWxDataWrapper, Void, Void> {
        	
        	@Override
        	protected Void doInBackground(AdCallDataAndWxDataWrapper... params) {
        		final AdCallDataAndWxDataWrapper adCallDataAndWxDataWrapper = params[0];
        		final AdCallData adCallData = adCallDataAndWxDataWrapper.adCallData;
        		final WxData wxData = adCallDataAndWxDataWrapper.wxData;
        		final TwcAdView twcAdView = twcAdViewHolder.get();
        		// A missing view, call data, weather bundle or current conditions ends the task
        		// with only a log line.
        		if (twcAdView!=null && adCallData!=null && wxData!=null && wxData.cc!=null) {
	        		final Context context = twcAdView.getContext();
	        		Log.i(TAG, "ads- TwcAdView.handler.queueDisplayAd adCallData=" + adCallData);
	        		String slotName = adCallData.slotName;
	                // Building the ad unit id here also updates the recent slot name and ad unit
	                // id.
	                Map<String, Object> targeting = MacroValueUtils.getAdTargeting(context, adCallData.location, wxData.cc, wxData.pollen, wxData.alerts, adCallData.random, slotName, getDynamicDfpAdUnitId(context, slotName));
	                Log.i(TAG, "ads- TwcAdView.handler.queueDisplayAd t.size=" + targeting.size() + ", t=" + targeting);
	                twcAdView.handler.sendMessage(twcAdView.handler.obtainMessage(DISPLAY_AD, targeting));
	        	}
        		else {
        			Log.i(TAG, "ads- doInBackground null?: twcAdView=" + twcAdView + ", acd=" + adCallData + ", wd=" + wxData);
        		}
	        	return null;
        	}
        }
        
        /**
         * AsyncTask takes a single parameter type, so the call data and weather data travel
         * together in this holder.
         */
        private static final class AdCallDataAndWxDataWrapper {
        	public final AdCallData adCallData;
        	public final WxData wxData;
        	AdCallDataAndWxDataWrapper(@Nonnull AdCallData adCallData, @Nonnull WxData wxData) {
        		this.adCallData = adCallData;
        		this.wxData = wxData;
        	}
        }
    }
    
    /**
     * Unlike the recent id and slot name getters, this one is not synchronized.
     */
    public static AdType getAdType() {
		return adType;
	}

    public static synchronized String getRecentAdUnitId() {
		return recentAdUnitId;
	}
    
	public static synchronized String getRecentSlotName() {
		return recentSlotName;
	}

	public static void setAdType(AdType adTypeToSet) {
		adType = adTypeToSet;
	}
	
	public static synchronized void setRecentAdUnitId(String recentAdUnitId) {
		TwcAdView.recentAdUnitId = recentAdUnitId;
	}

	public interface AdRefreshEligibility {
		boolean isOkForAdRefresh();
	}
}
