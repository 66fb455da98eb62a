/*
 * Hands out CardFeedAdapter instances built with the no-argument constructor, a new one on every
 * get.
 */
package com.weather.Weather.daybreak.cards.container;

import dagger.internal.Factory;

public final class CardFeedAdapter_Factory implements Factory<CardFeedAdapter> {
  @Override
  public CardFeedAdapter get() {
    return newInstance();
  }

  public static CardFeedAdapter_Factory create() {
    // The factory holds no state, so one shared copy is returned; the holder class is only
    // initialised on first use of create.
    return InstanceHolder.INSTANCE;
  }

  public static CardFeedAdapter newInstance() {
    return new CardFeedAdapter();
  }

  private static final class InstanceHolder {
    private static final CardFeedAdapter_Factory INSTANCE = new CardFeedAdapter_Factory();
  }
}
