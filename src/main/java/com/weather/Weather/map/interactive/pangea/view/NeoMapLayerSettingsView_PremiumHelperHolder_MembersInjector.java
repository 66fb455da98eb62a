/*
 * Sets the helper field of NeoMapLayerSettingsView.PremiumHelperHolder for Dagger. The constructor
 * keeps a Provider, and injectMembers takes a PremiumHelper from it and passes it to the static
 * injectHelper, which assigns the field directly.
 */
package com.weather.Weather.map.interactive.pangea.view;

import com.weather.Weather.inapp.PremiumHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NeoMapLayerSettingsView_PremiumHelperHolder_MembersInjector
    implements MembersInjector<NeoMapLayerSettingsView.PremiumHelperHolder> {
  private final Provider<PremiumHelper> helperProvider;

  public NeoMapLayerSettingsView_PremiumHelperHolder_MembersInjector(Provider<PremiumHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(NeoMapLayerSettingsView.PremiumHelperHolder instance) {
    // A new get() is made on every injectMembers call, so each holder gets whatever instance the
    // provider returns at that moment.
    injectHelper(instance, helperProvider.get());
  }

  @InjectedFieldSignature("com.weather.Weather.map.interactive.pangea.view.NeoMapLayerSettingsView.PremiumHelperHolder.helper")
  public static void injectHelper(NeoMapLayerSettingsView.PremiumHelperHolder instance, PremiumHelper helper) {
    instance.helper = helper;
  }
}
