/*
 * Dagger-style members injector for ContextualUpsellFragmentHolder. It stores a
 * ConfigurableUpsellFragment provider and, on each injectMembers call, fetches a fragment and
 * writes it into the holder's upsellFragment field.
 */
package com.weather.Weather.map.interactive.pangea.view;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ContextualUpsellFragmentHolder_MembersInjector implements MembersInjector<ContextualUpsellFragmentHolder> {
  private final Provider<ConfigurableUpsellFragment> upsellFragmentProvider;

  public ContextualUpsellFragmentHolder_MembersInjector(
      Provider<ConfigurableUpsellFragment> upsellFragmentProvider) {
    this.upsellFragmentProvider = upsellFragmentProvider;
  }

  @Override
  public void injectMembers(ContextualUpsellFragmentHolder instance) {
    // get() is called on every injection, so whether holders share one fragment or receive new
    // ones depends on how the provider is bound.
    injectUpsellFragment(instance, upsellFragmentProvider.get());
  }

  @InjectedFieldSignature("com.weather.Weather.map.interactive.pangea.view.ContextualUpsellFragmentHolder.upsellFragment")
  public static void injectUpsellFragment(ContextualUpsellFragmentHolder instance,
      ConfigurableUpsellFragment upsellFragment) {
    instance.upsellFragment = upsellFragment;
  }
}
