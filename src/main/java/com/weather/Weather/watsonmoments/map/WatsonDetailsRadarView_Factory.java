/*
 * Creates a WatsonDetailsRadarView from an Android Context, an OkHttpClient and a
 * WatsonDetailsRadarModulePresenter. It stores the three providers and resolves them only inside
 * get(), so each call yields a new view wired to whatever presenter the presenter provider
 * returns.
 */
package com.weather.Weather.watsonmoments.map;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WatsonDetailsRadarView_Factory implements Factory<WatsonDetailsRadarView> {
  private final Provider<Context> contextProvider;

  /**
   * This provider gives the OkHttpClient handed to the view as its second constructor argument.
   */
  private final Provider<OkHttpClient> pangeaOkHttpClientProvider;

  private final Provider<WatsonDetailsRadarModulePresenter> presenterProvider;

  public WatsonDetailsRadarView_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> pangeaOkHttpClientProvider,
      Provider<WatsonDetailsRadarModulePresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.pangeaOkHttpClientProvider = pangeaOkHttpClientProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WatsonDetailsRadarView get() {
    // The context, client and presenter are resolved in this order and passed positionally. The
    // view therefore receives the presenter only after the context and client have been obtained.
    return new WatsonDetailsRadarView(contextProvider.get(), pangeaOkHttpClientProvider.get(), presenterProvider.get());
  }

  /**
   * This static factory method wraps the same three providers.
   */
  public static Factory<WatsonDetailsRadarView> create(Provider<Context> contextProvider,
      Provider<OkHttpClient> pangeaOkHttpClientProvider,
      Provider<WatsonDetailsRadarModulePresenter> presenterProvider) {
    return new WatsonDetailsRadarView_Factory(contextProvider, pangeaOkHttpClientProvider, presenterProvider);
  }
}
