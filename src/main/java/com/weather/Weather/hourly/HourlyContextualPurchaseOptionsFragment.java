/*
 * Hourly variant of the contextual purchase options screen. It reads an entitlement name and a
 * JSON image map from its arguments and receives its presenter from the module before it is shown.
 * It tells the presenter whether the user has left the screen. When stopped, it posts a dismiss
 * event on the data access bus; after a successful purchase it restarts MainActivity in a fresh
 * task with an ad-free flag. attachCustomPresenter must run before onStart, because onStart and
 * onStop use the presenter without a null check.
 */
package com.weather.Weather.hourly;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.daybreak.MainActivity;
import com.weather.Weather.inapp.ContextualPurchaseDismiss;
import com.weather.Weather.inapp.InAppPurchaseDetailScreenPresenter;
import com.weather.dal2.DataAccessLayer;
import com.weather.premiumkit.ui.ContextualPurchaseOptionsFragment;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.metric.bar.EventEnums;
import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;

import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;

@Instrumented
public class HourlyContextualPurchaseOptionsFragment extends ContextualPurchaseOptionsFragment {

    private final Gson deserialization = new Gson();
    private InAppPurchaseDetailScreenPresenter presenter;
    /**
     * The anonymous TypeToken subclass keeps the generic type, so Gson builds a map from String to
     * Integer instead of defaulting to other value types.
     */
    private static final Type imagesMapType = new TypeToken<Map<String, Integer>>() { }.getType();

    @Inject
    Prefs<TwcPrefs.Keys> prefs;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            setEntitlementName(args.getString("entitlement_name", ""));
            // A missing map parses as "{}", giving an empty map rather than null.
            setResourcesMap((Map) GsonInstrumentation.fromJson(deserialization, args.getString("image_name_to_id_map", "{}"), imagesMapType));
        }
    }

    @Override
    public void onAttach(final Context context) {
        // Injects prefs before the superclass's attach logic runs, so the field is already set by
        // then.
        FlagshipApplication.getInstance().getAppDiComponent().inject(this);
        super.onAttach(context);
    }
    void attachCustomPresenter(final InAppPurchaseDetailScreenPresenter presenter) {
        this.presenter = presenter;
        // Marks the presenter's events as coming from the hourly screen in contextual form before
        // the base class receives it.
        this.presenter.setSource(EventEnums.InAppScreenSource.HOURLY_SOURCE);
        this.presenter.setScreenType(EventEnums.PurchaseScreenType.CONTEXTUAL);
        attachPresenter(presenter);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.setUserExit(false);
    }

    @Override
    public void onStop() {
        // The dismiss event is posted before the presenter is told the user exited.
        DataAccessLayer.BUS.post(new ContextualPurchaseDismiss());
        presenter.setUserExit(true);
        super.onStop();
    }

    @Override
    public void onPurchaseSuccess() {
        if (getActivity() != null) {
            // runOnUiThread moves the restart onto the main thread; if the fragment is no longer
            // attached to an activity, no restart happens.
            getActivity().runOnUiThread(this::sendAppRestartRequestToMainActivity);
        }
    }

    private void sendAppRestartRequestToMainActivity() {
        final Intent intent = new Intent(AbstractTwcApplication.getRootContext() , MainActivity.class);
        // Flag that MainActivity can read to know it was started after an ad-free purchase.
        intent.putExtra("com.weather.adFreePurchase", true);
        // restart MainActivity in a fresh task
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
