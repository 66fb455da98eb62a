/*
 * Adapts many single-argument static functions to the Kotlin Function1 interface, choosing one by
 * an integer fixed at construction. Each invoke casts the untyped argument to the type the chosen
 * function expects and returns that function's result as is. Selector and argument type must
 * agree: the cast is the only check, so a mismatched argument fails with ClassCastException when
 * invoked, not when built. The cases take a Map, SQLite connections, an AnalyticsService, an
 * AppState, a Prefs editor, an AnalyticEvent, or values for AppStateRepositoryKt.
 */
package app.deferred.actions;

import androidx.sqlite.SQLiteConnection;

import com.uid2.UID2Client;
import com.weather.Weather.widgets.repository.WidgetLocationDao_Impl;
import com.weather.corgikit.analytics.analytics.MainAnalyticsRepository;
import com.weather.corgikit.analytics.analytics.model.AnalyticEvent;
import com.weather.corgikit.analytics.analytics.observer.ConsentSaleOfDataAnalyticsObserver;
import com.weather.corgikit.analytics.analytics.observer.ConsentSensitiveDataAnalyticsObserver;
import com.weather.corgikit.analytics.analytics.observer.ConsentStateAnalyticsObserver;
import com.weather.corgikit.analytics.analytics.observer.DeviceLocationAnalyticsObserver;
import com.weather.corgikit.analytics.analytics.observer.FirstTimeLaunchAnalyticsObserver;
import com.weather.corgikit.analytics.analytics.observer.IsLoggedInUserAttributeChangesObserver;
import com.weather.corgikit.analytics.analytics.service.AnalyticsService;
import com.weather.corgikit.analytics.database.PendingVideoEndedEventDao_Impl;
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsAppStateUserAttributesProvider;
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsEmailSubscriptionUserAttributesProvider;
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsInterestsUserAttributesProvider;
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsLocationAttributesProvider;
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsPrivacyUserAttributesProvider;
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsPushAuthorizationUserAttributesProvider;
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsRegisteredStatusUserAttributesProvider;
import com.weather.corgikit.analytics.util.MainAnalyticsQueuingHelper;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.context.AppStateRepositoryKt;
import com.weather.util.datetime.DateISO8601;
import com.weather.util.persistance.preferences.Prefs;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

// Applies the function picked by the selector to the given argument.
public final class ArgFunctionDispatcher implements Function1 {

    /**
     * The only state, and final, so one instance always dispatches to the same function.
     */
    public final int selector;

    public ArgFunctionDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object arg) {
        // Values 0 to 28 map to explicit cases; every other value, negatives included, takes the
        // default branch.
        switch(this.selector) {
            case 0:
                // A raw cast to Map, so the key and value types are not checked here.
                return UID2Client.a((Map)arg);
            case 1:
                // Cases 1 and 17 both take an SQLiteConnection.
                return WidgetLocationDao_Impl.getAllStatement((SQLiteConnection)arg);
            case 2:
                // Cases 2 to 10 all take an AnalyticsService and forward it to a
                // MainAnalyticsRepository function.
                return MainAnalyticsRepository.startTracking((AnalyticsService)arg);
            case 3:
                return MainAnalyticsRepository.stopTracking((AnalyticsService)arg);
            case 4:
                return MainAnalyticsRepository.flushEvents((AnalyticsService)arg);
            case 5:
                return MainAnalyticsRepository.clearUserIdentity((AnalyticsService)arg);
            case 6:
                return MainAnalyticsRepository.resetSession((AnalyticsService)arg);
            case 7:
                return MainAnalyticsRepository.enableTracking((AnalyticsService)arg);
            case 8:
                return MainAnalyticsRepository.disableTracking((AnalyticsService)arg);
            case 9:
                return MainAnalyticsRepository.pauseTracking((AnalyticsService)arg);
            case 10:
                return MainAnalyticsRepository.resumeTracking((AnalyticsService)arg);
            case 11:
                // Cases 11 to 16 and 18 to 23 take an AppState; a null argument passes the cast
                // and reaches the function as null.
                return ConsentSaleOfDataAnalyticsObserver.selectSaleOfDataConsent((AppState)arg);
            case 12:
                return ConsentSensitiveDataAnalyticsObserver.selectSensitiveDataConsent((AppState)arg);
            case 13:
                return ConsentStateAnalyticsObserver.selectPrivacyState((AppState)arg);
            case 14:
                return DeviceLocationAnalyticsObserver.selectCurrentLocation((AppState)arg);
            case 15:
                return FirstTimeLaunchAnalyticsObserver.isOnboardingCompleted((AppState)arg);
            case 16:
                return IsLoggedInUserAttributeChangesObserver.isUpsxRegistered((AppState)arg);
            case 17:
                return PendingVideoEndedEventDao_Impl.runGetAll((SQLiteConnection)arg);
            case 18:
                return AnalyticsAppStateUserAttributesProvider.buildUserAttributes((AppState)arg);
            case 19:
                return AnalyticsEmailSubscriptionUserAttributesProvider.extractUpsxUserId((AppState)arg);
            case 20:
                return AnalyticsInterestsUserAttributesProvider.buildInterestAttributes((AppState)arg);
            case 21:
                return AnalyticsLocationAttributesProvider.toLocationsState((AppState)arg);
            case 22:
                return AnalyticsPrivacyUserAttributesProvider.toPrivacyState((AppState)arg);
            case 23:
                return AnalyticsPushAuthorizationUserAttributesProvider.toPushAuthorizationState((AppState)arg);
            case 24:
                // The only case that takes a Prefs.Editor.
                return AnalyticsRegisteredStatusUserAttributesProvider.markRegistered((Prefs.Editor)arg);
            case 25:
                // The only case that takes an AnalyticEvent.
                return MainAnalyticsQueuingHelper.toEventName((AnalyticEvent)arg);
            case 26:
                // Cases 26 to 28 and the default all go to AppStateRepositoryKt, with a String, an
                // ImmutableList, a DateISO8601 and an ImmutableList respectively.
                return AppStateRepositoryKt.serializeString((String)arg);
            case 27:
                return AppStateRepositoryKt.encodeList((ImmutableList)arg);
            case 28:
                return AppStateRepositoryKt.serializeDate((DateISO8601)arg);
            default:
                // Example: selectors 29, 100 and -5 all land here, so any unlisted selector needs
                // an ImmutableList argument; any other non-null type throws ClassCastException.
                return AppStateRepositoryKt.serializeList((ImmutableList)arg);
        }
    }
}
