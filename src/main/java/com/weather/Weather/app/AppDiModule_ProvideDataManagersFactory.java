/*
 * Builds a DataManagers aggregate for Dagger from six card data managers: video messages, today,
 * tomorrow, moon phase, precipitation and template card. The constructor stores one Provider per
 * manager plus the module. Each get resolves all six providers and passes the results to
 * AppDiModule.provideDataManagers. The static provideDataManagers lets callers skip the providers
 * when they already hold the six managers.
 */
package com.weather.Weather.app;

import com.weather.Weather.snapshot.data.DataManagers;
import com.weather.Weather.snapshot.moonphasecard.MoonPhaseModelDataManager;
import com.weather.Weather.snapshot.precipcard.PrecipModelDataManager;
import com.weather.Weather.snapshot.templatecard.TemplateCardModelDataManager;
import com.weather.Weather.snapshot.todaycard.TodayModelDataManager;
import com.weather.Weather.snapshot.tomorrowcard.TomorrowModelDataManager;
import com.weather.Weather.snapshot.videocard.VideoMessagesDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDiModule_ProvideDataManagersFactory implements Factory<DataManagers> {
  private final AppDiModule module;

  /**
   * Each provider field is read only inside get, so no manager is resolved when the factory is
   * built, only when a DataManagers is requested.
   */
  private final Provider<VideoMessagesDataManager> videoSourceProvider;

  private final Provider<TodayModelDataManager> todaySourceProvider;

  private final Provider<TomorrowModelDataManager> tomorrowSourceProvider;

  private final Provider<MoonPhaseModelDataManager> moonPhaseSourceProvider;

  private final Provider<PrecipModelDataManager> precipSourceProvider;

  private final Provider<TemplateCardModelDataManager> templateCardSourceProvider;

  /**
   * The parameter order must stay in step with create and with the argument order in get, because
   * the six providers are separate generic types matched by position.
   */
  public AppDiModule_ProvideDataManagersFactory(
      AppDiModule module,
      Provider<VideoMessagesDataManager> videoSourceProvider,
      Provider<TodayModelDataManager> todaySourceProvider,
      Provider<TomorrowModelDataManager> tomorrowSourceProvider,
      Provider<MoonPhaseModelDataManager> moonPhaseSourceProvider,
      Provider<PrecipModelDataManager> precipSourceProvider,
      Provider<TemplateCardModelDataManager> templateCardSourceProvider) {
    this.module = module;
    this.videoSourceProvider = videoSourceProvider;
    this.todaySourceProvider = todaySourceProvider;
    this.tomorrowSourceProvider = tomorrowSourceProvider;
    this.moonPhaseSourceProvider = moonPhaseSourceProvider;
    this.precipSourceProvider = precipSourceProvider;
    this.templateCardSourceProvider = templateCardSourceProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are resolved in a fixed order: video,
   * today, tomorrow, moon phase, precip, template card. A provider that throws stops the later
   * ones from being resolved, and DataManagers is never built.
   */
  @Override
  public DataManagers get() {
    return provideDataManagers(module, videoSourceProvider.get(), todaySourceProvider.get(), tomorrowSourceProvider.get(), moonPhaseSourceProvider.get(), precipSourceProvider.get(), templateCardSourceProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor, with parameters in the same order.
   */
  public static AppDiModule_ProvideDataManagersFactory create(
      AppDiModule module,
      Provider<VideoMessagesDataManager> videoSourceProvider,
      Provider<TodayModelDataManager> todaySourceProvider,
      Provider<TomorrowModelDataManager> tomorrowSourceProvider,
      Provider<MoonPhaseModelDataManager> moonPhaseSourceProvider,
      Provider<PrecipModelDataManager> precipSourceProvider,
      Provider<TemplateCardModelDataManager> templateCardSourceProvider) {
    return new AppDiModule_ProvideDataManagersFactory(module, videoSourceProvider, todaySourceProvider, tomorrowSourceProvider, moonPhaseSourceProvider, precipSourceProvider, templateCardSourceProvider);
  }

  /**
   * Calls the module with the six managers in the order received. A null DataManagers from the
   * module becomes a NullPointerException with the message below.
   */
  public static DataManagers provideDataManagers(
      AppDiModule instance,
      VideoMessagesDataManager videoSource,
      TodayModelDataManager todaySource,
      TomorrowModelDataManager tomorrowSource,
      MoonPhaseModelDataManager moonPhaseSource,
      PrecipModelDataManager precipSource,
      TemplateCardModelDataManager templateCardSource) {
    return Preconditions.checkNotNull(
        instance.provideDataManagers(videoSource, todaySource, tomorrowSource, moonPhaseSource, precipSource, templateCardSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
