/*
 * Supplies the card feed presenter contract by passing a CardFeedPresenter to
 * CardFeedDiModule.provideCardFeedPresenter and throwing a NullPointerException if the module
 * returns null.
 */
package com.weather.Weather.daybreak.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardFeedDiModule_ProvideCardFeedPresenterFactory implements Factory<CardFeedContract$Presenter> {
  public static CardFeedContract$Presenter provideCardFeedPresenter(CardFeedDiModule instance,
      CardFeedPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideCardFeedPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
