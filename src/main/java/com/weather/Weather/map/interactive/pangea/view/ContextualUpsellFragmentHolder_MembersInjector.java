package com.weather.Weather.map.interactive.pangea.view;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class ContextualUpsellFragmentHolder_MembersInjector implements MembersInjector<ContextualUpsellFragmentHolder> {
  @InjectedFieldSignature("com.weather.Weather.map.interactive.pangea.view.ContextualUpsellFragmentHolder.upsellFragment")
  public static void injectUpsellFragment(ContextualUpsellFragmentHolder instance,
      ConfigurableUpsellFragment upsellFragment) {
    // This is a direct field assignment, so upsellFragment must stay accessible from this package.
    instance.upsellFragment = upsellFragment;
  }
}
