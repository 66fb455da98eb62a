/*
 * Assembles a WatsonDetailsRadarModulePresenter from five providers: an interactor, a download
 * manager, an analytics handler, a RadarStringProvider and an API key string. The constructor just
 * keeps the providers. Each get() resolves all five in a fixed order and hands them straight to
 * the presenter constructor, so each call builds a fresh presenter. Whether the dependencies
 * themselves are shared depends on how their own bindings are scoped.
 */
package com.weather.Weather.watsonmoments.map;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.pangea.dal.DownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatsonDetailsRadarModulePresenter_Factory implements Factory<WatsonDetailsRadarModulePresenter> {
  private final Provider<WatsonDetailsRadarModuleInteractor> interactorProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  /**
   * It supplies the RadarStringProvider passed fourth to the presenter.
   */
  private final Provider<RadarStringProvider> stringProvider;

  /**
   * This is the bare String passed last to the presenter. The field name marks it as the SSDS API
   * key, and it is the only dependency typed as a plain String here.
   */
  private final Provider<String> sSDS_API_KEYProvider;

  public WatsonDetailsRadarModulePresenter_Factory(
      Provider<WatsonDetailsRadarModuleInteractor> interactorProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<RadarStringProvider> stringProvider, Provider<String> sSDS_API_KEYProvider) {
    this.interactorProvider = interactorProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.stringProvider = stringProvider;
    this.sSDS_API_KEYProvider = sSDS_API_KEYProvider;
  }

  @Override
  public WatsonDetailsRadarModulePresenter get() {
    // The argument order must match the presenter constructor exactly. The last two are the
    // strings provider and the key, and swapping providers of the same type would compile without
    // error.
    return new WatsonDetailsRadarModulePresenter(interactorProvider.get(), downloadManagerProvider.get(), localyticsHandlerProvider.get(), stringProvider.get(), sSDS_API_KEYProvider.get());
  }

  public static Factory<WatsonDetailsRadarModulePresenter> create(
      Provider<WatsonDetailsRadarModuleInteractor> interactorProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<RadarStringProvider> stringProvider, Provider<String> sSDS_API_KEYProvider) {
    // This delegates to the constructor and takes the providers in the same order.
    return new WatsonDetailsRadarModulePresenter_Factory(interactorProvider, downloadManagerProvider, localyticsHandlerProvider, stringProvider, sSDS_API_KEYProvider);
  }
}
