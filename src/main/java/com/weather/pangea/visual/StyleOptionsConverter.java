/*
 * Maps an integer id to one of thirty single-argument static functions and exposes the choice as a
 * Kotlin Function1, so one class can be passed wherever any of these callbacks is needed. The
 * targets cover text style mapping, permission and billing results, network retry and success
 * checks, test-tag handling, client configuration blocks and cache maintenance on an SQLite
 * connection. invoke casts its argument to the type the chosen target declares and returns
 * whatever that target returns. The id is set once, and the class holds no other state.
 */
package com.weather.pangea.visual;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;

import com.android.billingclient.api.BillingResult;
import com.weather.upsx.model.Consent;
import com.weather.util.coroutines.StartupBreadcrumb;
import com.weather.weatherkit.Request;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.cio.CIOEngineConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

import retrofit2.Response;

/** Dispatches to one of several single-argument functions, chosen by {@link #id}. */
public final class StyleOptionsConverter implements Function1 {
    /**
     * Chosen at construction and final, so each instance keeps calling the same target.
     */
    public final int id;

    public StyleOptionsConverter(int id) {
        this.id = id;
    }

    /**
     * The cast happens inside each branch, so an argument of the wrong type for the id throws
     * ClassCastException. A null argument passes any cast and reaches the target as is.
     */
    @Override public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return com.weather.pangea.visual.TextStyleOptions.mapHaloWidth((Double) obj);
            case 1:
                return com.weather.pangea.visual.TextStyleOptions.mapRotation((Double) obj);
            case 2:
                return com.weather.pangea.visual.TextStyleOptions.mapLetterSpacing((Double) obj);
            // From id 3 on, the targets are no longer text style mappers; the class name does not
            // limit what an id can reach.
            case 3:
                return com.weather.permissions.PermissionRequester.onPermissionResult((Boolean) obj);
            case 4:
                return com.weather.purchases.internal.RealBillingManager.handleResult((BillingResult) obj);
            case 5:
                return com.weather.upsx.internal.repository.datastore.MainProfileDataStore.mapConsent((Consent) obj);
            case 6:
                // The only branch that forwards obj without a cast, so an argument of any type
                // reaches DelegatesKt.mapValue.
                return com.weather.util.coroutines.DelegatesKt.mapValue(obj);
            case 7:
                return com.weather.util.coroutines.StartupBreadcrumbTracker.formatBreadcrumb((StartupBreadcrumb) obj);
            // Ids 8 and 10 take a retrofit2.Response, while 9 and 11 take an okhttp3.Response.
            // These are different classes, so swapping the ids within a pair fails at the cast.
            case 8:
                return com.weather.util.net.NetworkRetrier.shouldRetryRetrofit((Response) obj);
            case 9:
                return com.weather.util.net.NetworkRetrier.shouldRetryOkHttp((okhttp3.Response) obj);
            case 10:
                return com.weather.util.net.NetworkRetrier.isRetrofitSuccess((Response) obj);
            case 11:
                return com.weather.util.net.NetworkRetrier.isOkHttpSuccess((okhttp3.Response) obj);
            case 12:
                return com.weather.util.ui.ComposeExtensionsKt.capitalizeTestTagPart((String) obj);
            case 13:
                return com.weather.util.ui.ComposeExtensionsKt.markTestTagsAsResourceId((SemanticsPropertyReceiver) obj);
            case 14:
                return com.weather.util.ui.FakeResourceProvider.nullByteArrayLookup((Integer) obj);
            case 15:
                return com.weather.videokit.compose.MediaPlayerComposableKt.noOpFullScreenChange((Boolean) obj);
            case 16:
                return com.weather.weatherkit.Weather.DefaultImpls.emptyRequestBlock((Request) obj);
            case 17:
                return com.weather.weatherkit.WeatherKt.defaultRequestBlock((Request) obj);
            case 18:
                return com.weather.weatherkit.WeatherKt.emptyRequestBlock((Request) obj);
            case 19:
                return com.weather.weatherkit.internal.HttpClientFactoryKt.configureJson((JsonBuilder) obj);
            case 20:
                return com.weather.weatherkit.internal.HttpClientFactoryKt.configureTimeout((HttpTimeoutConfig) obj);
            case 21:
                return com.weather.weatherkit.internal.HttpClientFactoryKt.configureContentNegotiation((ContentNegotiationConfig) obj);
            case 22:
                return com.weather.weatherkit.internal.HttpClientFactory_androidKt.configureClient((HttpClientConfig) obj);
            case 23:
                return com.weather.weatherkit.internal.HttpClientFactory_androidKt.configureEngine((CIOEngineConfig) obj);
            // Ids 24 and 25 take the same SQLiteConnection type, so nothing here stops a caller
            // who meant deleteExpired from reaching clearAll through a wrong id.
            case 24:
                return com.weather.weatherkit.persistence.WeatherResponseCacheDao_Impl.clearAll((SQLiteConnection) obj);
            case 25:
                return com.weather.weatherkit.persistence.WeatherResponseCacheDao_Impl.deleteExpired((SQLiteConnection) obj);
            case 26:
                return androidx.compose.material.SurfaceKt.a((SemanticsPropertyReceiver) obj);
            case 27:
                return com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.ComposableSingletons$TripHubKt.e((Integer) obj);
            case 28:
                return com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.ComposableSingletons$TripHubKt.b((Integer) obj);
            // Reached by id 29 and by any id not listed, negatives included; in every such case
            // obj is cast to Integer.
            default:
                return com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.ComposableSingletons$TripHubKt.h((Integer) obj);
        }
    }
}
