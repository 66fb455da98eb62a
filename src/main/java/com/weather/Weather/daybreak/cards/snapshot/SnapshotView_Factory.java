/*
 * Creates a SnapshotView from an Android Context and a SnapshotPresenter. Each get resolves both
 * providers and constructs a new view, so the view receives whatever presenter instance the
 * presenter binding returns at that moment.
 */
package com.weather.Weather.daybreak.cards.snapshot;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnapshotView_Factory implements Factory<SnapshotView> {
  private final Provider<Context> contextProvider;

  private final Provider<SnapshotPresenter> presenterProvider;

  public SnapshotView_Factory(Provider<Context> contextProvider,
      Provider<SnapshotPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Context is resolved before the presenter. Resolving the presenter can in turn resolve the
   * interactor, strings, analytics, partner, scheduler and card-generator bindings.
   */
  @Override
  public SnapshotView get() {
    return newInstance(contextProvider.get(), presenterProvider.get());
  }

  public static SnapshotView_Factory create(Provider<Context> contextProvider,
      Provider<SnapshotPresenter> presenterProvider) {
    return new SnapshotView_Factory(contextProvider, presenterProvider);
  }

  /**
   * Builds the view directly when the caller already holds a Context and a presenter.
   */
  public static SnapshotView newInstance(Context context, SnapshotPresenter presenter) {
    return new SnapshotView(context, presenter);
  }
}
