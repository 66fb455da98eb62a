/*
 * Supplies the integrated ad view contract by calling CardFeedDiModule.provideIntegratedAdView
 * with no arguments and throwing a NullPointerException if that returns null.
 */
package com.weather.Weather.daybreak.feed;

import com.weather.Weather.daybreak.integratedad.IntegratedAdContract$View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardFeedDiModule_ProvideIntegratedAdViewFactory implements Factory<IntegratedAdContract$View> {
  public static IntegratedAdContract$View provideIntegratedAdView(CardFeedDiModule instance) {
    return Preconditions.checkNotNull(instance.provideIntegratedAdView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
