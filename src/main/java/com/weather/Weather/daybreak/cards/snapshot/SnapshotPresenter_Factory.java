/*
 * Creates a SnapshotPresenter from six dependencies: the interactor, a string provider, the
 * analytics handler, partner utilities, a scheduler provider and a card generator. The constructor
 * stores one Provider per dependency, and get resolves all six and passes them to newInstance,
 * which always calls new. Presenters therefore are never shared through this factory, even when
 * some of their dependencies are.
 */
package com.weather.Weather.daybreak.cards.snapshot;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.partner.PartnerUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnapshotPresenter_Factory implements Factory<SnapshotPresenter> {
  /**
   * Resolving the interactor runs whatever binding supplies SnapshotInteractor, possibly a factory
   * that in turn resolves its own three providers.
   */
  private final Provider<SnapshotInteractor> interactorProvider;

  /**
   * The field name is stringProvider, but it holds a Provider of
   * SnapshotMvpContract.StringProvider, and get unwraps it before the value reaches the presenter.
   */
  private final Provider<SnapshotMvpContract.StringProvider> stringProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  /**
   * This is a Provider that yields a SchedulerProvider, and get unwraps it once per presenter
   * built.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Asking this provider once per presenter means each presenter may receive its own
   * SnapCardGenerator, depending on how that binding is built.
   */
  private final Provider<SnapCardGenerator> snapCardGeneratorProvider;

  public SnapshotPresenter_Factory(Provider<SnapshotInteractor> interactorProvider,
      Provider<SnapshotMvpContract.StringProvider> stringProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<SnapCardGenerator> snapCardGeneratorProvider) {
    this.interactorProvider = interactorProvider;
    this.stringProvider = stringProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.schedulerProvider = schedulerProvider;
    this.snapCardGeneratorProvider = snapCardGeneratorProvider;
  }

  /**
   * Arguments are resolved left to right in constructor order, and an exception from any provider
   * leaves the later ones unresolved.
   */
  @Override
  public SnapshotPresenter get() {
    return newInstance(interactorProvider.get(), stringProvider.get(), localyticsHandlerProvider.get(), partnerUtilProvider.get(), schedulerProvider.get(), snapCardGeneratorProvider.get());
  }

  public static SnapshotPresenter_Factory create(Provider<SnapshotInteractor> interactorProvider,
      Provider<SnapshotMvpContract.StringProvider> stringProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<SnapCardGenerator> snapCardGeneratorProvider) {
    return new SnapshotPresenter_Factory(interactorProvider, stringProvider, localyticsHandlerProvider, partnerUtilProvider, schedulerProvider, snapCardGeneratorProvider);
  }

  /**
   * Builds the presenter directly from resolved dependencies, in the same order the
   * SnapshotPresenter constructor declares them.
   */
  public static SnapshotPresenter newInstance(SnapshotInteractor interactor,
      SnapshotMvpContract.StringProvider stringProvider,
      LocalyticsHandler localyticsHandler, PartnerUtil partnerUtil,
      SchedulerProvider schedulerProvider, SnapCardGenerator snapCardGenerator) {
    return new SnapshotPresenter(interactor, stringProvider, localyticsHandler, partnerUtil, schedulerProvider, snapCardGenerator);
  }
}
