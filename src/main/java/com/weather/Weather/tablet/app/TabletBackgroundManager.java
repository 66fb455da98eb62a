/*
 * Picks, downloads and shows the tablet's full-screen background, either a weather photo or a
 * branded ad photo, and puts a blurred copy in a second view. Each request goes through Picasso
 * into a target object. The weather and branded targets pass a loaded bitmap to displayBackground,
 * which on the UI thread sets both views, records which ad is showing, wires the ad click-through
 * and may fire impression beacons. A separate target prefetches the image for the opposite
 * orientation so NowFragment can swap to it. isVisible and isPaused gate whether branded images
 * are fetched or shown and whether an impression is counted, and loadImage cancels earlier
 * requests so the latest one wins.
 */
package com.weather.Weather.tablet.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.weather.Weather.R;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.app.LayoutUtils;
import com.weather.Weather.tablet.NowFragment;
import com.weather.ads2.branded.background.BackgroundView;
import com.weather.ads2.branded.background.BrandedBackground;
import com.weather.commons.facade.CurrentWeatherFacade;
import com.weather.commons.ui.BackgroundSetter;
import com.weather.dal2.locations.SavedLocation;
import com.weather.Weather.facade.WeatherDataManager;
import com.weather.util.bitmaps.BlurUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.net.HttpRequest;
import com.weather.util.prefs.TwcPrefs;
import com.weather.util.ui.Dimension;

import java.lang.ref.SoftReference;
import java.util.Set;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Background manager used by the branded background advertising.
 */
public class TabletBackgroundManager implements BackgroundView {
	private static final String TAG = "BackgroundManager";
	/**
	 * Union of the ad and UI logging tags, used for every branded-background log message.
	 */
	private static final Set<String> BRANDED_LOGGING_META = ImmutableSet.<String>builder().addAll(LoggingMetaTags.TWC_AD)
		.addAll(LoggingMetaTags.TWC_UI).build();

	/**
	 * Static, so the last blurred drawable outlives this instance and is readable through
	 * getBlurredBackground; being soft, the collector may clear it under memory pressure, and get
	 * then returns null.
	 */
	private static SoftReference<Drawable> blurredBackground = new SoftReference<Drawable>(null);

	private final BackgroundManagerController activity;
	private final View backgroundView;
	private final View blur;
	private final NowFragment now;

	/**
	 * Reused for every weather image so cancelRequest on this one object stops any pending weather
	 * load; kept in a field because Picasso holds targets weakly.
	 */
	private ImageLoadTarget weatherTarget = new ImageLoadTarget(null);
	/**
	 * Set only after a branded request starts; the next loadImage call cancels and clears it.
	 */
	private @Nullable ImageLoadTarget brandedTarget;
	/**
	 * Holds the prefetched opposite-orientation bitmap that getOtherBitmap hands out.
	 */
	private OtherImageLoadTarget otherTarget = new OtherImageLoadTarget();

	/**
	 * The ad currently on screen; null means a weather or startup image is showing. Assigned only
	 * inside displayBackground's UI-thread runnable.
	 */
	@Nullable
	private AdBackground adBackground;
	private BackgroundView.OnBackgroundUpdateListener backgroundUpdateListener;

	private boolean isVisible = true;
	/**
	 * Starts paused, so no branded image is fetched or shown and no impression is counted until
	 * setPaused(false) is called.
	 */
	private boolean isPaused = true;

