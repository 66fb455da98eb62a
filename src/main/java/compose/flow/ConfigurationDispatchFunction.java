/*
 * Packs thirty unrelated one-argument static calls behind a single Function1 and picks one by an
 * int set at construction. invoke casts its argument to the type that target expects and returns
 * the target's result unchanged. Because the selector also fixes the argument type, a mismatched
 * pair is caught only when invoke runs, as a ClassCastException, not at construction.
 */
package compose.flow;

import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.ui.layout.Placeable;

import com.moengage.cards.core.internal.serializers.CardPayloadSerializer;
import com.weather.Weather.firebase.CrashlyticsLogAdapterKt;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.CognitiveHealthForecastViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.CognitiveHealthForecastViewDataSerializer;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayCognitiveHealthForecastViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayCognitiveHealthForecastViewDataSerializer;

import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationKt;

import kotlin.jvm.functions.Function1;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.LocalDateFormatKt;
import kotlinx.datetime.format.LocalDateTimeFormatKt;
import kotlinx.datetime.format.LocalTimeFormatKt;
import kotlinx.datetime.format.UtcOffsetFormatKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonElement;

/**
 * Function1 that forwards its argument to one of many static helpers
 * (window insets, serializers, content negotiation, date-time formats),
 * chosen by the selector.
 */
public final class ConfigurationDispatchFunction implements Function1 {

    /**
     * Read only in invoke. Values 0 to 28 each pick one call, and every other value, negatives
     * included, goes to UtcOffsetFormatKt.i.
     */
    public final int selector;

    public ConfigurationDispatchFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke(Object obj) {
        // Cases 0 to 8 all take a WindowInsetsHolder and differ only in which
        // WindowInsetsPadding_androidKt helper they call. The letters run k, e, f, g, d, b, h, c,
        // l in selector order, not alphabetically, so a selector cannot be worked out from the
        // helper's name.
        switch (this.selector) {
            case 0: 
                return WindowInsetsPadding_androidKt.k((WindowInsetsHolder) obj);
            case 1:
                return WindowInsetsPadding_androidKt.e((WindowInsetsHolder) obj);
            case 2: 
                return WindowInsetsPadding_androidKt.f((WindowInsetsHolder) obj);
            case 3: 
                return WindowInsetsPadding_androidKt.g((WindowInsetsHolder) obj);
            case 4: 
                return WindowInsetsPadding_androidKt.d((WindowInsetsHolder) obj);
            case 5: 
                return WindowInsetsPadding_androidKt.b((WindowInsetsHolder) obj);
            case 6: 
                return WindowInsetsPadding_androidKt.h((WindowInsetsHolder) obj);
            case 7:
                return WindowInsetsPadding_androidKt.c((WindowInsetsHolder) obj);
            case 8:
                return WindowInsetsPadding_androidKt.l((WindowInsetsHolder) obj);
            case 9:
                // Case 9 takes a Throwable. Any other object, such as a holder meant for cases 0
                // to 8, throws ClassCastException here.
                return CrashlyticsLogAdapterKt.a((Throwable)obj);
            case 10:
                // Case 10 expects a Placeable.PlacementScope, not a Placeable itself.
                return LazyListMeasureKt.c((Placeable.PlacementScope) obj);
            case 11:
                // Cases 11 and 12 form a pair on CognitiveHealthForecastViewDataSerializer: 11
                // takes a JsonElement and 12 takes the view data object. Cases 13 and 14 repeat
                // the same pattern for the five-day serializer.
                return CognitiveHealthForecastViewDataSerializer.b((JsonElement)obj);
            case 12:
                return CognitiveHealthForecastViewDataSerializer.a((CognitiveHealthForecastViewData)obj);
            case 13:
                return FiveDayCognitiveHealthForecastViewDataSerializer.b((JsonElement)obj);
            case 14:
                return FiveDayCognitiveHealthForecastViewDataSerializer.a((FiveDayCognitiveHealthForecastViewData)obj);
            case 15: 
                // Cases 15 and 16 take different ktor types: 15 takes the plugin builder, and 16
                // takes a single converter registration from ContentNegotiationConfig.
                return ContentNegotiationKt.a((ClientPluginBuilder)obj);
            case 16:
                return ContentNegotiationKt.b((ContentNegotiationConfig.ConverterRegistration)obj);
            case 17:
                // Case 17 takes a kotlinx.serialization ClassSerialDescriptorBuilder and passes it
                // to CardPayloadSerializer.a.
                return CardPayloadSerializer.a((ClassSerialDescriptorBuilder)obj);
            case 18:
                // Cases 18 through the default each take the DateTimeFormatBuilder subtype of
                // their format file: WithDate for 18 and 19, WithDateTime for 20 to 22, WithTime
                // for 23 to 26, and WithUtcOffset from 27 on.
                return LocalDateFormatKt.c((DateTimeFormatBuilder.WithDate)obj);
            case 19:
                return LocalDateFormatKt.b((DateTimeFormatBuilder.WithDate)obj);
            case 20:
                return LocalDateTimeFormatKt.c((DateTimeFormatBuilder.WithDateTime)obj);
            case 21:
                return LocalDateTimeFormatKt.a((DateTimeFormatBuilder.WithDateTime)obj);
            case 22:
                return LocalDateTimeFormatKt.d((DateTimeFormatBuilder.WithDateTime)obj);
            case 23:
                return LocalTimeFormatKt.d((DateTimeFormatBuilder.WithTime)obj);
            case 24:
                return LocalTimeFormatKt.a((DateTimeFormatBuilder.WithTime)obj);
            case 25:
                return LocalTimeFormatKt.b((DateTimeFormatBuilder.WithTime)obj);
            case 26:
                return LocalTimeFormatKt.c((DateTimeFormatBuilder.WithTime)obj);
            case 27:
                return UtcOffsetFormatKt.c((DateTimeFormatBuilder.WithUtcOffset)obj);
            case 28:
                return UtcOffsetFormatKt.g((DateTimeFormatBuilder.WithUtcOffset)obj);
            default:
                // Reached for 29 and for any selector outside 0 to 28. An out-of-range selector
                // therefore shows up as a ClassCastException unless the argument happens to be a
                // WithUtcOffset builder.
                return UtcOffsetFormatKt.i((DateTimeFormatBuilder.WithUtcOffset)obj);
        }
    }
}
