/*
 * Bundles thirty one-argument functions that need no captured value into a single Function1 class,
 * choosing among them by kind alone. invoke casts its argument to the type the chosen static
 * helper expects, calls it and returns its result. The caller must therefore pass an argument of
 * the matching type or get a ClassCastException.
 */
package app.functions;

import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.ImeAction;
import androidx.room.TransactorKt;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.sqlite.SQLiteStatement;

import com.appsflyer.internal.AFa1mSDK;
import com.appsflyer.internal.AFc1aSDK;
import com.moengage.core.internal.utils.CoreUtils;
import com.moengage.core.internal.utils.JsonUtilsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryAlertBannerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.ComposableSingletons$TravelDailyForecastRowsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.ComposableSingletons$TravelVerticalDailyForecastKt;

import io.ktor.util.CaseInsensitiveMap;
import io.ktor.util.CaseInsensitiveString;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

import okio.internal.ResourceFileSystem;
import okio.internal.ZipEntry;

// Shared single-argument function; kind selects which target is invoked.
public final class UnaryDispatcher implements Function1 {
    /**
     * The only field, so two instances with the same kind route calls to the same helper. Values 0
     * to 28 name cases, and any other value reaches the AFc1aSDK default.
     */
    public final int kind;

    public UnaryDispatcher(
            int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Cases group by argument type: 0 to 3 take map entries, Strings and CaseInsensitiveString
        // keys; 4 and 5 take a SQLiteStatement; 8 takes a Byte; 9 to 11 take a JsonBuilder; 12 to
        // 15 take semantics receivers.
        switch (this.kind) {
            case 0:
                return CaseInsensitiveMap.a((Map.Entry) p0);
            case 1:
                return CaseInsensitiveMap.c((Map.Entry) p0);
            case 2:
                return CaseInsensitiveMap.b((CaseInsensitiveString) p0);
            case 3:
                return CaseInsensitiveMap.d((String) p0);
            case 4:
                return TransactorKt.a((SQLiteStatement) p0);
            case 5:
                return TriggerBasedInvalidationTracker.a((SQLiteStatement) p0);
            case 6:
                return LegacyTextInputMethodRequest.c((List) p0);
            case 7:
                return LegacyTextInputMethodRequest.b((ImeAction) p0);
            case 8:
                return CoreUtils.a((Byte) p0);
            case 9:
                return JsonUtilsKt.a((JsonBuilder) p0);
            case 10:
                return JsonUtilsKt.c((JsonBuilder) p0);
            case 11:
                return JsonUtilsKt.b((JsonBuilder) p0);
            case 12:
                return TravelFlightSummaryAlertBannerKt.applyEmptySemantics((androidx.compose.ui.semantics.SemanticsPropertyReceiver) p0);
            case 13:
                return TravelFlightSummaryKt.applyHeaderSemantics((androidx.compose.ui.semantics.SemanticsPropertyReceiver) p0);
            case 14:
                return TravelFlightSummaryKt.applyRouteSemantics((androidx.compose.ui.semantics.SemanticsPropertyReceiver) p0);
            case 15:
                return TravelFlightSummaryKt.applyStatusSemantics((androidx.compose.ui.semantics.SemanticsPropertyReceiver) p0);
            case 16:
                // Cases 16 to 21 each take only an Integer index, and the receiving helpers get no
                // other context from this class.
                return ComposableSingletons$TravelDailyForecastRowsKt.onRowIndexClick((Integer) p0);
            case 17:
                return ComposableSingletons$TravelDailyForecastRowsKt.onRowIndexExpand((Integer) p0);
            case 18:
                return ComposableSingletons$TravelDailyForecastRowsKt.onRowIndexSelect((Integer) p0);
            case 19:
                return ComposableSingletons$TravelVerticalDailyForecastKt.onDayIndexClick((Integer) p0);
            case 20:
                return ComposableSingletons$TravelVerticalDailyForecastKt.onDayIndexExpand((Integer) p0);
            case 21:
                return ComposableSingletons$TravelVerticalDailyForecastKt.onDayIndexSelect((Integer) p0);
            case 22:
                // Kind 22 reads a ZipEntry for ResourceFileSystem.a.
                return ResourceFileSystem.a((ZipEntry) p0);
            case 23:
                // Cases 23 to 28 pass p0 without any cast, so type checking is left entirely to
                // the AFa1mSDK helpers.
                return AFa1mSDK.c(p0);
            case 24:
                return AFa1mSDK.b(p0);
            case 25:
                return AFa1mSDK.a(p0);
            case 26:
                return AFa1mSDK.e(p0);
            case 27:
                return AFa1mSDK.f(p0);
            case 28:
                return AFa1mSDK.g(p0);
            // Default branch for kind 29 and every value outside 0 to 28. It casts to String, so a
            // non-String argument throws ClassCastException while a null passes through to
            // AFc1aSDK.g.
            default:
                return AFc1aSDK.g((String) p0);
        }
    }
}
