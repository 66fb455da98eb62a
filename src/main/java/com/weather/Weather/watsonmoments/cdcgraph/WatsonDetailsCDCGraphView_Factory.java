/*
 * Dagger factory that creates WatsonDetailsCDCGraphView from a Context and a presenter, both taken
 * from providers when get() runs.
 */
package com.weather.Weather.watsonmoments.cdcgraph;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatsonDetailsCDCGraphView_Factory implements Factory<WatsonDetailsCDCGraphView> {
  private final Provider<Context> contextProvider;

  private final Provider<WatsonDetailsCDCGraphPresenter> presenterProvider;

  public WatsonDetailsCDCGraphView_Factory(
      Provider<Context> contextProvider, Provider<WatsonDetailsCDCGraphPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WatsonDetailsCDCGraphView get() {
    // Context comes first, then presenter, matching the view constructor; a new view is returned
    // on every call, so a caller that needs one shared view must keep it itself.
    return new WatsonDetailsCDCGraphView(contextProvider.get(), presenterProvider.get());
  }

  public static Factory<WatsonDetailsCDCGraphView> create(
      Provider<Context> contextProvider, Provider<WatsonDetailsCDCGraphPresenter> presenterProvider) {
    return new WatsonDetailsCDCGraphView_Factory(contextProvider, presenterProvider);
  }
}
