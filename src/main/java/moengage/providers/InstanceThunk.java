/*
 * Packs a Context and an SdkInstance into a Function0, so that a factory call runs only when
 * invoke() does. invoke() passes both values to one static or companion method picked by the
 * selector. These methods cover campaigns, FCM, the debugger, geofencing, trigger evaluation,
 * cards, crash sync, in-app, feature usage, push base, storage, sessions and core providers. All
 * fields are final, so repeated calls always reach the same method with the same pair. Whether
 * that method returns a cached object or a new one is decided inside it.
 */
package moengage.providers;

import android.content.Context;

import com.moengage.analytics.internal.SessionHandler;
import com.moengage.campaigns.core.internal.observers.CampaignsCoreStateObserver;
import com.moengage.campaigns.core.internal.repository.CampaignsCoreRepository;
import com.moengage.cards.core.internal.CardInstanceProvider;
import com.moengage.cards.core.internal.observers.CardsCoreStateObserver;
import com.moengage.core.internal.CoreInstanceProvider;
import com.moengage.core.internal.debugger.crashtracker.CrashSyncHandler;
import com.moengage.core.internal.featureusage.FeaturesUsageTracker;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.storage.StorageProvider;
import com.moengage.firebase.internal.FcmInstanceProvider;
import com.moengage.firebase.internal.observer.FcmStateObserver;
import com.moengage.geofence.internal.GeofenceInstanceProvider;
import com.moengage.geofence.internal.observers.GeofenceStateObserver;
import com.moengage.inapp.internal.InAppInstanceProvider;
import com.moengage.inapp.internal.html.WebViewWarmer;
import com.moengage.inapp.internal.observers.InAppStateObserver;
import com.moengage.pushbase.internal.PushBaseInstanceProvider;
import com.moengage.pushbase.internal.observers.PushBaseStateObserver;
import com.moengage.sdk.debugger.internal.DebuggerInstanceProvider;
import com.moengage.trigger.evaluator.internal.TriggerEvaluatorInstanceProvider;
import com.moengage.trigger.evaluator.internal.TriggerEvaluatorStateObserver;

import kotlin.jvm.functions.Function0;

/**
 * Once built, an instance never changes, so it can be invoked many times and from several places.
 */
public final class InstanceThunk implements Function0 {
    // Picks which factory call invoke() makes.
    public final int selector;
    public final SdkInstance instance;
    public final Context context;

    /**
     * The two constructors differ only in parameter order, so callers may pass (Context,
     * SdkInstance) or (SdkInstance, Context). Both store the same fields, and the selector means
     * the same thing for both.
     */
    public InstanceThunk(Context context, SdkInstance sdkInstance, int selector) {
        this.selector = selector;
        this.context = context;
        this.instance = sdkInstance;
    }

    public InstanceThunk(SdkInstance sdkInstance, Context context, int selector) {
        this.selector = selector;
        this.instance = sdkInstance;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Every case passes the context first and the SdkInstance second, whichever constructor
        // built the object; the local variables only copy the final fields.
        switch (this.selector) {
            case 0: {
                Context context = this.context;
                CampaignsCoreStateObserver.Companion companion = null;
                SdkInstance sdkInstance = this.instance;
                return companion.a(context, sdkInstance);
            }
            case 1: {
                Context context = this.context;
                CampaignsCoreRepository.Companion companion = null;
                SdkInstance sdkInstance = this.instance;
                return companion.a(context, sdkInstance);
            }
            case 2: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                // FcmInstanceProvider.b here takes both values, while case 5 in SdkInstanceThunk
                // calls FcmInstanceProvider.a with the SdkInstance alone.
                return FcmInstanceProvider.b(context, sdkInstance);
            }
            case 3: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                return DebuggerInstanceProvider.a(context, sdkInstance);
            }
            case 4: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                return FcmStateObserver.Companion.b(context, sdkInstance);
            }
            case 5: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                // Geofencing uses two selectors: 5 goes to GeofenceInstanceProvider.b, and 6 goes
                // to the GeofenceStateObserver companion.
                return GeofenceInstanceProvider.b(context, sdkInstance);
            }
            case 6: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                return ((GeofenceStateObserver.Companion) null).a(context, sdkInstance);
            }
            case 7: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                // Trigger evaluation also uses two selectors: 7 goes to
                // TriggerEvaluatorInstanceProvider.b, and 8 goes to the
                // TriggerEvaluatorStateObserver companion.
                return TriggerEvaluatorInstanceProvider.b(context, sdkInstance);
            }
            case 8: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                return ((TriggerEvaluatorStateObserver.Companion) null).c(context, sdkInstance);
            }
            case 9: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                // Cards use selector 9 here and selector 13 for
                // CardsCoreStateObserver.Companion.d.
                return CardInstanceProvider.c(context, sdkInstance);
            }
            case 10: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                return ((CrashSyncHandler.Companion) null).a(context, sdkInstance);
            }
            case 11: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                // Selectors 11 and 12 both call InAppInstanceProvider, but through different
                // methods, e and f, so the two numbers cannot be swapped.
                return InAppInstanceProvider.e(context, sdkInstance);
            }
            case 12: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                return InAppInstanceProvider.f(context, sdkInstance);
            }
            case 13: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                return CardsCoreStateObserver.Companion.d(context, sdkInstance);
            }
            case 14: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                return ((FeaturesUsageTracker.Companion) null).a(context, sdkInstance);
            }
            case 15: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                return WebViewWarmer.g(context, sdkInstance);
            }
            case 16: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                // Push base uses selector 16 here and selector 18 for the PushBaseStateObserver
                // companion.
                return PushBaseInstanceProvider.c(context, sdkInstance);
            }
            case 17: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                return StorageProvider.a(context, sdkInstance);
            }
            case 18: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                return ((PushBaseStateObserver.Companion) null).b(context, sdkInstance);
            }
            case 19: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                return ((InAppStateObserver.Companion) null).b(context, sdkInstance);
            }
            case 20: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                return ((SessionHandler.Companion) null).a(context, sdkInstance);
            }
            case 21: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                // Selectors 21 and 22, and the fallback below, all call CoreInstanceProvider,
                // through f, c and g in that order.
                return CoreInstanceProvider.f(context, sdkInstance);
            }
            case 22: {
                Context context = this.context;
                SdkInstance sdkInstance = this.instance;
                return CoreInstanceProvider.c(context, sdkInstance);
            }
        }
        // Selector 23, or any value outside 0 to 22, such as 30 or -1, reaches
        // CoreInstanceProvider.g.
        Context context = this.context;
        SdkInstance sdkInstance = this.instance;
        return CoreInstanceProvider.g(context, sdkInstance);
    }

}
