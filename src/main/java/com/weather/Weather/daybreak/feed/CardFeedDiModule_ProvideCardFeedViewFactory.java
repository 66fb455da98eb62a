/*
 * Supplies the card feed view contract by passing a CardFeedView to
 * CardFeedDiModule.provideCardFeedView and throwing a NullPointerException on a null result.
 */
package com.weather.Weather.daybreak.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardFeedDiModule_ProvideCardFeedViewFactory implements Factory<CardFeedContract$View> {
  public static CardFeedContract$View provideCardFeedView(CardFeedDiModule instance,
      CardFeedView cardFeedView) {
    return Preconditions.checkNotNull(instance.provideCardFeedView(cardFeedView), "Cannot return null from a non-@Nullable @Provides method");
  }
}
