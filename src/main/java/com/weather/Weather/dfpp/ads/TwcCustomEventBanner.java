/*
 * Lets a mediation custom-event banner change a registered screen background into an ad image and
 * turn a registered view into its click target, instead of showing a banner view. register stores
 * the label, the slot name and soft references to the background and the touchable area, and loads
 * the background-ad config for the current server type. That config lives in static state that
 * every call shares. requestBannerAd and requestBackgroundAdUpdate pick image data by label, then
 * by condition code, and load the bitmap over HTTP or from a file. updateUi then runs on the UI
 * thread to swap the background, attach the clickable region, report success to the listener and
 * send the beacon.
 */
package com.weather.Weather.dfpp.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.weather.Weather.activity.AbstractSponsoredFragment;
import com.weather.Weather.backgroundads.BackgroundAdConfig;
import com.weather.Weather.backgroundads.BackgroundAdImageConnection;
import com.weather.Weather.backgroundads.BackgroundAdInfoWrapper;
import com.weather.Weather.backgroundads.BackgroundAdUtil;
import com.weather.Weather.backgroundads.BitmapWrapper;
import com.weather.Weather.util.BitmapUtil;
import com.weather.util.ui.UIUtil;
import com.weather.dal2.DataAccessLayer;
import com.weather.dal.net.Receiver;
import com.weather.dal.util.ExceptionUtil;