	/**
	 * backgroundView may be null; updateBackground then skips both view updates but still notifies
	 * the listener.
	 */
	TabletBackgroundManager(BackgroundManagerController activity, @Nullable ImageView backgroundView, ImageView blur, NowFragment now) {
		this.activity = Preconditions.checkNotNull(activity);
		this.backgroundView = backgroundView;
		this.blur = blur;
		this.now = now;
	}
	
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
		// A visibility change can be the moment an ad that is already displayed first becomes
		// countable, so the impression check reruns here and in setPaused.
		checkForManualImpression();
	}

	public void setPaused(boolean isPaused) {
		this.isPaused = isPaused;
		checkForManualImpression();
	}

	/**
	 * Initiates loading and displaying the last used background image while we wait
	 * for a better image to be loaded.
	 */
	public void loadInitialImage() {
		// Reads the URL that loadBackground stored; when nothing was stored the default comes back
		// and no image is requested.
		String lastBackground = TwcPrefs.getInstance().getString(TwcPrefs.Keys.LAST_BACKGROUND_URL, "");
		if (!lastBackground.isEmpty()) {
			loadImage(lastBackground, weatherTarget);
			// Prefetch the opposite orientation image
			final String otherImageUrl = TabletWeatherImageDownloadTask.getLastUrlWithOppositeOrientation();
			if (otherImageUrl != null) {
				requestOtherBitmap(otherImageUrl);
			}
		}

		// If the view already holds a bitmap, the circle blur is fed from it at once instead of
		// waiting for a download.
		if (backgroundView != null && backgroundView.getBackground() instanceof BitmapDrawable) {
			now.getCircleBlurUpdater().updateBlur(((BitmapDrawable) backgroundView.getBackground()).getBitmap(), backgroundView);
		}
	}

	@Override
	public void showNonBrandedBackground() {
		refreshWeatherImage("no branded background");
	}

	@Override
	public boolean isShowingBrandedBackground() {
		return adBackground != null;
	}

	public void loadBackground(String imageUrl) {
		// Stored before loading, so the next loadInitialImage reuses this URL even if the load
		// fails; branded URLs are never stored here.
		TwcPrefs.getInstance().putString(TwcPrefs.Keys.LAST_BACKGROUND_URL, imageUrl);

		loadImage(imageUrl, weatherTarget);

		// Prefetch the other orientation image
		final String otherImageUrl = TabletWeatherImageDownloadTask.getLastUrlWithOppositeOrientation();
		if (otherImageUrl != null) {
			requestOtherBitmap(otherImageUrl);
		}
	}

	/**
	 * Loads the opposite orientation image to be used for drag gesturing
	 * @param imageUrl  the url of the other orientation image
	 */
	private void requestOtherBitmap(final String imageUrl) {
		final Picasso picasso = Picasso.get();
		// Cancels the previous prefetch so a slower earlier request cannot overwrite the newer
		// bitmap; unlike loadImage no memory policy is set.
		picasso.cancelRequest(otherTarget);
		LogUtil.v(TAG, LoggingMetaTags.TWC_BITMAPS, "Loading other weather image background from " + imageUrl);
		picasso.load(imageUrl).into(otherTarget);
	}

	/**
	 * Used for displaying the other orientation background by NowFragment
	 *
	 * @return bitmap
	 */
	@CheckForNull
	public Bitmap getOtherBitmap() {
		// Swaps images: returns the cached opposite-orientation bitmap and caches the one now
		// displayed, so a second call after rotating back returns the original. Without a
		// BitmapDrawable on the view it returns null and leaves the cache alone.
		Bitmap otherBitmap = null;
		if (otherTarget != null && backgroundView != null && backgroundView.getBackground() instanceof BitmapDrawable) {
			otherBitmap = otherTarget.getBitmap();
			//Save off the current bitmap
			otherTarget.setBitmap(((BitmapDrawable) backgroundView.getBackground()).getBitmap());

			// Set the ability to click and fire a beacon on the BG view for new BKG
			View backgroundClickableView = now.getBackgroundAdClickableView();
			// Reapplies the same click wiring as displayBackground, based on adBackground, which
			// this swap does not change.
			if (backgroundClickableView != null) {
				boolean clickable = adBackground != null && adBackground.isClickable();
				backgroundClickableView.setClickable(clickable);
				if (clickable) {
					backgroundClickableView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onClickThrough();
						}
					});
				} else {
					backgroundClickableView.setOnClickListener(null);
				}
			}
		}

		return otherBitmap;
	}

	private void refreshWeatherImage(String reason) {
		LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "Getting weather image due to %s", reason);
		// The task gets this manager as its BackgroundView together with the app's location
		// manager.
		new TabletWeatherImageDownloadTask(this, FlagshipApplication.getInstance().weatherDataManager.locationManager).execute();
	}

	@Override
	public void showBrandedBackground(BrandedBackground brandedBg) {
		// While paused or hidden the branded request is dropped and adBackground stays as it was.
		if (!isActive()) {
			LogUtil.d(TAG, BRANDED_LOGGING_META,
					"not downloading new branded background due to background not visible; a new background request will be made when screen becomes visible");
			return;
		}
		boolean backgroundRequested = false;
		// getBrandedBackgroundUrl returns null when no screen dimension is known, an alert blocks
		// branding or the cut URL is invalid; each case falls back to a weather image below.
		ImageLoadTarget imageLoadTarget = new ImageLoadTarget(new AdBackground(brandedBg));
		String backImageUrl = imageLoadTarget.getBrandedBackgroundUrl();
		if (backImageUrl != null) {
			loadImage(backImageUrl, imageLoadTarget);
			// Assigned after loadImage because loadImage resets brandedTarget to null.
			brandedTarget = imageLoadTarget;
			backgroundRequested = true;

			// pre-load the opposite orientation
			String otherBrandedBackgroundUrl = TabletWeatherImageDownloadTask.getBrandedUrlWithOppositeOrientation(brandedBg);
			if (!Strings.isNullOrEmpty(otherBrandedBackgroundUrl)) {
				requestOtherBitmap(otherBrandedBackgroundUrl);
			}
		}
		if (!backgroundRequested) {
			refreshWeatherImage("invalid branded url or branded backgrounds disabled");
		}
	}

	/**
	 * Cancels the weather and branded targets whatever target is passed, then loads with NO_CACHE
	 * and NO_STORE so the memory cache is neither read nor written and each image is decoded
	 * fresh.
	 */
	private void loadImage(@Nullable  String backgroundUrl, Target target) {
		final Picasso picasso = Picasso.get();

		// cancel requests to ensure last request wins
		picasso.cancelRequest(weatherTarget);
		if (brandedTarget != null) {
			picasso.cancelRequest(brandedTarget);
		}
		brandedTarget = null;

		picasso.load(backgroundUrl).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(target);
	}

	private static boolean canShowBrandedBackground() {
		FlagshipApplication application = FlagshipApplication.getInstance();
		WeatherDataManager weatherDataManager = application.weatherDataManager;
		SavedLocation selectedLocation = weatherDataManager.locationManager.getCurrentLocation();
		CurrentWeatherFacade currentWeather = weatherDataManager.getCurrentWeatherFacade(selectedLocation);
		// Branding is allowed unless current weather has alert data whose lowestSeverityNumber is
		// 1; for example a value of 1 returns false, 2 returns true, and empty weather or no alert
		// facade returns true.
		return currentWeather.isEmpty || currentWeather.weatherAlertsFacade == null ||
				currentWeather.weatherAlertsFacade.lowestSeverityNumber != 1;
	}

	/**
	 * Update the background with the new image.
	 * @param bitmap
	 */
	private void updateBackground(Bitmap bitmap, boolean isAd) {
		if (this.backgroundView != null) {
			int orientation = activity.getResources().getConfiguration().orientation;
			// The result is ignored here; the call only logs a size mismatch.
			checkDimensions(bitmap, orientation);

			BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), bitmap);

			// Anchor to the bottom, clipping in both directions
			int gravity = Gravity.BOTTOM | Gravity.CLIP_VERTICAL | Gravity.CLIP_HORIZONTAL;
			bitmapDrawable.setGravity(gravity);
			BackgroundSetter.backgroundInterface.setBackground(backgroundView, bitmapDrawable);

			// Blurs the whole bitmap using the scale factor and radius from resources, then tints
			// it with a fixed colour filter drawn over the blur.
			BitmapDrawable blurredBitmap = BlurUtil.getBlurAsBitmapDrawable(activity.getResources(), bitmap, bitmap.getWidth(), bitmap.getHeight(), 0,
				0, activity.getResources().getInteger(R.integer.blur_scale_factor),
				activity.getResources().getInteger(R.integer.blur_radius),
				new PorterDuffColorFilter(0x8D091539, PorterDuff.Mode.SRC_OVER));
			// Stored in the static reference before being shown so other screens can reuse the
			// same blurred drawable.
			setBlurredBackground(blurredBitmap);
			BackgroundSetter.backgroundInterface.setBackground(blur, blurredBitmap);
		}

		// Called even when backgroundView is null, reporting whether the new image is an ad.
		if (backgroundUpdateListener != null) {
			backgroundUpdateListener.onBackgroundUpdated(isAd);
		}
	}

	private static void setBlurredBackground(Drawable blurredBitmap) {
		blurredBackground = new SoftReference<>(blurredBitmap);
	}

	@CheckForNull
	public static Drawable getBlurredBackground() {
		return blurredBackground.get();
	}

	/**
	 * A null bitmap does nothing: no view change, no listener call.
	 */
	private void displayBackground(final @Nullable Bitmap bitmap, final @Nullable AdBackground newAdBackground) {
		if (bitmap != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					boolean isAnAd = newAdBackground != null;
					// Rechecks activity on the UI thread because pause or visibility may have
					// changed since the load began; weather images are shown regardless.
					if (!isActive() && isAnAd) {
						LogUtil.d(TAG, BRANDED_LOGGING_META,
								"not displaying branded background due to background not visible; a new background request will be made when screen becomes "
										+ "visible");
					} else {
						if (backgroundView != null) {
							now.getCircleBlurUpdater().updateBlur(bitmap, backgroundView);
						}
						updateBackground(bitmap, isAnAd);
						// Assigned after the views update; a weather image sets it to null, which
						// turns click-through off below.
						adBackground = newAdBackground;

						// Set the ability to click and fire a beacon on the BG view for new BKG
						View backgroundClickableView = now.getBackgroundAdClickableView();
						if (backgroundClickableView != null) {
		            		boolean clickable = adBackground != null && adBackground.isClickable();
		            		backgroundClickableView.setClickable(clickable);
		            		if (clickable) {
		            			backgroundClickableView.setOnClickListener(new View.OnClickListener() {
		            				@Override
		            				public void onClick(View v) {
		            					onClickThrough();
		            				}
		            			});
		            		} else {
		            			backgroundClickableView.setOnClickListener(null);
		            		}
						}
						// Runs after adBackground is assigned so a newly shown ad can record its
						// impression right away.
						checkForManualImpression();
					}
				}
			});
		}
	}

	@Override
	public void setOnBackgroundUpdateListener(@Nullable BackgroundView.OnBackgroundUpdateListener listener) {
		backgroundUpdateListener = listener;
	}

	private void onClickThrough() {
		// Rechecked because a listener can still be attached after the ad state changes.
		if ((adBackground != null) && adBackground.isClickable()) {
			Intent onclick = new Intent(Intent.ACTION_VIEW, Uri.parse(adBackground.backgroundEvent.getClickThroughUrl()));
			activity.startActivity(onclick);
		}
	}

	private void checkForManualImpression() {
		// Local copy so the background thread works on the same ad even if the field is replaced
		// meanwhile.
		final AdBackground localAdBackground = adBackground;
		if (isVisible && !isPaused && (localAdBackground != null) && localAdBackground.canRecordImpression()) {
			// Flagged on the calling thread before the work is queued, so a later setVisible or
			// setPaused call cannot queue the same beacons again.
			localAdBackground.hasBeenRecorded = true;
			AsyncTask.execute(new Runnable() {
				@Override
				public void run() {
					// Tags socket traffic from this pooled thread with a fixed tag; the finally
					// block clears it so later tasks on the thread are not tagged.
					TrafficStats.setThreadStatsTag(0xA000);
					try {
						// The three beacons fire one after another; sendBeacon skips any that has
						// no URL.
						sendBeacon(localAdBackground.backgroundEvent.getDelayedImpression(), "delayed impression");
						sendBeacon(localAdBackground.backgroundEvent.getBeaconUrl(), "third party beacon");
						sendBeacon(localAdBackground.backgroundEvent.getSurveyUrl(), "third party survey");
					}finally {
						TrafficStats.clearThreadStatsTag();
					}
				}
			});
		}
	}

    /**
     * Blocks the calling thread; request errors surface as HttpRequestException and are logged,
     * not rethrown.
     */
    private static void sendBeacon(@Nullable String url, String description) {
        if (url != null && !url.isEmpty()) {
            try {
                HttpRequest beaconReq = HttpRequest.get(url)
                        .useCaches(false)
                        .header("Cache-Control", "no-cache");
                if(beaconReq.success()) {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Fired %1$s to %2$s", description, url);
                }else {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Unable to fire " + description);
                }
            } catch (HttpRequest.HttpRequestException e) {
                Log.e(TAG, "Unable to fire "  + description + " due to " + e.getMessage());
            }
        } else {
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Skipping firing %s due to no url provided", description);
        }
    }

	/**
	 * Uses the device's current orientation.
	 */
	private boolean checkDimensions(Bitmap bitmap) {
		int orientation = activity.getResources().getConfiguration().orientation;
		return checkDimensions(bitmap, orientation);
	}

	/**
	 * Returns false only when the bitmap's shape contradicts the orientation. For example 800x1280
	 * in portrait returns true and a square 1000x1000 returns false in either orientation. A size
	 * mismatch against the screen dimension is only logged.
	 */
	private boolean checkDimensions(Bitmap bitmap, int orientation) {
		boolean result = true;
		Dimension requestDimension = LayoutUtils.getScreenDimensions(orientation);
		if (requestDimension != null && (requestDimension.getWidth() != bitmap.getWidth() || requestDimension.getHeight() != bitmap.getHeight())) {
			Log.e(TAG, "Imagecutting returned different image size: requested: w:" + requestDimension.getWidth() + ", h:"
					+ requestDimension.getHeight() + ", received: w: " + bitmap.getWidth() + ", h: " + bitmap.getHeight());
		}

		// Any orientation other than portrait, including undefined, is treated as landscape.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (bitmap.getHeight() <= bitmap.getWidth()) {
				result = false;
			}
		} else {
			if (bitmap.getHeight() >= bitmap.getWidth()) {
				result = false;
			}
		}
		return result;
	}

	private boolean isActive() {
		return !isPaused && isVisible;
	}

	/**
	 * Wraps one ad event together with a one-shot flag so its impression beacons fire at most once
	 * per wrapper.
	 */
	private static class AdBackground  {
        private final BrandedBackground backgroundEvent;
        private boolean hasBeenRecorded;

		private AdBackground(BrandedBackground backgroundEvent) {
			this.backgroundEvent  = Preconditions.checkNotNull(backgroundEvent);
		}

        boolean isClickable() {
            return !Strings.isNullOrEmpty(backgroundEvent.getClickThroughUrl());
        }

        boolean canRecordImpression() {
            return !hasBeenRecorded;
        }
	}

	/**
	 * Caches the opposite-orientation bitmap; the dimension check only logs, and a failed load
	 * clears the cache so getOtherBitmap then returns null.
	 */
	private class OtherImageLoadTarget implements Target {
		private Bitmap savedBitmap = null;

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
			savedBitmap = bitmap;
			// The prefetched image is meant for the other orientation, so its shape is checked
			// against that orientation, not the current one.
			int expectedOrientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
					? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
			checkDimensions(bitmap, expectedOrientation);
		}

		@Override
		public void onBitmapFailed(Exception e, Drawable drawable) {
			savedBitmap = null;
		}

		@Override
		public void onPrepareLoad(Drawable drawable) { }

		@CheckForNull
		Bitmap getBitmap() {
			return savedBitmap;
		}

		public void setBitmap(Bitmap bitmap) { savedBitmap = bitmap; }
	}

	
	/**
	 * The Picasso request class and callback for displaying the image
	 */
	private class ImageLoadTarget implements Target {
		/**
		 * Null for weather images; decides both the shape check and the failure fallback.
		 */
		private final @Nullable AdBackground adBackground;

		private ImageLoadTarget(@Nullable AdBackground adBackground) {
			this.adBackground = adBackground;
		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			// Branded images are shown whatever their shape, while a weather image is dropped when
			// its shape contradicts the current orientation, such as a landscape picture arriving
			// after a rotation to portrait.
			if (adBackground != null || checkDimensions(bitmap)) {
				displayBackground(bitmap, this.adBackground);
			}
		}

		@Override
		public void onBitmapFailed(Exception e, @Nullable Drawable errorDrawable) {
			// If the branded background failed to load then deliver the non-branded weather background.
			// If the non-branded weather background failed to load then deliver the local asset photo background.
			Log.e(TAG, "background failed to load");

			// A failed ad falls back to a fresh weather download; a failed weather image falls
			// back to the bundled startup image.
			boolean wasBrandedRequest = adBackground != null;
			if (wasBrandedRequest) {
				refreshWeatherImage("Getting weather image due to failure to load branded background");
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				// Shown as a non-ad image, so any previous ad is cleared and click-through turned
				// off.
				displayBackground(BitmapFactory.decodeResource(activity.getResources(), R.drawable.startup, options), null);  // initial background
			}
		}

		AdBackground getAdBackground() {
			return adBackground;
		}

		/**
		 * Generate the branded background as appropriate for rotation
		 */
		@CheckForNull
		String getBrandedBackgroundUrl() {
			if (adBackground != null) {
				// Determine the current orientation so we know what image to load
				int orientation = activity.getResources().getConfiguration().orientation;
				// Any orientation that is not landscape uses the portrait dimension.
				final Dimension dimension = orientation ==  Configuration.ORIENTATION_LANDSCAPE ? LayoutUtils.getLandscapeScreenDimension() : LayoutUtils.getPortraitScreenDimension();
				if (dimension != null && canShowBrandedBackground()) {
					String imageCutUrl = adBackground.backgroundEvent.getImageCutUrl(orientation, dimension);
					// Only a URL that URLUtil accepts is returned; anything else yields null and
					// the caller falls back to a weather image.
					if (URLUtil.isValidUrl(imageCutUrl)) {
						return imageCutUrl;
					}
				}
			}
			return null;
		}
	}
}
