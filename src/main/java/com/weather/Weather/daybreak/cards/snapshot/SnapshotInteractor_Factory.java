/*
 * Creates a SnapshotInteractor from the event bus, the VideoManager and a SchedulerProvider, each
 * read from its own Provider. The constructor only stores the providers, and get resolves them and
 * hands the results to newInstance. Each call builds a new interactor, though the three
 * dependencies may be shared if their bindings are scoped.
 */
package com.weather.Weather.daybreak.cards.snapshot;

import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.video.playlist.VideoManager;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnapshotInteractor_Factory implements Factory<SnapshotInteractor> {
  /**
   * TwcBus comes from the dal2 system package and is passed into the interactor unchanged.
   */
  private final Provider<TwcBus> busProvider;

  private final Provider<VideoManager> videoManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SnapshotInteractor_Factory(Provider<TwcBus> busProvider,
      Provider<VideoManager> videoManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.busProvider = busProvider;
    this.videoManagerProvider = videoManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The three providers are resolved left to right as bus, video manager, then scheduler provider.
   * If one throws, the ones after it are never reached and no interactor is created.
   */
  @Override
  public SnapshotInteractor get() {
    return newInstance(busProvider.get(), videoManagerProvider.get(), schedulerProvider.get());
  }

  public static SnapshotInteractor_Factory create(Provider<TwcBus> busProvider,
      Provider<VideoManager> videoManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new SnapshotInteractor_Factory(busProvider, videoManagerProvider, schedulerProvider);
  }

  /**
   * The parameter order matches the SnapshotInteractor constructor exactly, so reordering either
   * side means changing both.
   */
  public static SnapshotInteractor newInstance(TwcBus bus, VideoManager videoManager,
      SchedulerProvider schedulerProvider) {
    return new SnapshotInteractor(bus, videoManager, schedulerProvider);
  }
}
