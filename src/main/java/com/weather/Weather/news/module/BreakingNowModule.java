/*
 * Shows a feed module of breaking-news thumbnails with a spotlight ad, and decides statically
 * whether breaking news is offered at all. createView builds a presenter from a holder factory and
 * a thumbnail filler, then wires the filler's clicks back to that presenter. updateUi starts an
 * async fetch; ArticleReceiver stores the result and, on the UI thread, shows the module only when
 * enough items arrived, fills it, and starts ads for non-subscribers. Lifecycle and visibility
 * callbacks go to the presenter only once createView has made it. isBreakingNewsAvailable chooses
 * between feature flags and the content mode of the latest cached weather data.
 */
package com.weather.Weather.news.module;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.squareup.otto.Subscribe;
import com.weather.Weather.R;
import com.weather.Weather.app.AdBaseModule;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.app.VideoModuleParameters;
import com.weather.Weather.video.module.thumbnail.NewsOrVideoThumbnailHolderFactory;
import com.weather.Weather.video.module.thumbnail.ThumbnailModulePresenter;
import com.weather.Weather.video.module.thumbnail.ThumbnailModuleView;
import com.weather.Weather.video.videoplayerview.controller.LocalyticsVideoEventAttributes;
import com.weather.ads2.facade.ContentModeInterpretationUtil;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.baselib.model.weather.ContentMode;
import com.weather.commons.analytics.LocalyticsAttributeValues;
import com.weather.commons.analytics.LocalyticsTags;
import com.weather.commons.analytics.feed.ClickableLocalyticsModuleHandler;
import com.weather.commons.facade.ContentModeFacade;
import com.weather.commons.news.provider.BreakingNewsData;
import com.weather.commons.news.provider.CachingBreakingNewsDataFetcher;
import com.weather.dal2.locations.CurrentLocationChangeEvent;
import com.weather.dal2.net.Receiver;
import com.weather.dal2.turbo.sun.TurboSunSets;
import com.weather.dal2.turbo.sun.pojo.TurboPojo;
import com.weather.facade.WeatherDataManager;
import com.weather.util.inapp.InAppUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class BreakingNowModule extends AdBaseModule<Object> {
	private static final String TAG="BreakingNowModule";
	/**
	 * Its DfpAd is handed to the super constructor, and the same ad object is later initialized on
	 * the inflated view by showSpotlightAds.
	 */
	final BreakingNowSpotlightAdShower spotlightAdShower;
	private final VideoModuleParameters moduleParameters;
	private final ClickableLocalyticsModuleHandler localyticsModuleHandlerVideo;
	/**
	 * Set in createView and used to find the spotlight banner after a successful fetch.
	 */
	View view;
	/**
	 * One receiver instance serves every fetch this module starts.
	 */
	private final Receiver<BreakingNewsData, String> articleReceiver = new ArticleReceiver();

	/**
	 * Latest fetch result; null until the first successful fetch and left unchanged when a fetch
	 * fails, so the error path judges visibility from the previous result.
	 */
	private BreakingNewsData breakingNewsData;
	private final CachingBreakingNewsDataFetcher breakingNewsDataFetcher;
	private ThumbnailModulePresenter<BreakingNewsData> presenter;

	/**
	 * Collaborators are passed in explicitly; the public constructor supplies the shared fetcher
	 * instance and a new ad shower.
	 */
	BreakingNowModule(VideoModuleParameters moduleParameters, ClickableLocalyticsModuleHandler localyticsModuleHandlerVideo,
			CachingBreakingNewsDataFetcher breakingNewsDataFetcher, BreakingNowSpotlightAdShower spotlightAdShower) {
		super(moduleParameters, spotlightAdShower.getDfpAd(), false);
		this.moduleParameters = moduleParameters;
		this.spotlightAdShower = spotlightAdShower;
		this.breakingNewsDataFetcher = breakingNewsDataFetcher;
		this.localyticsModuleHandlerVideo = localyticsModuleHandlerVideo;
	}

	public BreakingNowModule(VideoModuleParameters moduleParameters, ClickableLocalyticsModuleHandler localyticsModuleHandlerVideo) {
		this(moduleParameters, localyticsModuleHandlerVideo, CachingBreakingNewsDataFetcher.getInstance(), new BreakingNowSpotlightAdShower());
	}

	@Override
	protected View createView(ViewGroup parent) {
		// Inflated with attachToRoot false so the caller adds the view; checkNotNull throws
		// NullPointerException if inflation yields null.
		view = Preconditions.checkNotNull(LayoutInflater.from(context).inflate(
				moduleParameters.getModuleType().getLayout(), parent, false));
		// Tags each thumbnail's video start as breaking-news autoplay and adds the module type's
		// attempt-position value for that thumbnail position.
		NewsOrVideoThumbnailHolderFactory.LocaltyticsAttributesMaker attributesMaker = new NewsOrVideoThumbnailHolderFactory.LocaltyticsAttributesMaker() {
			@Override
			public LocalyticsVideoEventAttributes makeLocalyticsAttributes(final int thumbnailPosition) {
							return new LocalyticsVideoEventAttributes(LocalyticsTags.ScreenName.BREAKING_NEWS_AUTOPLAY,
									LocalyticsAttributeValues.AttributeValue.VIDEO_START_METHOD_BREAKING_NEWS_AUTOPLAY,
									thumbnailPosition, moduleParameters.getModuleType().getAttemptPositionAttributeValues(thumbnailPosition), "breaking-news");
					}
		};
		NewsOrVideoThumbnailHolderFactory holderFactory = new NewsOrVideoThumbnailHolderFactory(
				moduleParameters, BreakingNewsThumbnailFiller.CHECKER, attributesMaker);
		BreakingNewsThumbnailFiller thumbnailDataFiller  = new BreakingNewsThumbnailFiller(moduleParameters, localyticsModuleHandlerVideo);
		presenter = new ThumbnailModulePresenter<>(
				new ThumbnailModuleView(view, moduleParameters.getModuleType().getNoDataMessage(), moduleParameters.getModuleType()), holderFactory,
				thumbnailDataFiller, moduleParameters.getModuleType());
		// The filler reports clicks to the presenter, so this wiring needs the presenter built on
		// the line above.
		thumbnailDataFiller.setModuleHolderClickListener(presenter);
		// The title changes only when the config supplies an override.
		BreakingNowModuleHelper.possiblySetTitle((TextView)view.findViewById( R.id.featured_video_title), moduleParameters);
		return view;
	}

	@Override
	protected void updateUi(Object currentData) {
		// currentData is ignored; every update triggers a fresh fetch whose outcome arrives
		// through articleReceiver's callbacks.
		breakingNewsDataFetcher.asyncFetch("breaking",  true, articleReceiver, "breaking");
	}

	/**
	 * Posts to the UI thread before touching the presenter, and passes the module's current
	 * visibility flag along.
	 */
	@Subscribe
	public void onChange(CurrentLocationChangeEvent locationChange) {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (presenter != null) {
					presenter.locationChanged(visible);
				}
			}
		});

	}

	/**
	 * Shows the module only when the data's order list has at least the module type's count of
	 * entries, e.g. count 3 with 2 entries hides it. With no presenter yet it returns false and
	 * touches no UI, which also keeps onCompletion from filling.
	 */
	private boolean updateDataVisibility() {
		boolean show = false;
		if (presenter == null) {
			LogUtil.d(TAG, LoggingMetaTags.TWC_BREAKING_NEWS, "no presenter do not display yet");
		}
		else {
			if (breakingNewsData != null && breakingNewsData.getOrder().size() >= moduleParameters.getModuleType().getCount()) {
				show = true;
			}
			presenter.show(show);
		}
		return show;
	}
	/**
	 * Refetches only when the content mode actually changed.
	 */
	@Subscribe
	public void onContentModeChange(ContentModeFacade contentModeFacade) {
		if (contentModeFacade.isChangedMode()) {
			updateUi(null);
		}
	}

	/**
	 * Both callbacks hop to the UI thread because they reach the presenter and its views.
	 */
	private class ArticleReceiver implements Receiver<BreakingNewsData, String> {
		@Override
		public void onError(Throwable thrown, String userData) {
			LogUtil.e(TAG, LoggingMetaTags.TWC_BREAKING_NEWS, "error fetching articles:" + thrown + " - userdata:" + userData);
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					updateDataVisibility();
				}

			});
		}

		@Override
		public void onCompletion(final BreakingNewsData articleData, String userData) {
			// Stored before the post so that updateDataVisibility, running later on the UI thread,
			// judges this result.
			breakingNewsData = articleData;
			((Activity) context).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					LogUtil.d(TAG, LoggingMetaTags.TWC_BREAKING_NEWS, "got breaking news data");
					if (updateDataVisibility()) {
						LogUtil.d(TAG, LoggingMetaTags.TWC_BREAKING_NEWS, "fill with result");
						// presenter is non-null here because updateDataVisibility returns true
						// only when a presenter exists.
						presenter.fill(articleData);
						// Spotlight ads and the base ad start only for users without a purchased
						// subscription, and only after a successful fill.
						if ( ! InAppUtil.getInstance().isSubscriptionPurchased()) {
							spotlightAdShower.showSpotlightAds(view);
							initAd();
						}
					}
				}
			});
		}
	}

	@Override
	public void runRefresh() {
		super.runRefresh();
		LogUtil.d(TAG, LoggingMetaTags.TWC_BREAKING_NEWS, "runRefresh() on BN");
		// A refresh reuses the update path, so it too triggers a new fetch.
		updateUi( null);
	}

	@Override
	public void pause() {
		super.pause();
		LogUtil.d(TAG, LoggingMetaTags.TWC_BREAKING_NEWS, "pause() on BN");
		if (presenter != null) {
			presenter.pause();
		}

	}

	@Override
	public void destroy() {
		LogUtil.d(TAG, LoggingMetaTags.TWC_BREAKING_NEWS, "destroy() on BN");
		// The presenter is released before the base class tears down.
		if (presenter != null) {
			presenter.destroy();
		}
		super.destroy();
	}

	@Override
	public void resume() {
		super.resume();
		LogUtil.d(TAG, LoggingMetaTags.TWC_BREAKING_NEWS, "resume() on BN");
		if (presenter != null) {
			presenter.resume();
		}
	}

	@Override
	public void onScreenSettle() {
		super.onScreenSettle();
		LogUtil.d(TAG, LoggingMetaTags.TWC_BREAKING_NEWS, "scrollingItemIsVisible BN");
		if (presenter!=null) {
			presenter.onScreenSettle();
		}
	}

	@Override
	public void onNoLongerVisible() {
		super.onNoLongerVisible();
		LogUtil.d(TAG, LoggingMetaTags.TWC_BREAKING_NEWS, "onNoLongerVisible BN");
		if (presenter!=null) {
			presenter.onNoLongerVisible();
		}

	}

	/**
	 * The flags win: with the control flag on and either the Google or the Samsung flag on, the
	 * result is true without consulting the content mode; otherwise the content mode decides.
	 */
	public static boolean isBreakingNewsAvailable() {
		final boolean isBreakingNewsAvailable;
		if (AirlockManager.getInstance().getFeature("modules.Airlock Control Over Modules").isOn()
				&& (AirlockManager.getInstance().getFeature("modules.Google modules").isOn()
				|| AirlockManager.getInstance().getFeature("modules.Samsung modules").isOn())) {
			LogUtil.d(TAG, LoggingMetaTags.TWC_BREAKING_NEWS, "isBreakingNewsAvailable airlock controls");
			isBreakingNewsAvailable = true;
		}
		else {
			isBreakingNewsAvailable = isBreakingNewsAvailableBasedOnContentMode();
		}
		return isBreakingNewsAvailable;
	}

	private static boolean isBreakingNewsAvailableBasedOnContentMode() {
		final ContentMode contentMode = getLastContentMode();
		final boolean isBreakingNewsAvailable;
		// No cached weather data yet means breaking news counts as unavailable.
		if (contentMode == null) {
			LogUtil.d(TAG, LoggingMetaTags.TWC_BREAKING_NEWS, "isBreakingNewsAvailable no content mode data");
			isBreakingNewsAvailable = false;
		}
		else {
			isBreakingNewsAvailable = ContentModeInterpretationUtil.isBreakingNewsActive(contentMode);
			LogUtil.d(TAG, LoggingMetaTags.TWC_BREAKING_NEWS, "isBreakingNewsAvailable active=%b", isBreakingNewsAvailable);
		}
		return isBreakingNewsAvailable;
	}

	/**
	 * Prefers the content mode of the last turbo data and falls back to the last sunset data; it
	 * returns null when neither is cached.
	 */
	private static ContentMode getLastContentMode() {
		ContentMode contentMode = null;
		WeatherDataManager mgr = FlagshipApplication.getInstance().getWeatherDataManager();
		TurboPojo turboPojo = mgr.getLastTurboPojo();
		if (turboPojo == null) {
			TurboSunSets turboSunSets = mgr.getLastTurboSunSets();
			if (turboSunSets != null) {
				contentMode = turboSunSets.getContentMode();
			}
			// else still null from above
		}
		else {
			contentMode = turboPojo.getContentMode();
		}
		return contentMode;
	}

}
