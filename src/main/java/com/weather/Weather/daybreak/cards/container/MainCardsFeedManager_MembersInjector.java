/*
 * Sets the presenter, layout configuration and adapter fields of a MainCardsFeedManager.
 * injectMembers takes one value from each provider and passes it to the matching static setter, in
 * that order.
 */
package com.weather.Weather.daybreak.cards.container;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainCardsFeedManager_MembersInjector implements MembersInjector<MainCardsFeedManager> {
  private final Provider<MainCardsFeedPresenter> presenterProvider;
  private final Provider<MainCardsFeedLayoutConfiguration> cardConfigurationProvider;
  private final Provider<MainCardsFeedAdapter> adapterProvider;

  public MainCardsFeedManager_MembersInjector(Provider<MainCardsFeedPresenter> presenterProvider,
      Provider<MainCardsFeedLayoutConfiguration> cardConfigurationProvider,
      Provider<MainCardsFeedAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.cardConfigurationProvider = cardConfigurationProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(MainCardsFeedManager instance) {
    // Each injection calls get() on every provider again, so the binding behind each provider
    // decides whether the instance is new or shared.
    injectPresenter(instance, presenterProvider.get());
    injectCardConfiguration(instance, cardConfigurationProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * The static setters can also be called on their own. They write the fields directly, so those
   * fields must be non-private and visible in this package.
   */
  public static void injectPresenter(MainCardsFeedManager instance,
      MainCardsFeedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCardConfiguration(MainCardsFeedManager instance,
      MainCardsFeedLayoutConfiguration cardConfiguration) {
    instance.cardConfiguration = cardConfiguration;
  }

  public static void injectAdapter(MainCardsFeedManager instance, MainCardsFeedAdapter adapter) {
    instance.adapter = adapter;
  }
}
