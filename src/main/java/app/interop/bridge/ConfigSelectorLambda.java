/*
 * Collects many unrelated one-argument lambda bodies behind a single Function1 class. kind, fixed
 * at construction, picks one of thirty branches, and each branch casts the argument to the type
 * its target expects and returns that target's result. The targets include kotlinx-datetime format
 * builders and serializers, Compose pager and text-field handlers, Ktor HTTP helpers, window
 * embedding, MoEngage serialization and token hashing. No state is shared; each instance remembers
 * only its kind, so callers must pair a kind with an argument of the matching type.
 */
package app.interop.bridge;

import androidx.compose.foundation.pager.PagerMeasureKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.CoreTextFieldKt$CoreTextField$8$1$1$2;
import androidx.compose.foundation.text.TextFieldKeyInput;
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection;
import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.window.embedding.EmbeddingBackend;
import androidx.window.layout.WindowMetricsCalculator;

import com.moengage.condition.evaluator.internal.UtilsKt;
import com.moengage.core.internal.serializers.InitConfigSerializer;
import com.weather.upsx.logging.TokenHashingKt;

import io.ktor.http.HttpMethod;
import io.ktor.http.URLUtilsKt;
import io.ktor.http.cio.CIOHeaders;
import io.ktor.http.cio.ConnectionOptions;
import io.ktor.http.cio.internals.AsciiCharTree;
import io.ktor.http.cio.internals.CharsKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.UtcOffsetFormatKt;
import kotlinx.datetime.format.YearMonthFormatKt;
import kotlinx.datetime.internal.format.parser.ParseError;
import kotlinx.datetime.internal.format.parser.ParserKt;
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonBuilder;

