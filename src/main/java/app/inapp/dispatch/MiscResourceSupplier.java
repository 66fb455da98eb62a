/*
 * Maps an integer kind, fixed at construction, to one no-argument static call across several
 * unrelated classes: UtilsKt and ViewEngineUtilsKt helpers, the network response model types,
 * PlatformResources, GlobalResources, CardsCoreStateObserver.Companion, SystemBarInsetsHelper,
 * OkHttpEngine, ConsentConflictDialogKt and PullToRefreshContainerKt. invoke() runs the chosen
 * call each time and hands back its result untouched.
 */
package app.inapp.dispatch;

import com.moengage.cards.core.internal.observers.CardsCoreStateObserver;
import com.moengage.core.internal.global.GlobalResources;
import com.moengage.inapp.internal.UtilsKt;
import com.moengage.inapp.internal.engine.SystemBarInsetsHelper;
import com.moengage.inapp.internal.engine.ViewEngineUtilsKt;
import com.moengage.platform.internal.network.models.NetworkResponse;
import com.moengage.platform.internal.network.models.ResponseFailure;
import com.moengage.platform.internal.network.models.ResponseSuccess;
import com.moengage.platform.internal.resources.PlatformResources;
import com.weather.corgikit.ui.stateless.privacy.ConsentConflictDialogKt;
import com.weather.corgikit.ui.stateless.pulltorefresh.PullToRefreshContainerKt;

import io.ktor.client.engine.okhttp.OkHttpEngine;

import kotlin.jvm.functions.Function0;

/**
 * Instances carry no state other than kind, so two suppliers with the same kind behave
 * identically.
 */
public final class MiscResourceSupplier implements Function0 {
    public final int kind;

    public MiscResourceSupplier(int i) {
        this.kind = i;
    }

    /**
     * Takes no argument and returns Object, so the caller casts the result to the type the chosen
     * target returns.
     */
    @Override
    public final Object invoke() {
        // Cases run from 0 to 28 without gaps. Kind 29, -1 or any other unmatched value takes the
        // default branch and calls ViewEngineUtilsKt.R().
        switch (this.kind) {
            case 0:
                return UtilsKt.x();
            case 1:
                return UtilsKt.N();
            case 2:
                return UtilsKt.f();
            case 3:
                return UtilsKt.H();
            case 4:
                return UtilsKt.M();
            case 5:
                return UtilsKt.k();
            case 6:
                return UtilsKt.G();
            case 7:
                return UtilsKt.I();
            case 8:
                return UtilsKt.z();
            case 9:
                // Kinds 9 to 11 call NetworkResponse, ResponseFailure and ResponseSuccess in turn,
                // and return whatever those statics produce without wrapping it.
                return NetworkResponse.a();
            case 10:
                return ResponseFailure.b();
            case 11:
                return ResponseSuccess.b();
            case 12:
                return ConsentConflictDialogKt.e();
            case 13:
                return ConsentConflictDialogKt.b();
            case 14:
                return CardsCoreStateObserver.Companion.c();
            case 15:
                return PlatformResources.a();
            case 16:
                return PlatformResources.b();
            case 17:
                return PullToRefreshContainerKt.b();
            case 18:
                return OkHttpEngine.c();
            case 19:
                return GlobalResources.a();
            case 20:
                return SystemBarInsetsHelper.b();
            case 21:
                return ViewEngineUtilsKt.c();
            case 22:
                return ViewEngineUtilsKt.O();
            case 23:
                return ViewEngineUtilsKt.h();
            case 24:
                return ViewEngineUtilsKt.d();
            case 25:
                return ViewEngineUtilsKt.b0();
            case 26:
                return ViewEngineUtilsKt.a();
            case 27:
                return ViewEngineUtilsKt.G();
            case 28:
                return ViewEngineUtilsKt.r();
            default:
                return ViewEngineUtilsKt.R();
        }
    }
}
