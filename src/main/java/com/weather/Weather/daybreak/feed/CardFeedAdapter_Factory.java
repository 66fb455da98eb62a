/*
 * Builds CardFeedAdapter instances for dependency injection by holding one javax.inject Provider
 * for each of the adapter's twelve constructor dependencies. Each call to get resolves all twelve
 * providers again and passes the values, in a fixed order, to newInstance, which calls the
 * adapter's constructor. create builds the factory from the same providers as the constructor
 * does. newInstance can also be called directly when the dependencies are already resolved. The
 * only state is the set of providers, assigned once in the constructor and never changed.
 */
package com.weather.Weather.daybreak.feed;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.weather.Weather.airlock.AirlockManagerInteractor;
import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.Weather.daybreak.video.BreakingNewsAutoplayThumbnail;
import com.weather.Weather.daybreak.video.VideoAutoplayThumbnail;
import com.weather.Weather.news.module.NewsThumbnailFiller;
import com.weather.Weather.news.module.NewsThumbnailHolderFactory;
import com.weather.Weather.performance.monitor.MonitorApi;
import com.weather.Weather.util.StringLookupUtil;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CardFeedAdapter_Factory implements Factory<CardFeedAdapter> {
  /**
   * Each field holds a Provider rather than a value, so nothing is resolved until get runs;
   * whether a provider hands back the same object or a new one on each call depends on its
   * binding, not on this class.
   */
  private final Provider<AdConfigRepo> adConfigRepoProvider;

  private final Provider<AirlockManagerInteractor> airlockManagerInteractorProvider;

  private final Provider<BreakingNewsAutoplayThumbnail> breakingNewsAutoplayThumbnailProvider;

  private final Provider<Lifecycle> cardFeedLifecycleProvider;

  private final Provider<Context> cardFeedContextProvider;

  private final Provider<StringLookupUtil> lookupUtilProvider;

  private final Provider<MonitorApi> monitorApiProvider;

  private final Provider<NewsThumbnailFiller> newsThumbnailFillerProvider;

  private final Provider<NewsThumbnailHolderFactory> newsThumbnailHolderFactoryProvider;

  private final Provider<OkHttpClient> pangeaOkHttpClientProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<VideoAutoplayThumbnail> videoAutoplayThumbnailProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory needs no dependency
   * to be ready yet; the arguments are not checked for null here.
   */
  public CardFeedAdapter_Factory(Provider<AdConfigRepo> adConfigRepoProvider,
      Provider<AirlockManagerInteractor> airlockManagerInteractorProvider,
      Provider<BreakingNewsAutoplayThumbnail> breakingNewsAutoplayThumbnailProvider,
      Provider<Lifecycle> cardFeedLifecycleProvider, Provider<Context> cardFeedContextProvider,
      Provider<StringLookupUtil> lookupUtilProvider, Provider<MonitorApi> monitorApiProvider,
      Provider<NewsThumbnailFiller> newsThumbnailFillerProvider,
      Provider<NewsThumbnailHolderFactory> newsThumbnailHolderFactoryProvider,
      Provider<OkHttpClient> pangeaOkHttpClientProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<VideoAutoplayThumbnail> videoAutoplayThumbnailProvider) {
    this.adConfigRepoProvider = adConfigRepoProvider;
    this.airlockManagerInteractorProvider = airlockManagerInteractorProvider;
    this.breakingNewsAutoplayThumbnailProvider = breakingNewsAutoplayThumbnailProvider;
    this.cardFeedLifecycleProvider = cardFeedLifecycleProvider;
    this.cardFeedContextProvider = cardFeedContextProvider;
    this.lookupUtilProvider = lookupUtilProvider;
    this.monitorApiProvider = monitorApiProvider;
    this.newsThumbnailFillerProvider = newsThumbnailFillerProvider;
    this.newsThumbnailHolderFactoryProvider = newsThumbnailHolderFactoryProvider;
    this.pangeaOkHttpClientProvider = pangeaOkHttpClientProvider;
    this.schedulerProvider = schedulerProvider;
    this.videoAutoplayThumbnailProvider = videoAutoplayThumbnailProvider;
  }

  @Override
  public CardFeedAdapter get() {
    // Java evaluates these arguments left to right, so the providers are queried in parameter
    // order on every call; two calls give two adapters from freshly resolved values, and a
    // provider that throws aborts the call before any adapter is constructed.
    return newInstance(adConfigRepoProvider.get(), airlockManagerInteractorProvider.get(), breakingNewsAutoplayThumbnailProvider.get(), cardFeedLifecycleProvider.get(), cardFeedContextProvider.get(), lookupUtilProvider.get(), monitorApiProvider.get(), newsThumbnailFillerProvider.get(), newsThumbnailHolderFactoryProvider.get(), pangeaOkHttpClientProvider.get(), schedulerProvider.get(), videoAutoplayThumbnailProvider.get());
  }

  /**
   * Does the same as the constructor; because every parameter has a distinct type, passing the
   * providers in the wrong order fails to compile instead of silently mixing them up.
   */
  public static CardFeedAdapter_Factory create(Provider<AdConfigRepo> adConfigRepoProvider,
      Provider<AirlockManagerInteractor> airlockManagerInteractorProvider,
      Provider<BreakingNewsAutoplayThumbnail> breakingNewsAutoplayThumbnailProvider,
      Provider<Lifecycle> cardFeedLifecycleProvider, Provider<Context> cardFeedContextProvider,
      Provider<StringLookupUtil> lookupUtilProvider, Provider<MonitorApi> monitorApiProvider,
      Provider<NewsThumbnailFiller> newsThumbnailFillerProvider,
      Provider<NewsThumbnailHolderFactory> newsThumbnailHolderFactoryProvider,
      Provider<OkHttpClient> pangeaOkHttpClientProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<VideoAutoplayThumbnail> videoAutoplayThumbnailProvider) {
    return new CardFeedAdapter_Factory(adConfigRepoProvider, airlockManagerInteractorProvider, breakingNewsAutoplayThumbnailProvider, cardFeedLifecycleProvider, cardFeedContextProvider, lookupUtilProvider, monitorApiProvider, newsThumbnailFillerProvider, newsThumbnailHolderFactoryProvider, pangeaOkHttpClientProvider, schedulerProvider, videoAutoplayThumbnailProvider);
  }

  /**
   * Constructs the adapter from already resolved values without any provider lookup, and get also
   * goes through here; nothing checks for null, so null arguments reach the CardFeedAdapter
   * constructor unchanged.
   */
  public static CardFeedAdapter newInstance(AdConfigRepo adConfigRepo,
      AirlockManagerInteractor airlockManagerInteractor,
      BreakingNewsAutoplayThumbnail breakingNewsAutoplayThumbnail, Lifecycle cardFeedLifecycle,
      Context cardFeedContext, StringLookupUtil lookupUtil, MonitorApi monitorApi,
      NewsThumbnailFiller newsThumbnailFiller,
      NewsThumbnailHolderFactory newsThumbnailHolderFactory, OkHttpClient pangeaOkHttpClient,
      SchedulerProvider schedulerProvider, VideoAutoplayThumbnail videoAutoplayThumbnail) {
    return new CardFeedAdapter(adConfigRepo, airlockManagerInteractor, breakingNewsAutoplayThumbnail, cardFeedLifecycle, cardFeedContext, lookupUtil, monitorApi, newsThumbnailFiller, newsThumbnailHolderFactory, pangeaOkHttpClient, schedulerProvider, videoAutoplayThumbnail);
  }
}
