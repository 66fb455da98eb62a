/*
 * Supplies HealthActivitiesConfigHandler objects, whose only dependency is an
 * AirlockManagerInteractor. get() fetches the interactor from the provider and forwards it to
 * newInstance, and create() builds the factory around that provider.
 */
package com.weather.Weather.daybreak.cards.healthactivities;

import com.weather.Weather.airlock.AirlockManagerInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthActivitiesConfigHandler_Factory implements Factory<HealthActivitiesConfigHandler> {
  private final Provider<AirlockManagerInteractor> airlockManagerInteractorProvider;

  public HealthActivitiesConfigHandler_Factory(
      Provider<AirlockManagerInteractor> airlockManagerInteractorProvider) {
    this.airlockManagerInteractorProvider = airlockManagerInteractorProvider;
  }

  @Override
  public HealthActivitiesConfigHandler get() {
    // Nothing is cached here, so every get() constructs a new handler.
    return newInstance(airlockManagerInteractorProvider.get());
  }

  public static HealthActivitiesConfigHandler_Factory create(
      Provider<AirlockManagerInteractor> airlockManagerInteractorProvider) {
    return new HealthActivitiesConfigHandler_Factory(airlockManagerInteractorProvider);
  }

  /**
   * newInstance is static, so code that already holds an interactor can build a handler without
   * going through a provider.
   */
  public static HealthActivitiesConfigHandler newInstance(
      AirlockManagerInteractor airlockManagerInteractor) {
    return new HealthActivitiesConfigHandler(airlockManagerInteractor);
  }
}
