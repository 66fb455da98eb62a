/*
 * Works like InstanceThunk, except that these factories take only the SdkInstance. invoke() passes
 * the captured instance to one static or companion method picked by the selector. These methods
 * cover campaign observers, authentication, the action, activity, app, tracking and user state
 * notifiers, FCM, geofencing, reports, trigger evaluation, cards, in-app, push base and the
 * operation blocker manager. Every call receives the same SdkInstance.
 */
package moengage.providers;

import com.moengage.campaigns.core.internal.observers.CampaignsCoreStateObserver;
import com.moengage.campaigns.core.internal.ulink.UniversalLinkClickHandler;
import com.moengage.cards.core.internal.CardInstanceProvider;
import com.moengage.cards.core.internal.observers.CardsCoreStateObserver;
import com.moengage.core.internal.authorization.AuthenticationHandler;
import com.moengage.core.internal.data.reports.ReportsManager;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.notifier.action.ActionNotifier;
import com.moengage.core.internal.notifier.activitystate.ActivityStateNotifier;
import com.moengage.core.internal.notifier.appstate.AppStateNotifier;
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateNotifier;
import com.moengage.core.internal.notifier.userstate.UserStateNotifier;
import com.moengage.core.internal.state.SdkOperationBlockerManager;
import com.moengage.firebase.internal.FcmInstanceProvider;
import com.moengage.firebase.internal.observer.FcmStateObserver;
import com.moengage.geofence.internal.GeofenceInstanceProvider;
import com.moengage.geofence.internal.observers.GeofenceStateObserver;
import com.moengage.inapp.internal.InAppInstanceProvider;
import com.moengage.inapp.internal.UtilsKt;
import com.moengage.pushbase.internal.PushBaseInstanceProvider;
import com.moengage.pushbase.internal.observers.PushBaseStateObserver;
import com.moengage.trigger.evaluator.internal.TriggerEvaluatorInstanceProvider;
import com.moengage.trigger.evaluator.internal.TriggerEvaluatorStateObserver;

import kotlin.jvm.functions.Function0;

/**
 * The selector and instance are final, so a given thunk always makes the same call.
 */
public final class SdkInstanceThunk implements Function0 {
    // Picks which factory call invoke() makes.
    public final int selector;
    public final SdkInstance instance;