public final class ConfigSelectorLambda implements Function1 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    /**
     * Any int is accepted without a check. Values outside 0 to 28 all reach the final
     * TextFieldKeyInput.j branch instead of failing.
     */
    public ConfigSelectorLambda(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument's runtime type must match the chosen kind. For example, kind 11 needs a
        // kotlin Pair, and passing a String throws ClassCastException at the cast before the
        // target runs.
        switch (this.kind) {
            case 0: {
                // Kinds 0 to 8 all take the UtcOffset format builder and differ only in which
                // UtcOffsetFormatKt function receives it.
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset)object;
                return UtcOffsetFormatKt.m(withUtcOffset);
            }
            case 1: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset)object;
                return UtcOffsetFormatKt.e(withUtcOffset);
            }
            case 2: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset)object;
                return UtcOffsetFormatKt.o(withUtcOffset);
            }
            case 3: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset)object;
                return UtcOffsetFormatKt.a(withUtcOffset);
            }
            case 4: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset)object;
                return UtcOffsetFormatKt.b(withUtcOffset);
            }
            case 5: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset)object;
                return UtcOffsetFormatKt.l(withUtcOffset);
            }
            case 6: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset)object;
                return UtcOffsetFormatKt.j(withUtcOffset);
            }
            case 7: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset)object;
                return UtcOffsetFormatKt.h(withUtcOffset);
            }
            case 8: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset)object;
                return UtcOffsetFormatKt.d(withUtcOffset);
            }
            case 9: {
                // Kind 9 is the only branch that takes the YearMonth format builder.
                DateTimeFormatBuilder.WithYearMonth withYearMonth = (DateTimeFormatBuilder.WithYearMonth)object;
                return YearMonthFormatKt.a(withYearMonth);
            }
            case 10: {
                // Kinds 10 and 27 both take a PlacementScope but hand it to different targets:
                // pager measurement and the core text field.
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope)object;
                return PagerMeasureKt.a(placementScope);
            }
            case 11: {
                // Kinds 11 and 14 both take a Pair. Kind 11 sends it to URLUtilsKt and kind 14 to
                // ConnectionOptions, so the two kinds are not interchangeable even though the
                // argument type is the same.
                Pair pair = (Pair)object;
                return URLUtilsKt.a(pair);
            }
            case 12: {
                EmbeddingBackend embeddingBackend = (EmbeddingBackend)object;
                return EmbeddingBackend.Companion.a(embeddingBackend);
            }
            case 13: {
                // Kind 13 casts to CharSequence, so a String, a StringBuilder or any other
                // implementation passes the cast.
                CharSequence charSequence = (CharSequence)object;
                return CIOHeaders.b(charSequence);
            }
            case 14: {
                Pair pair = (Pair)object;
                return ConnectionOptions.a(pair);
            }
            case 15: {
                ParseError parseError = (ParseError)object;
                return ParserKt.a(parseError);
            }
            case 16: {
                // Kind 16 is the only branch without a cast, so an argument of any type reaches
                // GlobalSnapshot.a.
                return GlobalSnapshot.a(object);
            }
            case 17: {
                WindowMetricsCalculator windowMetricsCalculator = (WindowMetricsCalculator)object;
                return WindowMetricsCalculator.Companion.a(windowMetricsCalculator);
            }
            case 18: {
                // Kind 18 passes a JsonBuilder to the MoEngage condition evaluator's UtilsKt.
                JsonBuilder jsonBuilder = (JsonBuilder)object;
                return UtilsKt.a(jsonBuilder);
            }
            case 19: {
                // Kinds 19 and 23 to 25 each receive a ClassSerialDescriptorBuilder. They share an
                // argument type but forward it to different serializers.
                ClassSerialDescriptorBuilder classSerialDescriptorBuilder = (ClassSerialDescriptorBuilder)object;
                return InitConfigSerializer.a(classSerialDescriptorBuilder);
            }
            case 20: {
                // The cast requires exactly a Byte. An Integer holding the same value, such as 7,
                // throws ClassCastException, because Java does not convert between boxed types.
                Byte by = (Byte)object;
                return TokenHashingKt.formatHashByte(by);
            }
            case 21: {
                CharSequence charSequence = (CharSequence)object;
                return ((AsciiCharTree.Companion)null).a(charSequence);
            }
            case 22: {
                HttpMethod httpMethod = (HttpMethod)object;
                return CharsKt.b(httpMethod);
            }
            case 23: {
                ClassSerialDescriptorBuilder classSerialDescriptorBuilder = (ClassSerialDescriptorBuilder)object;
                return DayBasedDateTimeUnitSerializer.a(classSerialDescriptorBuilder);
            }
            case 24: {
                ClassSerialDescriptorBuilder classSerialDescriptorBuilder = (ClassSerialDescriptorBuilder)object;
                return MonthBasedDateTimeUnitSerializer.b(classSerialDescriptorBuilder);
            }
            case 25: {
                ClassSerialDescriptorBuilder classSerialDescriptorBuilder = (ClassSerialDescriptorBuilder)object;
                return TimeBasedDateTimeUnitSerializer.a(classSerialDescriptorBuilder);
            }
            case 26: {
                // Kind 26 hands the TextLayoutResult to CoreTextFieldKt.r.
                TextLayoutResult textLayoutResult = (TextLayoutResult)object;
                return CoreTextFieldKt.r(textLayoutResult);
            }
            case 27: {
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope)object;
                return CoreTextFieldKt$CoreTextField$8$1$1$2.a(placementScope);
            }
            case 28: {
                // Kind 28 calls TextFieldKeyInput.a on the prepared selection.
                TextFieldPreparedSelection textFieldPreparedSelection = (TextFieldPreparedSelection)object;
                return TextFieldKeyInput.a(textFieldPreparedSelection);
            }
        }
        // This branch runs for any kind not listed above, such as 29, 100 or -1, so an
        // out-of-range kind never throws here. The argument must still be a
        // TextFieldPreparedSelection.
        TextFieldPreparedSelection textFieldPreparedSelection = (TextFieldPreparedSelection)object;
        return TextFieldKeyInput.j(textFieldPreparedSelection);
    }
}
