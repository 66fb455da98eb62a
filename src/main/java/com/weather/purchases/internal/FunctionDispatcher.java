/*
 * Packages thirty single-argument functions behind one Kotlin Function1. With just this class and
 * a variant number, a caller gets a lambda for billing retry checks, consent checks, network
 * response adapters, HTTP client and JSON setup blocks, database clean-up, Compose selection
 * helpers and similar tasks. The instance holds nothing but the variant. invoke casts its argument
 * to the type the chosen target takes and returns that target's result as is.
 */
package com.weather.purchases.internal;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import com.android.billingclient.api.BillingResult;
import com.moengage.core.internal.analytics.AnalyticsParserKt;
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemKt;
import com.weather.upsx.internal.repository.datastore.MainProfileDataStore;
import com.weather.upsx.model.Consent;
import com.weather.util.coroutines.DelegatesKt;
import com.weather.util.coroutines.StartupBreadcrumb;
import com.weather.util.coroutines.StartupBreadcrumbTracker;
import com.weather.util.net.NetworkRetrier;
import com.weather.util.ui.ComposeExtensionsKt;
import com.weather.util.ui.FakeResourceProvider;
import com.weather.videokit.compose.MediaPlayerComposableKt;
import com.weather.weatherkit.Request;
import com.weather.weatherkit.Weather;
import com.weather.weatherkit.WeatherKt;
import com.weather.weatherkit.internal.HttpClientFactoryKt;
import com.weather.weatherkit.internal.HttpClientFactory_androidKt;
import com.weather.weatherkit.persistence.WeatherResponseCacheDao_Impl;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.cio.CIOEngineConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

import retrofit2.Response;

public final class FunctionDispatcher implements Function1 {
    // Selects which target function invoke forwards to.
    public final int variant;

    /**
     * Any int is accepted; 29 and every value outside 0 to 28 select the default branch.
     */
    public FunctionDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1) {
        // A mismatched argument type throws ClassCastException before the target runs; a null
        // argument passes every cast here and reaches the target as null.
        switch (this.variant) {
            case 0:
                return RealBillingManager.isRetryableAcknowledgeResult((BillingResult) p1);
            case 1:
                return MainProfileDataStore.isUserConsent((Consent) p1);
            case 2:
                // The only branch with no cast, so an argument of any type reaches this target.
                return DelegatesKt.ignoreValue(p1);
            case 3:
                return StartupBreadcrumbTracker.formatBreadcrumb((StartupBreadcrumb) p1);
            // Variants 4 and 6 cast to retrofit2.Response, 5 and 7 to okhttp3.Response; the two
            // share a simple name, so choosing 5 when a Retrofit response is passed fails the cast
            // at run time.
            case 4:
                return NetworkRetrier.rawFromRetrofit((Response) p1);
            case 5:
                return NetworkRetrier.passThroughEnqueue((okhttp3.Response) p1);
            case 6:
                return NetworkRetrier.rawResponseFromRetrofit((Response) p1);
            case 7:
                return NetworkRetrier.passThroughExecute((okhttp3.Response) p1);
            case 8:
                return ComposeExtensionsKt.handleText((String) p1);
            case 9:
                return ComposeExtensionsKt.applySemantics((SemanticsPropertyReceiver) p1);
            case 10:
                return FakeResourceProvider.nullRawString$lambda$6((Integer) p1);
            case 11:
                return FakeResourceProvider.nullRawByteArray$lambda$7((Integer) p1);
            case 12:
                return MediaPlayerComposableKt.onBooleanChanged((Boolean) p1);
            case 13:
                return Weather.DefaultImpls.keepRequest((Request) p1);
            case 14:
                return WeatherKt.keepFetchRequest((Request) p1);
            case 15:
                return WeatherKt.keepSettledRequest((Request) p1);
            // Variants 16 to 20 accept the receiver objects of Ktor and kotlinx.serialization
            // configuration blocks and hand each to its matching setup function.
            case 16:
                return HttpClientFactoryKt.configureJson((JsonBuilder) p1);
            case 17:
                return HttpClientFactoryKt.configureTimeout((HttpTimeoutConfig) p1);
            case 18:
                return HttpClientFactoryKt.configureContentNegotiation((ContentNegotiationConfig) p1);
            case 19:
                return HttpClientFactory_androidKt.configureClient((HttpClientConfig) p1);
            case 20:
                return HttpClientFactory_androidKt.configureEngine((CIOEngineConfig) p1);
            // Variants 21, 22, 26 and 27 all take an SQLiteConnection, so a wrong choice among
            // them passes the cast and runs a different database routine instead of failing.
            case 21:
                return WeatherResponseCacheDao_Impl.forceRefreshAll$lambda$1((SQLiteConnection) p1);
            case 22:
                return WeatherResponseCacheDao_Impl.deleteAllEntries$lambda$2((SQLiteConnection) p1);
            case 23:
                return SelectionMagnifierKt.b((Offset) p1);
            case 24:
                return SelectionMagnifierKt.d((AnimationVector2D) p1);
            case 25:
                return SelectionRegistrarImpl.c((Long) p1);
            case 26:
                return WorkSpecDao_Impl.t((SQLiteConnection) p1);
            case 27:
                return WorkSpecDao_Impl.c((SQLiteConnection) p1);
            case 28:
                return AnalyticsParserKt.b((JsonBuilder) p1);
            // Reached by variant 29 and by every other value not listed above.
            default:
                return ToggleListItemKt.returnTrue((Boolean) p1);
        }
    }
}
