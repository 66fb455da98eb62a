/*
 * A single Function1 with no captured data stands in for 30 unrelated single-argument functions.
 * They come from Compose text input and semantics, ktor TLS and serialization, kotlinx
 * serialization, WorkManager Data, the date scroller, travel and skin health UI, and
 * com.mediatrust.mediafilter helpers. The caller fixes kind at construction and must later pass
 * an argument of exactly the type that kind casts to. Nothing else is stored, so the result
 * depends only on kind and the argument.
 */
package app.compose.text;

import android.content.Context;

import androidx.compose.foundation.text.TextFieldKeyInput;
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.work.Data;

import com.mediatrust.mediafilter.X1;
import com.mediatrust.mediafilter.Y1;
import com.mediatrust.mediafilter.c1;
import com.mediatrust.mediafilter.e0;
import com.weather.corgikit.sdui.designlib.mibetra.ComposableSingletons$MibeTraKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.ui.SkinHealthForecastCardKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.ui.SkinHealthSeverityPillKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryAlertBannerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryKt;

import io.ktor.network.tls.TLSClientHandshake;
import io.ktor.network.tls.cipher.CipherUtilsKt;
import io.ktor.serialization.Configuration;
import io.ktor.serialization.ContentConverter;
import io.ktor.serialization.kotlinx.json.JsonSupportKt;
import io.ktor.util.CaseInsensitiveMap;
import io.ktor.util.CaseInsensitiveString;

import java.time.LocalDate;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.io.Sink;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonBuilder;

public final class TextFieldDispatchFunction implements Function1 {
    /**
     * The only state. Nothing validates it: every value from 29 up, or below 0, goes to the
     * default case.
     */
    public final int kind;

    public TextFieldDispatchFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts before calling, so a mismatched argument throws ClassCastException here,
        // for example a String passed with kind 0.
        switch (this.kind) {
            // 0 to 5 all take a TextFieldPreparedSelection and differ only in which
            // TextFieldKeyInput helper they call.
            case 0:
                return TextFieldKeyInput.f((TextFieldPreparedSelection) obj);
            case 1:
                return TextFieldKeyInput.e((TextFieldPreparedSelection) obj);
            case 2:
                return TextFieldKeyInput.b((TextFieldPreparedSelection) obj);
            case 3:
                return TextFieldKeyInput.c((TextFieldPreparedSelection) obj);
            case 4:
                return TextFieldKeyInput.i((TextFieldPreparedSelection) obj);
            case 5:
                return TextFieldKeyInput.h((TextFieldPreparedSelection) obj);
            // Kinds 6 and 11 both take a kotlinx.io Sink but go to different ktor TLS helpers.
            case 6:
                return TLSClientHandshake.b((Sink) obj);
            // Kinds 7 and 20 both take an Android Context.
            case 7:
                return ProcessTextApi23Impl.a((Context) obj);
            // 8 to 10 pass a java.time LocalDate to three different date scroller helpers.
            case 8:
                return ComposableSingletons$MibeTraKt.a((LocalDate) obj);
            case 9:
                return ComposableSingletons$MibeTraKt.f((LocalDate) obj);
            case 10:
                return ComposableSingletons$MibeTraKt.c((LocalDate) obj);
            case 11:
                return CipherUtilsKt.a((Sink) obj);
            case 12:
                return SerialDescriptorsKt.b((ClassSerialDescriptorBuilder) obj);
            // 13, 19, 27 and 28 all take a raw Map.Entry, so the cast does not check the entry's
            // key and value types.
            case 13:
                return Data.a((Map.Entry) obj);
            // 14, 15 and 23 to 26 all take a SemanticsPropertyReceiver.
            case 14:
                return SkinHealthForecastCardKt.applyEmptySemantics((SemanticsPropertyReceiver) obj);
            case 15:
                return SkinHealthSeverityPillKt.invokeClearAndSetSemantics((SemanticsPropertyReceiver) obj);
            case 16:
                return Y1.a((X1) obj);
            // 17 and 19 both call c1.a, but the cast picks the overload at compile time: kind 17
            // binds the String version and kind 19 the Map.Entry version.
            case 17:
                return c1.a((String) obj);
            case 18:
                return c1.b((String) obj);
            case 19:
                return c1.a((Map.Entry) obj);
            case 20:
                return e0.a((Context) obj);
            case 21:
                return Configuration.DefaultImpls.a((ContentConverter) obj);
            case 22:
                return JsonSupportKt.a((JsonBuilder) obj);
            case 23:
                return TravelFlightSummaryAlertBannerKt.d((SemanticsPropertyReceiver) obj);
            case 24:
                return TravelFlightSummaryKt.invokeTravelFlightSummarySemantics((SemanticsPropertyReceiver) obj);
            case 25:
                return TravelFlightSummaryKt.invokeClearAndSetSemantics((SemanticsPropertyReceiver) obj);
            case 26:
                return TravelFlightSummaryKt.invokeFlightSummaryDetailsSemantics((SemanticsPropertyReceiver) obj);
            case 27:
                return CaseInsensitiveMap.a((Map.Entry) obj);
            case 28:
                return CaseInsensitiveMap.c((Map.Entry) obj);
            // Reached for 29 and any other value without a label, and expects a
            // CaseInsensitiveString.
            default:
                return CaseInsensitiveMap.b((CaseInsensitiveString) obj);
        }
    }
}
