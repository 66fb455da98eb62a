/*
 * Collapses thirty unrelated single-argument functions into one Function1 class, with the function
 * chosen by the variant stored at construction. Each invoke casts its argument to the type the
 * selected static target expects and returns that target's result unchanged. The targets span
 * kotlinx-datetime format builders, kotlinx-serialization descriptor builders, Ktor HTTP helpers,
 * Compose code and window embedding, and one instance serves one of them for its whole life.
 */
package app.serial.adapters;

import androidx.compose.foundation.pager.PagerMeasureKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.window.embedding.EmbeddingBackend;

import com.moengage.cards.core.internal.serializers.CardPayloadSerializer;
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
import kotlinx.datetime.format.LocalTimeFormatKt;
import kotlinx.datetime.format.UtcOffsetFormatKt;
import kotlinx.datetime.format.YearMonthFormatKt;
import kotlinx.datetime.internal.format.parser.ParseError;
import kotlinx.datetime.internal.format.parser.ParserKt;
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class SerialDescriptorMapper implements Function1 {
    // Selects which target this instance forwards to.
    public final int variant;

    /**
     * Nothing is checked: any int is accepted, and every value outside 0 to 28 selects the default
     * branch.
     */
    public SerialDescriptorMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs on every call, so a mismatched argument fails with ClassCastException at
        // invoke time, not at construction. A null argument passes every cast and reaches the
        // target.
        switch (variant) {
            case 0:
                // Cases 0 to 13 take kotlinx-datetime format builders. Case 0 takes a time builder
                // and 13 a year-month builder, while 1 to 12 each feed a UTC offset builder to a
                // different UtcOffsetFormatKt function.
                return LocalTimeFormatKt.c((DateTimeFormatBuilder.WithTime) obj);
            case 1:
                return UtcOffsetFormatKt.c((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 2:
                return UtcOffsetFormatKt.g((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 3:
                return UtcOffsetFormatKt.i((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 4:
                return UtcOffsetFormatKt.m((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 5:
                return UtcOffsetFormatKt.e((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 6:
                return UtcOffsetFormatKt.o((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 7:
                return UtcOffsetFormatKt.a((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 8:
                return UtcOffsetFormatKt.b((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 9:
                return UtcOffsetFormatKt.l((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 10:
                return UtcOffsetFormatKt.j((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 11:
                return UtcOffsetFormatKt.h((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 12:
                return UtcOffsetFormatKt.d((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 13:
                return YearMonthFormatKt.a((DateTimeFormatBuilder.WithYearMonth) obj);
            case 14:
                return PagerMeasureKt.a((Placeable.PlacementScope) obj);
            case 15:
                // Cases 15, 22, 26, 27 and 28 all take a ClassSerialDescriptorBuilder, the
                // receiver kotlinx-serialization gives the element-declaring block of
                // buildClassSerialDescriptor.
                return CardPayloadSerializer.a((ClassSerialDescriptorBuilder) obj);
            case 16:
                // Cases 16 and 18 take a kotlin Pair with unchecked type arguments, so the pair's
                // contents are not verified here.
                return URLUtilsKt.a((Pair) obj);
            case 17:
                // Accepts any CharSequence implementation, not only String.
                return CIOHeaders.b((CharSequence) obj);
            case 18:
                return ConnectionOptions.a((Pair) obj);
            case 19:
                return ParserKt.a((ParseError) obj);
            case 20:
                // This case passes the argument with no cast at all, so an object of any type
                // reaches GlobalSnapshot.a.
                return GlobalSnapshot.a(obj);
            case 21:
                return EmbeddingBackend.Companion.a((EmbeddingBackend) obj);
            case 22:
                return InitConfigSerializer.a((ClassSerialDescriptorBuilder) obj);
            case 23:
                // The argument must be a boxed Byte. A boxed Integer such as 15 fails the cast
                // even though its value fits in a byte.
                return TokenHashingKt.toHexByte((Byte) obj);
            case 24:
                return ((AsciiCharTree.Companion) null).a((CharSequence) obj);
            case 25:
                return CharsKt.b((HttpMethod) obj);
            case 26:
                return DayBasedDateTimeUnitSerializer.a((ClassSerialDescriptorBuilder) obj);
            case 27:
                return MonthBasedDateTimeUnitSerializer.b((ClassSerialDescriptorBuilder) obj);
            case 28:
                return TimeBasedDateTimeUnitSerializer.a((ClassSerialDescriptorBuilder) obj);
            default:
                // Every variant not listed above, from 29 upward and any negative value, lands
                // here and requires a TextLayoutResult.
                return CoreTextFieldKt.r((TextLayoutResult) obj);
        }
    }
}
