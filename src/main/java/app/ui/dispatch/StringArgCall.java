/*
 * Defers a single-String static call as a Kotlin Function0. The constructor captures the string
 * and a kind, and invoke passes that same string to the target kind selects, returning the result
 * as is. The string is final, so every invoke repeats the call with identical input. Kinds 0 to 28
 * each map to one target, and any other value takes the default.
 */
package app.ui.dispatch;

import com.inmobi.media.Ej;
import com.moengage.campaigns.core.internal.utils.MediaUtilsKt;
import com.moengage.cards.core.internal.observers.CardsCoreStateObserver;
import com.moengage.core.internal.data.reports.ReportsManager;
import com.moengage.core.internal.storage.StorageUtilsKt;
import com.moengage.core.internal.utils.CoreUtils;
import com.moengage.firebase.internal.TokenRegistrationHandler;
import com.moengage.inapp.internal.FrequencyCappingDataUtilsKt;
import com.moengage.inapp.internal.InAppModuleManager;
import com.moengage.inapp.internal.UtilsKt;
import com.moengage.inapp.internal.engine.ViewEngineUtilsKt;
import com.moengage.inapp.internal.testinapp.TestInAppEventHelper;
import com.moengage.pushbase.internal.StatsTrackerKt;
import com.moengage.trigger.evaluator.internal.repository.local.MarshallingHelper;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;

import io.bidmachine.iab.bridge.JsBridgeHandler;

import kotlin.jvm.functions.Function0;

public final class StringArgCall implements Function0 {
    public final int kind;
    /**
     * Passed unchanged to whichever target runs; the constructor accepts null and nothing here
     * checks it, so null handling is up to the target.
     */
    public final String input;

    public StringArgCall(String input, int kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        // For example kind 8 runs MediaUtilsKt.e(input) and kind 13 MediaUtilsKt.c(input); the six
        // MediaUtilsKt targets differ only by kind, so the number alone decides which one runs.
        switch (kind) {
            case 0:
                return CoreUtils.g(input);
            case 1:
                return CoreUtils.l(input);
            case 2:
                return CoreUtils.r(input);
            case 3:
                return CoreUtils.k(input);
            case 4:
                return TestInAppEventHelper.g(input);
            case 5:
                return PremiumPerksParentPageKt.B(input);
            case 6:
                return TokenRegistrationHandler.g(input);
            case 7:
                return Ej.m(input);
            case 8:
                return MediaUtilsKt.e(input);
            case 9:
                return MediaUtilsKt.f(input);
            case 10:
                return MediaUtilsKt.b(input);
            case 11:
                return MediaUtilsKt.d(input);
            case 12:
                return MediaUtilsKt.a(input);
            case 13:
                return MediaUtilsKt.c(input);
            case 14:
                return JsBridgeHandler.c(input);
            case 15:
                return ReportsManager.r(input);
            case 16:
                return MarshallingHelper.a(input);
            case 17:
                return FrequencyCappingDataUtilsKt.j(input);
            case 18:
                return InAppModuleManager.D(input);
            case 19:
                return InAppModuleManager.m(input);
            case 20:
                return InAppModuleManager.g(input);
            case 21:
                return InAppModuleManager.C(input);
            case 22:
                return InAppModuleManager.b(input);
            case 23:
                return UtilsKt.e(input);
            case 24:
                return CardsCoreStateObserver.Companion.a(input);
            case 25:
                return ViewEngineUtilsKt.K(input);
            case 26:
                return ViewEngineUtilsKt.j(input);
            case 27:
                return StatsTrackerKt.i(input);
            case 28:
                // Fully qualified because a UtilsKt from a different package is already imported
                // for kind 23.
                return com.moengage.pushbase.internal.UtilsKt.k(input);
            default:
                // Taken by kind 29 and by every unlisted value, so an out-of-range kind still
                // calls StorageUtilsKt.c rather than failing.
                return StorageUtilsKt.c(input);
        }
    }
}
