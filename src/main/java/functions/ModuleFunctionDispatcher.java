/*
 * Stateless Function1 that forwards its single argument to one of 30 static helpers spread across
 * gesture smoothing, in-app campaign evaluation, weather UI, HTTP engine setup, window insets and
 * Ktor client plugins. The int given at construction picks the helper; invoke() casts the argument
 * to that helper's parameter type and returns its result untouched. Selectors 0 to 28 are explicit
 * and every other value reaches the HttpCallValidatorKt case, so one instance stands for exactly
 * one function.
 */
package functions;

import androidx.compose.foundation.gestures.OffsetSmoother;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.core.view.WindowInsetsCompat;

import com.moengage.inapp.internal.Evaluator;
import com.moengage.inapp.internal.FrequencyCappingDataUtilsKt;
import com.moengage.inapp.internal.PushToInAppEventTriggerHandler;
import com.moengage.inapp.internal.engine.SystemBarInsetsHelper;
import com.moengage.inapp.internal.model.frequencycapping.FrequencyData;
import com.moengage.inapp.internal.model.meta.InAppCampaign;
import com.moengage.inapp.internal.model.pushtoinapp.ActivePushToInApp;
import com.weather.corgikit.sdui.designlib.wellbeing.elements.ComposableSingletons$AllergyTipsSectionKt;
import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadgeKt;
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig;
import com.weather.corgikit.ui.stateless.navbar.NavBarButtonComboKt;
import com.weather.corgikit.ui.stateless.navbar.NavBarRegionKt;
import com.weather.helios.mobile.config.EumConfig;

import io.ktor.client.engine.android.AndroidEngineConfig;
import io.ktor.client.engine.okhttp.OkHttpConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.BodyProgressKt;
import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.client.plugins.HttpCallValidatorKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

import okhttp3.OkHttpClient;

public final class ModuleFunctionDispatcher implements Function1 {
    /**
     * Chosen once in the constructor, and it must agree with the argument type that the matching
     * case casts to.
     */
    public final int kind;

    public ModuleFunctionDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // A mismatch between selector and argument type surfaces as ClassCastException at the
        // cast, before the helper runs. For example, selector 17 expects a Float, so passing a
        // Double fails.
        switch (i) {
            case 0:
                return OffsetSmoother.b((Long) obj);
            case 1:
                return OffsetSmoother.a((Long) obj);
            case 2:
                // Selectors 2 through 7 all take FrequencyData and differ only in which Evaluator
                // method runs, so swapping two of them changes the result without any type error.
                return Evaluator.j0((FrequencyData) obj);
            case 3:
                return Evaluator.j((FrequencyData) obj);
            case 4:
                return Evaluator.c0((FrequencyData) obj);
            case 5:
                return Evaluator.l((FrequencyData) obj);
            case 6:
                return Evaluator.N((FrequencyData) obj);
            case 7:
                return Evaluator.U((FrequencyData) obj);
            case 8:
                // Selectors 8 and 25 both accept a JsonBuilder, so these two are likewise
                // interchangeable at the type level.
                return FrequencyCappingDataUtilsKt.l((JsonBuilder) obj);
            case 9:
                return PushToInAppEventTriggerHandler.m((InAppCampaign) obj);
            case 10:
                return PushToInAppEventTriggerHandler.k((ActivePushToInApp) obj);
            case 11:
                // Selectors 11 to 14 each take an Integer and reach different methods on the same
                // generated singleton class.
                return ComposableSingletons$AllergyTipsSectionKt.ignoreTipIndexZero((Integer) obj);
            case 12:
                return ComposableSingletons$AllergyTipsSectionKt.ignoreTipIndexOne((Integer) obj);
            case 13:
                return ComposableSingletons$AllergyTipsSectionKt.ignoreTipIndexChange((Integer) obj);
            case 14:
                return ComposableSingletons$AllergyTipsSectionKt.ignoreTipIndexSecond((Integer) obj);
            case 15:
                return RiskBadgeKt.riskBadgeFeatureFlag((FeatureFlagsConfig) obj);
            case 16:
                return NavBarButtonComboKt.NavBarButtonDiscClearSemanticsContent((SemanticsPropertyReceiver) obj);
            case 17:
                return NavBarRegionKt.regionFloatCallback((Float) obj);
            case 18:
                // HttpsURLConnection extends HttpURLConnection, so an HTTPS connection passes the
                // cast for selector 19 as well as 18; only the selector decides which helper sees
                // it.
                return AndroidEngineConfig.a((HttpsURLConnection) obj);
            case 19:
                return AndroidEngineConfig.b((HttpURLConnection) obj);
            case 20:
                return OkHttpConfig.a((OkHttpClient.Builder) obj);
            case 21:
                return OkHttpEngine.e((OkHttpClient) obj);
            case 22:
                // Selectors 22 to 24 share the WindowInsetsCompat argument, and 26 to 28 plus the
                // default case share ClientPluginBuilder.
                return SystemBarInsetsHelper.d((WindowInsetsCompat) obj);
            case 23:
                return SystemBarInsetsHelper.a((WindowInsetsCompat) obj);
            case 24:
                return SystemBarInsetsHelper.e((WindowInsetsCompat) obj);
            case 25:
                return EumConfig.configureJson((JsonBuilder) obj);
            case 26:
                return BodyProgressKt.a((ClientPluginBuilder) obj);
            case 27:
                return DoubleReceivePluginKt.b((ClientPluginBuilder) obj);
            case 28:
                return DoubleReceivePluginKt.c((ClientPluginBuilder) obj);
            // Selector 29 and any value outside 0 to 28, negatives included, end here.
            default:
                return HttpCallValidatorKt.a((ClientPluginBuilder) obj);
        }
    }
}
