/*
 * Assembles VideosPresenter objects from five providers, one per constructor argument of the
 * presenter. Each get() resolves every provider in the order the constructor declares its
 * parameters, then calls newInstance. create() and the public constructor do the same job, and
 * neither checks its providers for null, so a null provider fails only when get() runs.
 */
package com.weather.Weather.daybreak.cards.videos;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideosPresenter_Factory implements Factory<VideosPresenter> {
  private final Provider<VideosInteractor> videosInteractorProvider;

  private final Provider<VideosStringProvider> stringProvider;

  /**
   * This field is typed to the PartnerLogoProvider interface from VideosMvpContract, so any
   * binding of that interface can be supplied, not only VideosPartnerLogoProvider.
   */
  private final Provider<VideosMvpContract.PartnerLogoProvider> logoProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  public VideosPresenter_Factory(
      Provider<VideosInteractor> videosInteractorProvider,
      Provider<VideosStringProvider> stringProvider,
      Provider<VideosMvpContract.PartnerLogoProvider> logoProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider) {
    this.videosInteractorProvider = videosInteractorProvider;
    this.stringProvider = stringProvider;
    this.logoProvider = logoProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
  }

  @Override
  public VideosPresenter get() {
    // Providers are called left to right, the interactor first and LocalyticsHandler last, and a
    // new presenter is constructed on every call.
    return newInstance(videosInteractorProvider.get(), stringProvider.get(), logoProvider.get(), partnerUtilProvider.get(), localyticsHandlerProvider.get());
  }

  public static VideosPresenter_Factory create(
      Provider<VideosInteractor> videosInteractorProvider,
      Provider<VideosStringProvider> stringProvider,
      Provider<VideosMvpContract.PartnerLogoProvider> logoProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider) {
    return new VideosPresenter_Factory(videosInteractorProvider, stringProvider, logoProvider, partnerUtilProvider, localyticsHandlerProvider);
  }

  public static VideosPresenter newInstance(VideosInteractor videosInteractor, VideosStringProvider stringProvider, VideosMvpContract.PartnerLogoProvider logoProvider, PartnerUtil partnerUtil, LocalyticsHandler localyticsHandler) {
    return new VideosPresenter(videosInteractor, stringProvider, logoProvider, partnerUtil, localyticsHandler);
  }
}
