/*
 * Supplies, through Dagger, the parts of a configurable upsell screen for one activity and one
 * entitlement: a purchase-detail presenter, the ConfigurableUpsellFragment that presenter drives,
 * and a PremiumManager bound to the activity. The module owns a single fragment, created in its
 * constructor. That same instance goes to the presenter as its view and is also what the fragment
 * provider returns. The fragment provider takes the presenter as an argument, so the presenter is
 * built first and the fragment's arguments and presenter are attached afterwards.
 */
package com.weather.Weather.inapp.contextual;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.weather.Weather.airlock.AirlockContextManager;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.inapp.DefaultInAppPurchaseDetailScreenPresenter;
import com.weather.Weather.inapp.InAppPurchaseDetailScreenModel;
import com.weather.Weather.map.interactive.pangea.view.ConfigurableUpsellFragment;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.dal2.system.TwcBus;
import com.weather.premiumkit.PremiumManager;
import com.weather.premiumkit.billing.PremiumManagerFactory;

import dagger.Module;
import dagger.Provides;

import java.util.Collections;
import java.util.Map;

@Module
public class ConfigurablePurchaseDiModule {

    private final String entitlementName;
    private final Map<String, Integer> contextualPurchaseScreenImages;
    private final Activity activity;
    private final ConfigurableUpsellFragment fragment;
    private final Gson serialization;

    /**
     * The image map may be null. When it is not, the module keeps a read-only view of it rather
     * than a copy, so later changes the caller makes to the original map still show through.
     */
    public ConfigurablePurchaseDiModule(Activity activity, String entitlementName, Map<String,Integer> contextualPurchaseScreenImages) {
        this.fragment = new ConfigurableUpsellFragment();
        this.serialization = new Gson();

        this.activity = activity;
        this.entitlementName = entitlementName;
        this.contextualPurchaseScreenImages = contextualPurchaseScreenImages == null
                ? null : Collections.unmodifiableMap(contextualPurchaseScreenImages);
    }

    @Provides
    public DefaultInAppPurchaseDetailScreenPresenter provideDefaultInAppPurchaseDetailScreenPresenter(final TwcBus bus,
                                                                                               final PremiumManager premiumManager,
                                                                                               final LocalyticsHandler localyticsHandler,
                                                                                               final AirlockManager airlockManager,
                                                                                               final AirlockContextManager contextManager) {
        // Every call builds a new presenter and a new model, but all of them share the one
        // fragment field as their view.
        return new DefaultInAppPurchaseDetailScreenPresenter(bus, fragment,  new InAppPurchaseDetailScreenModel(),
                localyticsHandler, premiumManager, airlockManager, contextManager, entitlementName);
    }

    @Provides
    public ConfigurableUpsellFragment provideConfigurableUpsellFragment(final DefaultInAppPurchaseDetailScreenPresenter presenter) {
        final Bundle args = new Bundle();
        args.putString("entitlement_name", entitlementName);

        // the image map is only passed on when one was given, as a JSON string
        if (contextualPurchaseScreenImages != null) {
            args.putSerializable("image_name_to_id_map",  serialization.toJson(contextualPurchaseScreenImages));
        }
        fragment.setArguments(args);

        // Runs on every provision, so the fragment ends up with the arguments rebuilt here and the
        // presenter passed in on the most recent call.
        fragment.attachCustomPresenter(presenter);
        return fragment;
    }

    @Provides
    public PremiumManager providePremiumManager(final PremiumManagerFactory premiumManagerFactory) {
        // The manager is tied to the activity given to the constructor, not to anything Dagger
        // supplies.
        return premiumManagerFactory.forActivity(activity);
    }
}
