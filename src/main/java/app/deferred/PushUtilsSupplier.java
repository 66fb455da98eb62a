/*
 * A single Function0 with no captured data stands in for 30 separate no-argument factories from
 * unrelated libraries, chosen only by kind. Kinds 0 to 16 call UtilsKt helpers, 17 to 21 fetch
 * kotlinx-datetime serializers, 22 to 26 call Compose text and runtime helpers, 27 and 28 call
 * BatchIdentifiers, and anything else calls BatchMetaData. Since kind is the only field, each
 * instance's result depends only on that number and the helper it selects.
 */
package app.deferred;

import androidx.compose.foundation.text.AutofillHighlightKt;
import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;

import com.moengage.core.internal.model.data.BatchIdentifiers;
import com.moengage.core.internal.model.data.BatchMetaData;
import com.moengage.pushbase.internal.UtilsKt;

import kotlin.jvm.functions.Function0;

import kotlinx.datetime.serializers.DateBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.DateTimeUnitSerializer;
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer;

public final class PushUtilsSupplier implements Function0 {
    /**
     * The only state. A caller must know which number maps to which factory, because nothing
     * checks the range.
     */
    public final int kind;

    public PushUtilsSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // The cases are written out of numeric order. A Java switch matches by label value, not
        // position, so the order has no effect.
        switch (this.kind) {
            // 17 to 21 each return a serializer from kotlinx.datetime.serializers, one per
            // serializer class.
            case 17:
                return DateBasedDateTimeUnitSerializer.a();
            case 18:
                return DateTimeUnitSerializer.a();
            case 19:
                return DayBasedDateTimeUnitSerializer.b();
            case 20:
                return MonthBasedDateTimeUnitSerializer.a();
            case 21:
                return TimeBasedDateTimeUnitSerializer.b();
            // 22 to 26 go to Compose foundation text and runtime tooling helpers.
            case 22:
                return AutofillHighlightKt.a();
            case 23:
                return BasicText_androidKt.c();
            case 24:
                return TextLinkScope.f();
            case 25:
                return TextLinkScope.g();
            case 26:
                return CompositionErrorContextKt.a();
            // 27 returns BatchIdentifiers.b and 28 returns BatchIdentifiers.a; the letters do not
            // follow the kind order.
            case 27:
                return BatchIdentifiers.b();
            case 28:
                return BatchIdentifiers.a();
            // Although it sits before cases 0 to 16, default is taken only when no label matches,
            // for example kind 29 or -1. Every branch returns, so nothing falls through into the
            // cases below it.
            default:
                return BatchMetaData.a();
            // 0 to 16 all call no-argument UtilsKt helpers.
            case 0:
                return UtilsKt.d();
            case 1:
                return UtilsKt.a();
            case 2:
                return UtilsKt.b();
            case 3:
                return UtilsKt.f();
            case 4:
                return UtilsKt.y();
            case 5:
                return UtilsKt.s();
            case 6:
                return UtilsKt.l();
            case 7:
                return UtilsKt.c();
            case 8:
                return UtilsKt.u();
            case 9:
                return UtilsKt.x();
            case 10:
                return UtilsKt.e();
            case 11:
                return UtilsKt.i();
            case 12:
                return UtilsKt.g();
            case 13:
                return UtilsKt.p();
            case 14:
                return UtilsKt.r();
            case 15:
                return UtilsKt.j();
            case 16:
                return UtilsKt.w();
        }
    }
}