    public SdkInstanceThunk(SdkInstance sdkInstance, int selector) {
        this.selector = selector;
        this.instance = sdkInstance;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 28 each name one call. Selector 29, and every other value such as 40 or
        // -1, falls through to the PushBaseStateObserver companion call after the switch.
        switch (this.selector) {
            case 0: {
                SdkInstance sdkInstance = this.instance;
                return ((CampaignsCoreStateObserver.Companion) null).c(sdkInstance);
            }
            case 1: {
                SdkInstance sdkInstance = this.instance;
                return ((AuthenticationHandler.Companion) null).a(sdkInstance);
            }
            case 2: {
                SdkInstance sdkInstance = this.instance;
                return ((ActionNotifier.Companion) null).a(sdkInstance);
            }
            case 3: {
                SdkInstance sdkInstance = this.instance;
                return ((ActivityStateNotifier.Companion) null).a(sdkInstance);
            }
            case 4: {
                SdkInstance sdkInstance = this.instance;
                return ((AppStateNotifier.Companion) null).a(sdkInstance);
            }
            case 5: {
                SdkInstance sdkInstance = this.instance;
                // FcmInstanceProvider.a takes only the SdkInstance here, while the Context-taking
                // path in InstanceThunk uses FcmInstanceProvider.b.
                return FcmInstanceProvider.a(sdkInstance);
            }
            case 6: {
                SdkInstance sdkInstance = this.instance;
                return ((UniversalLinkClickHandler.Companion) null).a(sdkInstance);
            }
            case 7: {
                SdkInstance sdkInstance = this.instance;
                return ((SdkTrackingStateNotifier.Companion) null).a(sdkInstance);
            }
            case 8: {
                SdkInstance sdkInstance = this.instance;
                // This calls Companion.c, while selector 4 of InstanceThunk calls Companion.b with
                // a context added.
                return FcmStateObserver.Companion.c(sdkInstance);
            }
            case 9: {
                SdkInstance sdkInstance = this.instance;
                return ((UserStateNotifier.Companion) null).a(sdkInstance);
            }
            case 10: {
                SdkInstance sdkInstance = this.instance;
                return GeofenceInstanceProvider.a(sdkInstance);
            }
            case 11: {
                SdkInstance sdkInstance = this.instance;
                // Reports use two selectors: 11 calls ReportsManager.a, and 12 calls
                // ReportsManager.g.
                return ReportsManager.a(sdkInstance);
            }
            case 12: {
                SdkInstance sdkInstance = this.instance;
                return ReportsManager.g(sdkInstance);
            }
            case 13: {
                SdkInstance sdkInstance = this.instance;
                return ((GeofenceStateObserver.Companion) null).c(sdkInstance);
            }
            case 14: {
                SdkInstance sdkInstance = this.instance;
                // Trigger evaluation uses selector 14 for the instance provider and selector 15
                // for the state observer companion.
                return TriggerEvaluatorInstanceProvider.c(sdkInstance);
            }
            case 15: {
                SdkInstance sdkInstance = this.instance;
                return ((TriggerEvaluatorStateObserver.Companion) null).b(sdkInstance);
            }
            case 16: {
                SdkInstance sdkInstance = this.instance;
                // Cards use selector 16 here and selector 24 for
                // CardsCoreStateObserver.Companion.b.
                return CardInstanceProvider.b(sdkInstance);
            }
            case 17: {
                SdkInstance sdkInstance = this.instance;
                // Selectors 17 to 22 all call InAppInstanceProvider, through g, d, h, a, c and b
                // in that order, so renumbering them changes which in-app method runs.
                return InAppInstanceProvider.g(sdkInstance);
            }
            case 18: {
                SdkInstance sdkInstance = this.instance;
                return InAppInstanceProvider.d(sdkInstance);
            }
            case 19: {
                SdkInstance sdkInstance = this.instance;
                return InAppInstanceProvider.h(sdkInstance);
            }
            case 20: {
                SdkInstance sdkInstance = this.instance;
                return InAppInstanceProvider.a(sdkInstance);
            }
            case 21: {
                SdkInstance sdkInstance = this.instance;
                return InAppInstanceProvider.c(sdkInstance);
            }
            case 22: {
                SdkInstance sdkInstance = this.instance;
                return InAppInstanceProvider.b(sdkInstance);
            }
            case 23: {
                SdkInstance sdkInstance = this.instance;
                return UtilsKt.B(sdkInstance);
            }
            case 24: {
                SdkInstance sdkInstance = this.instance;
                return CardsCoreStateObserver.Companion.b(sdkInstance);
            }
            case 25: {
                SdkInstance sdkInstance = this.instance;
                // Selectors 25 and 26 call static methods on SdkInstance itself, c and b, and pass
                // the captured instance as their argument.
                return SdkInstance.c(sdkInstance);
            }
            case 26: {
                SdkInstance sdkInstance = this.instance;
                return SdkInstance.b(sdkInstance);
            }
            case 27: {
                SdkInstance sdkInstance = this.instance;
                // Push base uses selector 27 for PushBaseInstanceProvider.b, and the fallback
                // after the switch for its state observer.
                return PushBaseInstanceProvider.b(sdkInstance);
            }
            case 28: {
                SdkInstance sdkInstance = this.instance;
                return ((SdkOperationBlockerManager.Companion) null).a(sdkInstance);
            }
        }
        SdkInstance sdkInstance = this.instance;
        return ((PushBaseStateObserver.Companion) null).a(sdkInstance);
    }

}
