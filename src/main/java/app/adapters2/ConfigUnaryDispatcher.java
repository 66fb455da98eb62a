/*
 * Bundles thirty single-argument callbacks from several libraries into one Function1 class. They
 * cover JSON and configuration parsing, UI element helpers, HTTP client setup, gesture smoothing
 * and in-app frequency checks. An instance is created with a kind, and each invoke forwards its
 * one argument to the static method for that kind, returning that result unchanged. Because kind
 * is final, an instance always runs the same branch, and the class keeps no other state.
 */
package app.adapters2;

import androidx.compose.foundation.OverscrollKt;
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults;
import androidx.compose.foundation.gestures.AnchoredDraggableKt;
import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.foundation.gestures.IndirectPointerInputEventSmoother;
import androidx.compose.foundation.gestures.OffsetSmoother;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.input.indirect.IndirectPointerInputChange;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.Savers_androidKt;

import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations;
import com.moengage.core.internal.data.userattributes.UserIdentityHandler;
import com.moengage.core.internal.remoteconfig.ConfigParser;
import com.moengage.core.model.MoERequestFailure;
import com.moengage.inapp.internal.Evaluator;
import com.moengage.inapp.internal.model.frequencycapping.FrequencyData;
import com.moengage.platform.internal.logger.utils.LogUtilKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.ComposableSingletons$CheckBoxSelectionControlKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.RadioButtonSelectionControlKt;
import com.weather.corgikit.sdui.designlib.wellbeing.elements.ComposableSingletons$AllergyTipsSectionKt;
import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadgeKt;
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig;
import com.weather.corgikit.ui.stateless.navbar.NavBarButtonComboKt;
import com.weather.corgikit.ui.stateless.navbar.NavBarRegionKt;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.HttpClientEngineConfig;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonObject;

import org.json.JSONObject;

// Single-argument function whose body is selected by kind.
public final class ConfigUnaryDispatcher implements Function1 {
    /**
     * Cases exist for 0 to 28; 29 and every value outside that range, negatives included, run the
     * Evaluator.j branch.
     */
    public final int kind;

    public ConfigUnaryDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Every case except 0, 17, 22 and 23 casts the argument first, so a value of the wrong
        // type throws ClassCastException at the cast, before the target runs; null passes any
        // cast.
        switch (kind) {
            case 0:
                return Savers_androidKt.h(value);
            case 1:
                return TimeoutConfigurations.a((JSONObject) value);
            case 2:
                return ConfigParser.a((JsonBuilder) value);
            case 3:
                return LogUtilKt.a((JsonBuilder) value);
            case 4:
                // Kinds 4, 5 and 6 all take a Boolean yet call three different methods, so the
                // kind number alone decides which one runs.
                return ComposableSingletons$CheckBoxSelectionControlKt.d((Boolean) value);
            case 5:
                return ComposableSingletons$CheckBoxSelectionControlKt.a((Boolean) value);
            case 6:
                return ComposableSingletons$CheckBoxSelectionControlKt.c((Boolean) value);
            case 7:
                return RadioButtonSelectionControlKt.c((String) value);
            case 8:
                return OverscrollKt.a((CompositionLocalAccessorScope) value);
            case 9:
                return UserIdentityHandler.e((MoERequestFailure) value);
            case 10:
                // Kinds 10 to 13 likewise share the Integer argument type and differ only in the
                // target method.
                return ComposableSingletons$AllergyTipsSectionKt.q((Integer) value);
            case 11:
                return ComposableSingletons$AllergyTipsSectionKt.r((Integer) value);
            case 12:
                return ComposableSingletons$AllergyTipsSectionKt.j((Integer) value);
            case 13:
                return ComposableSingletons$AllergyTipsSectionKt.n((Integer) value);
            case 14:
                return RiskBadgeKt.f((FeatureFlagsConfig) value);
            case 15:
                return HttpClient.b((HttpClient) value);
            case 16:
                return HttpClientConfig.a((HttpClientEngineConfig) value);
            case 17:
                // Kinds 16 and 17 both call HttpClientConfig, but only 16 casts to
                // HttpClientEngineConfig; 17 hands over the untyped value.
                return HttpClientConfig.f(value);
            case 18:
                return NavBarButtonComboKt.c((SemanticsPropertyReceiver) value);
            case 19:
                return NavBarRegionKt.d((Float) value);
            case 20:
                // This kind expects a single map entry, not a whole map.
                return JsonObject.a((Map.Entry) value);
            case 21:
                return AnchoredDraggableDefaults.a((Float) value);
            case 22:
                return AnchoredDraggableKt.d(value);
            case 23:
                return AnchoredDraggableState.b(value);
            case 24:
                return IndirectPointerInputEventSmoother.a((IndirectPointerInputChange) value);
            case 25:
                return IndirectPointerInputEventSmoother.b((IndirectPointerInputChange) value);
            case 26:
                // Kinds 26 and 27 both take a boxed Long and call OffsetSmoother, b for 26 and a
                // for 27.
                return OffsetSmoother.b((Long) value);
            case 27:
                return OffsetSmoother.a((Long) value);
            case 28:
                return Evaluator.j0((FrequencyData) value);
            default:
                // Kind 28 calls j0, and every other unmatched kind calls j, both with a
                // FrequencyData; for example, kind 35 reaches this line.
                return Evaluator.j((FrequencyData) value);
        }
    }
}
