/*
 * Declares a Dagger subcomponent that uses ConfigurablePurchaseDiModule. Its two inject methods
 * fill the injectable members of a ContextualUpsellFragmentHolder or of a
 * NeoMapActivity.PremiumHolder.
 */
package com.weather.Weather.inapp.contextual;

import com.weather.Weather.map.interactive.pangea.NeoMapActivity;
import com.weather.Weather.map.interactive.pangea.view.ContextualUpsellFragmentHolder;

import dagger.Subcomponent;

@Subcomponent (modules = {ConfigurablePurchaseDiModule.class})
public interface ConfigurablePurchaseDiComponent {

    void inject(ContextualUpsellFragmentHolder contextualPurchaseOptionsActivity);

    void inject(NeoMapActivity.PremiumHolder contextualPurchaseOptionsActivity);
}
