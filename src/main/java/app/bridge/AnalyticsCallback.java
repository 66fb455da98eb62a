/*
 * Turns a bare kind number into a Function1 with no captured state. On invoke, it casts its single
 * argument to whatever the chosen static target expects and returns that target's result. Database
 * kinds take a SQLiteConnection, kind 6 a TextFieldValue, kinds 8 to 16 an AnalyticsService, and
 * the observer and user-attribute kinds an AppState. Since nothing else is stored, two instances
 * with the same kind behave identically. A wrong argument type for the kind throws
 * ClassCastException on invoke.
 */
package app.bridge;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;

import com.weather.Weather.widgets.repository.WidgetLocationDao_Impl;
import com.weather.corgikit.analytics.analytics.MainAnalyticsRepository;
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
import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AnalyticsCallback implements Function1 {
    /**
     * Set once in the constructor. Values 0 to 28 select a case, and any other value, negatives
     * included, takes the default branch.
     */
    public final int kind;

    public AnalyticsCallback(int kind){
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind){
            // Kinds 0 to 5, 7 and 23 all expect a SQLiteConnection. They differ in which DAO class
            // and static method receive it.
            case 0: return SystemIdInfoDao_Impl.b((SQLiteConnection) p1);
            case 1: return WorkProgressDao_Impl.b((SQLiteConnection) p1);
            case 2: return WorkSpecDao_Impl.i((SQLiteConnection) p1);
            case 3: return WorkSpecDao_Impl.q((SQLiteConnection) p1);
            case 4: return WorkSpecDao_Impl.x((SQLiteConnection) p1);
            case 5: return WorkSpecDao_Impl.a((SQLiteConnection) p1);
            // Kind 6 is the only one that takes a TextFieldValue.
            case 6: return TextFieldSelectionManager.a((TextFieldValue) p1);
            case 7: return WidgetLocationDao_Impl.a((SQLiteConnection) p1);
            // Kinds 8 to 16 pass the same AnalyticsService argument to nine different static
            // methods of MainAnalyticsRepository.
            case 8: return MainAnalyticsRepository.d((AnalyticsService) p1);
            case 9: return MainAnalyticsRepository.e((AnalyticsService) p1);
            case 10: return MainAnalyticsRepository.j((AnalyticsService) p1);
            case 11: return MainAnalyticsRepository.a((AnalyticsService) p1);
            case 12: return MainAnalyticsRepository.k((AnalyticsService) p1);
            case 13: return MainAnalyticsRepository.o((AnalyticsService) p1);
            case 14: return MainAnalyticsRepository.h((AnalyticsService) p1);
            case 15: return MainAnalyticsRepository.l((AnalyticsService) p1);
            case 16: return MainAnalyticsRepository.f((AnalyticsService) p1);
            // Kinds 17 to 22 send the AppState to the static method a of six observer classes.
            case 17: return ConsentSaleOfDataAnalyticsObserver.a((AppState) p1);
            case 18: return ConsentSensitiveDataAnalyticsObserver.a((AppState) p1);
            case 19: return ConsentStateAnalyticsObserver.a((AppState) p1);
            case 20: return DeviceLocationAnalyticsObserver.a((AppState) p1);
            case 21: return FirstTimeLaunchAnalyticsObserver.a((AppState) p1);
            case 22: return IsLoggedInUserAttributeChangesObserver.a((AppState) p1);
            // Kind 23 sits between the observer and attribute-provider groups, yet unlike its
            // neighbours it takes a SQLiteConnection.
            case 23: return PendingVideoEndedEventDao_Impl.d((SQLiteConnection) p1);
            // Kinds 24 to 28 and the default each hand the AppState to a user-attribute provider.
            // Only the AppState provider here is reached through method b.
            case 24: return AnalyticsAppStateUserAttributesProvider.b((AppState) p1);
            case 25: return AnalyticsEmailSubscriptionUserAttributesProvider.a((AppState) p1);
            case 26: return AnalyticsInterestsUserAttributesProvider.a((AppState) p1);
            case 27: return AnalyticsLocationAttributesProvider.a((AppState) p1);
            case 28: return AnalyticsPrivacyUserAttributesProvider.a((AppState) p1);
            // Kind 29 and any out-of-range kind reach the push-authorization provider.
            default: return AnalyticsPushAuthorizationUserAttributesProvider.a((AppState) p1);
        }
    }
}
