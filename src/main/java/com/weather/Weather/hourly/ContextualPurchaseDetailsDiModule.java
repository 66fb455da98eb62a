/*
 * Dagger module that builds the hourly contextual purchase screen from an activity, an entitlement
 * name and a map of image names to resource ids. It creates one fragment per module instance and
 * shares it between two provide methods: the presenter provider passes that fragment to the
 * presenter as its view, and the fragment provider attaches that presenter back to the same
 * fragment. Calling either provider again rebinds the same fragment object rather than making a
 * new one. The PremiumManager it supplies is tied to the activity given at construction.
 */
package com.weather.Weather.hourly;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.weather.Weather.airlock.AirlockContextManager;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.inapp.DefaultInAppPurchaseDetailScreenPresenter;
import com.weather.Weather.inapp.InAppPurchaseDetailScreenModel;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.dal2.system.TwcBus;
import com.weather.premiumkit.PremiumManager;
import com.weather.premiumkit.billing.PremiumManagerFactory;

import dagger.Provides;

import java.util.Collections;
import java.util.Map;

@dagger.Module
@Instrumented
public class ContextualPurchaseDetailsDiModule {

    private final Activity activity;
    private final String entitlementName;
    private final Map<String, Integer> contextualPurchaseScreenImages;

    private final Gson serialization = new Gson();
    /**
     * Single shared view, handed to every presenter this module builds and returned by every
     * fragment request.
     */
    private final HourlyContextualPurchaseOptionsFragment view = new HourlyContextualPurchaseOptionsFragment();

    public ContextualPurchaseDetailsDiModule(final Activity activity, final String entitlementName, final Map<String, Integer> contextualPurchaseScreenImages) {
        this.activity = activity;
        this.entitlementName = entitlementName;
        // Keeps a read-only view of the caller's map; changes the caller makes to its own map
        // later still show through, because the entries are not copied.
        this.contextualPurchaseScreenImages = Collections.unmodifiableMap(contextualPurchaseScreenImages);
    }

    @Provides
    public DefaultInAppPurchaseDetailScreenPresenter provideDefaultInAppPurchaseDetailScreenPresenter(final TwcBus rxBus, final PremiumManager premiumManager, final LocalyticsHandler localyticsHandler, final AirlockManager airlockManager, final AirlockContextManager airlockContextManager) {
        return new DefaultInAppPurchaseDetailScreenPresenter(rxBus, view,  new InAppPurchaseDetailScreenModel(), localyticsHandler, premiumManager, airlockManager, airlockContextManager, entitlementName);
    }

    @Provides
    public HourlyContextualPurchaseOptionsFragment provideHourlyContextualPurchaseOptionsFragment(final DefaultInAppPurchaseDetailScreenPresenter purchaseDetailScreenPresenter) {

        final Bundle args = new Bundle();
        // This key must match the one the fragment reads in onCreate, where a missing value falls
        // back to an empty name.
        args.putString("entitlement_name", entitlementName);

        if (contextualPurchaseScreenImages != null) {
            // The map travels as a JSON string, so an entry of "banner" mapped to 42 is stored as
            // {"banner":42} and parsed back on the fragment side.
            final String stringMap = GsonInstrumentation.toJson(serialization, contextualPurchaseScreenImages);
            args.putSerializable("image_name_to_id_map", stringMap);
        }

        // Arguments are set before the fragment is returned, so onCreate can read them.
        view.setArguments(args);
        view.attachCustomPresenter(purchaseDetailScreenPresenter);

        return view;

    }

    @Provides
    public PremiumManager providePremiumManager(final PremiumManagerFactory premiumManagerFactory) {
        // Premium checks are scoped to the activity passed to this module's constructor.
        return premiumManagerFactory.forActivity(activity);
    }

}