import java.lang.ref.SoftReference;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class TwcCustomEventBanner implements CustomEventBanner {
	private static final String TAG = "TwcCustomEventBanner";

	/**
	 * Shared scratch object that each getMetrics call overwrites, so it only holds the size of the
	 * last activity measured.
	 */
	private static final DisplayMetrics sDisplayMetrics = new DisplayMetrics();

	private static String sLabel;
	private static String sSlotName;

	/**
	 * Soft references let the fragment and view be reclaimed, so each user checks both for a null
	 * reference and for a cleared referent.
	 */
	private static SoftReference<RemoteTouchableArea> sRemoteTouchableAreaReference = null;
	private static SoftReference<UpdatableBackground> sUpdatableBackgroundReference = null;

	/**
	 * Static config cache, plus the server type it was loaded for and a count of consecutive
	 * requests that met a config with errors.
	 */
	private static BackgroundAdConfig sBackgroundAdConfig = null;
	private static TwcCfgObject.ServerType sServerType = TwcCfgObject.ServerType.SERVER_PRODUCTION;
	private static int sErrorCountAdConfig = 0;

	/**
	 * One receiver serves every async bitmap fetch, and userData carries the
	 * BackgroundAdInfoWrapper of the request that started it.
	 */
	private static final Receiver<BitmapWrapper> receiverBitmap = new Receiver<BitmapWrapper>() {
		@Override
		public void onError(Throwable ex, @Nullable Object userData) {
			ExceptionUtil.logExceptionWarning(TAG, "bkad- ceb.rb.onError: ", ex);
			// Reports the failure so that mediation can move on to the next network.
			if (userData instanceof BackgroundAdInfoWrapper && ((BackgroundAdInfoWrapper)userData).listener != null) {
				((BackgroundAdInfoWrapper)userData).listener.onFailedToReceiveAd();
			}
		}
		@Override
		public void onCompletion(@Nonnull BitmapWrapper bitmapWrapper, @Nullable Object userData) {
			if (userData instanceof BackgroundAdInfoWrapper) {
				updateUi((BackgroundAdInfoWrapper)userData, bitmapWrapper, "ceb.re.onComp");
			}
		}
	};

	/**
	 * Clearing the config first makes populateConfig reload it even when the server type has not
	 * changed, since populateConfig reuses a non-null config of the same type.
	 */
	public static void register(String label, String slotName, UpdatableBackground updatableBackground, RemoteTouchableArea remoteTouchableArea) {
		Context context = DataAccessLayer.getAppContext();
		sBackgroundAdConfig = null;
		sErrorCountAdConfig = 0;

		Log.i(TAG, "bkad- register label="+label+", updatableBackground="+updatableBackground+", context="+context);
		TwcCfgObject.ServerType serverType = UserSelectionUtils.getServerType(context);
		// Set before the load; if the load returns null, sServerType already holds the new type
		// while the config stays null.
		sServerType = serverType;
		populateConfig(context, serverType);

		sLabel = label;
		sSlotName = slotName;
		sUpdatableBackgroundReference = new SoftReference<UpdatableBackground>(updatableBackground);
		sRemoteTouchableAreaReference = new SoftReference<RemoteTouchableArea>(remoteTouchableArea);

		Log.i(TAG, "bkad- register label="+label+", updatableBackground="+updatableBackground);
	}

	public static void updateBannerVisibility(boolean showBanner) {
		Log.i(TAG, "bkad- updateBannerVisibility start showBanner="+showBanner);
		UpdatableBackground updateableBackground;
		if (sUpdatableBackgroundReference == null) {
			Log.e(TAG, "bkad- updateBannerVisibility: null softref; exit");
		} else if ((updateableBackground = sUpdatableBackgroundReference.get()) != null) {
			Log.i(TAG, "bkad- updateBannerVisibility: sUpdatableBackground="+updateableBackground);
			// Only an AbstractSponsoredFragment background reacts; any other implementation is
			// left unchanged without a log.
			if (updateableBackground instanceof AbstractSponsoredFragment) {
				AbstractSponsoredFragment asf = (AbstractSponsoredFragment)updateableBackground;
				asf.showBanner(showBanner);
				Log.i(TAG, "bkad- updateBannerVisibility: after showBanner="+showBanner);
			}
		}
	}

	public static void updateAll() {
		Log.i(TAG, "bkad- updateAll start");
		UpdatableBackground updateableBackground;
		if (sUpdatableBackgroundReference == null) {
			Log.e(TAG, "bkad- updateAll: null softref; exit");
		} else if ((updateableBackground = sUpdatableBackgroundReference.get()) != null) {
			if (updateableBackground instanceof AbstractSponsoredFragment) {
				AbstractSponsoredFragment asf = (AbstractSponsoredFragment)updateableBackground;
				// Re-guesses the background from the condition code of the last ad.
				String cnd = MacroValueUtils.getLastAdCnd();
				asf.guessBackground(true, cnd, "TCEB.updateAll");
			}
		}
	}

	/**
	 * Reuses the cached config only for the same server type; when the load returns null, both the
	 * old config and sServerType are kept.
	 */
	private static void populateConfig(@Nullable Context context, @Nonnull TwcCfgObject.ServerType serverType) {
		if (sServerType == serverType && sBackgroundAdConfig != null) {
			Log.i(TAG, "bkad- populateConfig st="+serverType+", config non-null");
		} else {
			BackgroundAdConfig backgroundAdConfig = BackgroundAdUtil.getBackgroundAdConfig(context, serverType);
			if (backgroundAdConfig != null) {
				sBackgroundAdConfig = backgroundAdConfig;
				sServerType = serverType; // after assignment above
			}
		}
	}

	/**
	 * Returns true when a background image update was started, false otherwise.
	 */
	public static boolean requestBackgroundAdUpdate(
		@CheckForNull CustomEventBannerListener listener,
		@Nullable Activity activity,
		@CheckForNull String label, @CheckForNull String params, @CheckForNull String cnd, boolean isDfp, String caller
	) {
		Log.i(TAG, "bkad- requestBackgroundAdUpdate label="+label+", params="+params+", cnd="+cnd+", listener="+listener);
		// Becomes true once any load starts: the default image, an HTTP fetch or a file load. It
		// stays false with no config, with a config that has errors, or after a server-type
		// reload.
		boolean ret = false; // did not schedule async updates
		TwcCfgObject.ServerType serverType = UserSelectionUtils.getServerType(activity);

		// first get backgroundAdConfig
		BackgroundAdConfig backgroundAdConfig;
		// Lazily loads the config when register has not loaded one or a load failed.
		if ((backgroundAdConfig = sBackgroundAdConfig) == null) {
			Log.w(TAG, "bkad- requestBackgroundAdUpdate backgroundAdConfig isnull1");
			populateConfig(activity, serverType);
			if ((backgroundAdConfig = sBackgroundAdConfig) == null) {
				Log.w(TAG, "bkad- requestBackgroundAdUpdate backgroundAdConfig isnull2");
			}
		}
		String errors;
		if (backgroundAdConfig == null) {
			// no config available
		} else if (!TextUtils.isEmpty(errors = backgroundAdConfig.getErrors())) {
			Log.w(TAG, "bkad- requestBackgroundAdUpdate backgroundAdConfig has errors; request#"+sErrorCountAdConfig+": errors="+errors);
			// With error counts 0, 1 and 2 the config is dropped and reloaded; if the reload gives
			// nothing, the old config is restored. The count keeps rising, so from the fourth
			// straight request with errors no reload happens. This branch never starts a load.
			int maxRequests = 3;
			if (sErrorCountAdConfig < maxRequests) {
				sBackgroundAdConfig = null; // so populateConfig reloads
				populateConfig(activity, serverType); //retry
				if (sBackgroundAdConfig == null) {
					sBackgroundAdConfig = backgroundAdConfig;
				}
			}
			++sErrorCountAdConfig;
		} else {
			// An error-free config resets the retry budget.
			sErrorCountAdConfig = 0;
			if (sServerType != serverType) {
				Log.w(TAG, "bkad- requestBackgroundAdUpdate serverType mismatch");
				// Reloads the config for the newly selected server type but starts no image, so
				// the caller reports failure this time.
				populateConfig(activity, serverType);
			} else {
				boolean tablet = UIUtil.isTablet(activity);
				activity.getWindowManager().getDefaultDisplay().getMetrics(sDisplayMetrics);
				int deviceWidth = sDisplayMetrics.widthPixels;
				int deviceHeight = sDisplayMetrics.heightPixels;

				// first try label
				BackgroundAdConfig.ImageData imageData = getImageData(label, cnd, isDfp);
				// When neither label nor condition code matches, the default background is loaded
				// and the request still counts as started.
				if (imageData == null) {
					Log.w(TAG, "bkad- requestBackgroundAdUpdate imageData null for label="+label+", params="+params+", cnd="+cnd+", isDfp="+isDfp);
					BackgroundAdUtil.loadDefault(activity, tablet, deviceWidth, deviceHeight, caller+":rbau1");
					ret = true;
				} else {
					boolean isAd = imageData.isAd();
					String onClickUri = imageData.getOnClickUri();
					String beaconUri = imageData.getBeaconUri();
					BackgroundAdInfoWrapper adInfo = new BackgroundAdInfoWrapper(listener, activity, label, onClickUri, beaconUri, isAd, isDfp);
					// The image variant is chosen from the tablet flag and the screen size.
					String bitmapUri = BackgroundAdUtil.selectImageUri(imageData, tablet, deviceWidth, deviceHeight);
					final String bitmapUriStr = bitmapUri.toString();
					// "http" also matches https, so both go through the async fetch; any other
					// value is treated as a local filename and loaded by loadFilename.
					if (bitmapUriStr.startsWith("http")) {
						// Recall info in receiver for use in updateUi
						BackgroundAdImageConnection.setBitmapDimensions(deviceWidth, deviceHeight);
						BackgroundAdImageConnection.get().asyncFetch(bitmapUriStr, receiverBitmap, adInfo, caller+":rbau3");
					} else {
						Log.i(TAG, "bkad- requestBackgroundAdUpdate sync asset start");
						BackgroundAdUtil.loadFilename(adInfo, bitmapUriStr, caller+":rbau2");
					}
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * Looks up the label first and uses the condition code only when that fails; it returns null
	 * with no config or when neither matches.
	 */
	private static @CheckForNull BackgroundAdConfig.ImageData getImageData(
			@CheckForNull String imageId, @CheckForNull String cnd, boolean isDfp) {
		BackgroundAdConfig.ImageData ret;
		BackgroundAdConfig backgroundAdConfig;
		if ((backgroundAdConfig = sBackgroundAdConfig) == null) {
			ret = null;
		} else {
			ret = null;
			if (imageId != null) { // label
				ret = backgroundAdConfig.getImageData(imageId, false);
			}
			if (ret == null && cnd != null) {
				ret = backgroundAdConfig.findImageData(cnd, isDfp);
			}
			Log.i(TAG, "bkad- getImageData imageData="+ret);
		}
		return ret;
	}

	public static void updateUi(@Nonnull final BackgroundAdInfoWrapper info, @Nonnull final BitmapWrapper bitmapWrapper, @Nonnull final String caller) {
		// A null bitmap ends the request here, and the listener is not notified.
		if (bitmapWrapper.bitmap == null) {
			Log.w(TAG, "bkad- updateUi bitmap is null; exit");
		} else {
			info.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					boolean bYes = updateBackgroundImage(info.label, info.isAd, info.isDfp, bitmapWrapper, caller);
					// The click region and the beacon are only set up after the background
					// accepted the image.
					if (bYes) {
						attachClickableRegion(info.activity, info.listener, info.onClickUri);

						String beaconUriStr = info.beaconUri == null ? null : info.beaconUri.toString();
						if (TextUtils.isEmpty(beaconUriStr)) {
							Log.w(TAG, "bkad- updateUi beacon is empty, skip");
						} else {
							TwcCfgBeacons.sendBeacon(beaconUriStr);
						}
					}
				}
			});
		}
	}

	/**
	 * Always takes the DFP path with the last ad condition code. Success is reported later from
	 * attachClickableRegion, and failure is reported here when nothing was started.
	 */
	@Override
	public void requestBannerAd(
		CustomEventBannerListener listener, Activity activity, String label, String param, AdSize adSize, MediationAdRequest mediationAdRequest, Object customEventExtra
	) {
		Log.i(TAG, "bkad- requestBannerAd activity="+activity+", label="+label+", params="+param+", adSize="+adSize+", listener="+listener);
		activity.getWindowManager().getDefaultDisplay().getMetrics(sDisplayMetrics);

		String cnd = MacroValueUtils.getLastAdCnd();
		boolean isDfp = true;
		boolean isRequesting = requestBackgroundAdUpdate(listener, activity, label, param, cnd, isDfp, "dfp:rba");
		if (!isRequesting && listener != null) {
			Log.w(TAG, "bkad- requestBannerAd count not find background - notify dfp of failure and continue mediation");
			listener.onFailedToReceiveAd();
		}
		Log.i(TAG, "bkad- requestBannerAd exit:"+isRequesting);
	}

	/**
	 * Covers the touchable view with a transparent bitmap of its own size, purging its old
	 * background first. A view of zero width or height, for example one not yet laid out, gets no
	 * overlay but still reports the impression and gets the click listener.
	 */
	static void attachClickableRegion(
		@Nonnull Activity activity, @Nullable CustomEventBannerListener listener, @Nullable String onClickUri
	) {
		RemoteTouchableArea remoteTouchableArea;
		if (sRemoteTouchableAreaReference == null) {
			Log.w(TAG, "bkad- attachClickableRegion null softref");
		} else if ((remoteTouchableArea = sRemoteTouchableAreaReference.get()) == null) {
			Log.w(TAG, "bkad- attachClickableRegion rta=null");
		} else {
			View remoteView = remoteTouchableArea.getTouchableView();
			if (remoteView == null) {
				Log.w(TAG, "bkad- attachClickableRegion tv=null");
			} else {
				int width = remoteView.getWidth();
				int height = remoteView.getHeight();
				if (width == 0 || height == 0) {
					Log.w(TAG, "bkad- attachClickableRegion skip zeros: w="+width+", h="+height);
				} else {
					BitmapUtil.purgeView(remoteView);
					Bitmap bitmapMutable = createMutableBitmap(width, height);
					remoteView.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmapMutable));
				}

				if (listener != null) {
					Log.d(TAG, "bkad- attachClickableRegion notify dfp of success - count the impression and stop mediation");
					// The placeholder ImageView only satisfies the listener; the visible ad is the
					// background itself.
					listener.onReceivedAd(new ImageView(activity));
				}

				// Replaces any earlier click listener, so only the most recent click URI is
				// opened.
				TwcRegionClickListener clickListener = new TwcRegionClickListener(listener, activity, onClickUri);
				remoteView.setOnClickListener(clickListener);
			}
		}
	}

	/**
	 * Returns what updateBackground reports, and false when nothing is registered or the
	 * background was reclaimed.
	 */
	static boolean updateBackgroundImage(
		@CheckForNull String label, boolean isAd, boolean isDfp, @Nonnull BitmapWrapper bitmapWrapper, String caller
	) {
		boolean ret = false;
		UpdatableBackground updatableBackground = null;
		if (sUpdatableBackgroundReference == null) {
			Log.e(TAG, "bkad- updateBackgroundImage: null softref; exit");
		} else if ((updatableBackground = sUpdatableBackgroundReference.get()) == null) {
			Log.e(TAG, "bkad- updateBackgroundImage: null ub; exit");
		} else {
			ret = updatableBackground.updateBackground(isAd, isDfp, bitmapWrapper, caller+":TCEB.ubi");
			Log.i(TAG, "bkad- updateBackgroundImage label="+label+", ret="+ret);
		}
		return ret;
	}

	/**
	 * ALPHA_8 gives a transparent area. When the created bitmap is not mutable, a mutable copy
	 * replaces it and the original is recycled unless the copy is the same object; if the copy
	 * fails, null is returned.
	 */
	private static Bitmap createMutableBitmap(int width, int height) {
		// alpha_8 results in black area - set to transparent for DFP
		Bitmap bitmapOriginal = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
		if (!bitmapOriginal.isMutable()) {
			Log.w(TAG, "bkad- mem- createMutableBitmap: bitmap NOT mutable");
			Bitmap bitmapMutable = bitmapOriginal.copy(Bitmap.Config.ALPHA_8, true);
			if (bitmapMutable == null) {
				Log.e(TAG, "bkad- mem- createMutableBitmap: copy failed"); // odd
				bitmapOriginal = null;
			} else {
				if (bitmapOriginal != bitmapMutable) {
					Log.w(TAG, "bkad- mem- recycle b="+bitmapOriginal);
					bitmapOriginal.recycle();
				}
				bitmapOriginal = bitmapMutable;
			}
		}
		return bitmapOriginal;
	}

	@Override
	public void destroy() {
		// Only logs; the static config, references and counters stay alive for later banner
		// instances.
		Log.i(TAG, "bkad- destroy");
	}

}
