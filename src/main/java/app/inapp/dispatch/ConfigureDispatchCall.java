/*
 * Gathers many unrelated one-argument static helpers behind a single Kotlin one-argument function
 * type, told apart only by an integer selector. Unlike the other call holders here, it captures no
 * object, so an instance holds nothing but that integer and can be reused freely. On invoke, the
 * argument is cast to the type the chosen helper expects, and the helper's result is returned
 * unchanged. Targets cover frequency capping, push-to-in-app handling, JSON and semantics
 * builders, HTTP engine and client-plugin setup, and window insets.
 */
package app.inapp.dispatch;

import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.core.view.WindowInsetsCompat;

import com.moengage.inapp.internal.Evaluator;
import com.moengage.inapp.internal.FrequencyCappingDataUtilsKt;
import com.moengage.inapp.internal.PushToInAppEventTriggerHandler;
import com.moengage.inapp.internal.engine.SystemBarInsetsHelper;
import com.moengage.inapp.internal.model.frequencycapping.FrequencyData;
import com.moengage.inapp.internal.model.meta.InAppCampaign;
import com.moengage.inapp.internal.model.pushtoinapp.ActivePushToInApp;
import com.weather.corgikit.ui.stateless.privacy.ConsentConflictDialogKt;
import com.weather.helios.mobile.config.EumConfig;

import io.ktor.client.engine.android.AndroidEngineConfig;
import io.ktor.client.engine.okhttp.OkHttpConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.BodyProgressKt;
import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.client.plugins.HttpCallValidatorKt;
import io.ktor.client.plugins.HttpPlainTextKt;
import io.ktor.client.plugins.HttpRedirectKt;
import io.ktor.client.plugins.HttpRequestLifecycleKt;
import io.ktor.client.plugins.HttpRequestRetryKt;
import io.ktor.client.plugins.HttpTimeoutKt;
import io.ktor.client.plugins.UserAgentKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

import okhttp3.OkHttpClient;

public final class ConfigureDispatchCall implements Function1 {
    /**
     * Decides both which helper runs and what type the argument must have, so the caller and the
     * selector must agree. For example, selector 13 needs a WindowInsetsCompat.
     */
    public final int selector;

    public ConfigureDispatchCall(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object value) {
        // An argument of the wrong type for the selector throws ClassCastException at the cast,
        // for example a FrequencyData under selector 17. A null argument passes any cast and
        // reaches the helper.
        switch (selector) {
            // Selectors 0 through 3 all take a FrequencyData and all go to Evaluator.
            case 0:
                return Evaluator.c0((FrequencyData) value);
            case 1:
                return Evaluator.l((FrequencyData) value);
            case 2:
                return Evaluator.N((FrequencyData) value);
            case 3:
                return Evaluator.U((FrequencyData) value);
            // Selectors 4 and 16 both take a JsonBuilder but route to different classes.
            case 4:
                return FrequencyCappingDataUtilsKt.l((JsonBuilder) value);
            case 5:
                return PushToInAppEventTriggerHandler.m((InAppCampaign) value);
            case 6:
                return PushToInAppEventTriggerHandler.k((ActivePushToInApp) value);
            case 7:
                return ConsentConflictDialogKt.f((SemanticsPropertyReceiver) value);
            case 8:
                return ConsentConflictDialogKt.j((SemanticsPropertyReceiver) value);
            // Selector 9 expects the HTTPS subtype and 10 the plain HttpURLConnection. An
            // HttpsURLConnection would also pass the cast in case 10, since it extends
            // HttpURLConnection.
            case 9:
                return AndroidEngineConfig.a((HttpsURLConnection) value);
            case 10:
                return AndroidEngineConfig.b((HttpURLConnection) value);
            case 11:
                return OkHttpConfig.a((OkHttpClient.Builder) value);
            case 12:
                return OkHttpEngine.e((OkHttpClient) value);
            case 13:
                return SystemBarInsetsHelper.d((WindowInsetsCompat) value);
            case 14:
                return SystemBarInsetsHelper.a((WindowInsetsCompat) value);
            case 15:
                return SystemBarInsetsHelper.e((WindowInsetsCompat) value);
            case 16:
                return EumConfig.a((JsonBuilder) value);
            // Selectors 17 through 26 all expect a ClientPluginBuilder and differ only in the
            // plugin helper they call.
            case 17:
                return BodyProgressKt.a((ClientPluginBuilder) value);
            case 18:
                return DoubleReceivePluginKt.b((ClientPluginBuilder) value);
            case 19:
                return DoubleReceivePluginKt.c((ClientPluginBuilder) value);
            case 20:
                return HttpCallValidatorKt.a((ClientPluginBuilder) value);
            case 21:
                return HttpPlainTextKt.a((ClientPluginBuilder) value);
            case 22:
                return HttpRedirectKt.a((ClientPluginBuilder) value);
            case 23:
                return HttpRequestLifecycleKt.c((ClientPluginBuilder) value);
            case 24:
                return HttpRequestRetryKt.a((ClientPluginBuilder) value);
            case 25:
                return HttpTimeoutKt.a((ClientPluginBuilder) value);
            case 26:
                return UserAgentKt.a((ClientPluginBuilder) value);
            case 27:
                return WindowInsetsPadding_androidKt.j((WindowInsetsHolder) value);
            case 28:
                return WindowInsetsPadding_androidKt.i((WindowInsetsHolder) value);
            // Used for 29 and for any selector outside 0–28, so the argument must then be a
            // WindowInsetsHolder.
            default:
                return WindowInsetsPadding_androidKt.a((WindowInsetsHolder) value);
        }
    }
}
