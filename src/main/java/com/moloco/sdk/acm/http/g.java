/*
 * A single-argument function that packs one of eleven deferred calls into one class. The int tag a
 * picks the target, and six Object slots b through g hold the values captured when the instance
 * was built. invoke casts the slots back to the target's parameter types and adds its own argument
 * as the last parameter. Each typed constructor fixes its tag and puts values in the slots its
 * case reads, while the general constructor leaves that matching to the caller. A mismatch shows
 * up only at invoke time, as a ClassCastException.
 */
package com.moloco.sdk.acm.http;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.Lifecycle;
import androidx.media3.ui.PlayerView;

import com.weather.Weather.migration.MainLegacyDataMigrator;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.maps.LayerProvider;
import com.weather.corgikit.maps.LayerProviderKt;
import com.weather.corgikit.maps.MapContext;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardData;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.FilterPillRowKt;
import com.weather.corgikit.sdui.rendernodes.Pill;
import com.weather.corgikit.sdui.rendernodes.newsnearby.NewsNearYouModuleKt;
import com.weather.corgikit.sdui.rendernodes.newsnearby.NewsNearYouViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationDetailModalKt;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationDetailViewModel;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.profile.ForgotPasswordViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.PasswordResetModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverListModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverListViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsTexts;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan.BoardingPassImageCaptureKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan.CaptureResetHold;
import com.weather.pangea.mapbox.AbstractMapboxViewport;
import com.weather.util.logging.Logger;
import com.weather.videokit.compose.FullScreenHandler;
import com.weather.videokit.compose.MediaPlayerComposableKt;
import com.weather.videokit.compose.MediaPlayerComposableViewmodel;
import com.weather.videokit.compose.MediaPlayerLifecycleCallbacks;

import io.ktor.http.HeadersBuilder;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;
import kotlinx.coroutines.CoroutineScope;

public final class g implements Function1 {
    /**
     * Selects the branch of invoke; it is set once and never changed.
     */
    public final int a;
    /**
     * Captured values. The type each slot holds depends entirely on a, and a slot may hold null
     * because no constructor checks.
     */
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    /**
     * Stores the six values in order b to g, with the tag last. Callers use it for tags that have
     * no typed constructor, such as 0, 1, 3, 7, 9 and the default branch, and must supply types
     * that match that case.
     */
    public g(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
        this.e = obj4;
        this.f = obj5;
        this.g = obj6;
    }

    /**
     * Tag 8: the String goes in b and the rest fill c through g, so case 8 reads c, d, e, b, f, g
     * to restore the parameter order given here.
     */
    public g(Logger logger, SnapshotStateList snapshotStateList, AnalyticsLogger analyticsLogger, String str, RoutinesDriverListViewModel routinesDriverListViewModel, AppSnackbar appSnackbar) {
        this.a = 8;
        this.c = logger;
        this.d = snapshotStateList;
        this.e = analyticsLogger;
        this.b = str;
        this.f = routinesDriverListViewModel;
        this.g = appSnackbar;
    }

    /**
     * Tag 5 uses the same layout as tag 8: the String in b, the other five in c through g.
     */
    public g(RoutinesNotificationDetailViewModel.UiState.Success success, RoutinesNotificationsTexts texts, RoutinesNotificationsTexts texts2, RoutinesNotificationDetailViewModel viewModel, String str, Modal modal) {
        this.a = 5;
        this.c = success;
        this.d = texts;
        this.e = texts2;
        this.f = viewModel;
        this.b = str;
        this.g = modal;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case returns whatever its target returns. For example, with a=7 and the argument
        // "abc", invoke calls PasswordResetModuleKt.a with the view model and the five states from
        // b to g, then "abc".
        switch (this.a) {
            case 0:
                return a_2.a((String) this.b, (String) this.c, (String) this.d, (String) this.e, (String) this.f, (String) this.g, (HeadersBuilder) obj);
            case 1:
                return MainLegacyDataMigrator.c((AppState.UnitSystem) this.b, (AppState.Location) this.c, (AppState.Location) this.d, (AppState.Location) this.e, (List) this.f, (List) this.g, (AppState) obj);
            case 2:
                // The String held in b is passed third here, after the list in c and the provider
                // in d.
                return LayerProviderKt.c((List) this.c, (LayerProvider) this.d, (String) this.b, (AbstractMapboxViewport) this.e, (MapContext) this.f, (Function1) this.g, (String) obj);
            case 3:
                return FilterPillRowKt.d((ImmutableList) this.b, (Pill) this.c, (SnapshotStateList) this.d, (Function1) this.e, (CoroutineScope) this.f, (LazyListState) this.g, (LazyListScope) obj);
            case 4:
                return NewsNearYouModuleKt.b((AnalyticsLogger) this.c, (String) this.b, (NewsNearYouViewModel.UiState.Success) this.d, (ImmutableList) this.e, (Navigation) this.f, (Logger) this.g, (NewsNearYouCardData) obj);
            case 5:
                return RoutinesNotificationDetailModalKt.e((RoutinesNotificationDetailViewModel.UiState.Success) this.c, (RoutinesNotificationsTexts) this.d, (RoutinesNotificationsTexts) this.e, (RoutinesNotificationDetailViewModel) this.f, (String) this.b, (Modal) this.g, (LazyListScope) obj);
            case 6:
                // Reads b, e, c, d so the arguments come back in the tag-6 constructor's order;
                // that constructor stored the list in e and the two later strings in c and d.
                return PremiumPerksParentPageKt.v((String) this.b, (ImmutableList) this.e, (String) this.c, (String) this.d, (Function1) this.f, (ImmutableMap) this.g, (LazyListScope) obj);
            case 7:
                return PasswordResetModuleKt.a((ForgotPasswordViewModel) this.b, (MutableState) this.c, (MutableState) this.d, (MutableState) this.e, (MutableState) this.f, (MutableState) this.g, (String) obj);
            case 8:
                return RoutinesDriverListModuleKt.b((Logger) this.c, (SnapshotStateList) this.d, (AnalyticsLogger) this.e, (String) this.b, (RoutinesDriverListViewModel) this.f, (AppSnackbar) this.g, (String) obj);
            case 9:
                // Here the argument is a RuntimeException, so this instance only suits a caller
                // that passes exceptions.
                return BoardingPassImageCaptureKt.h((Logger) this.b, (File) this.c, (MutableState) this.d, (CoroutineScope) this.e, (CaptureResetHold) this.f, (State) this.g, (RuntimeException) obj);
            default:
                // Every tag other than 0 to 9 lands here, so an unexpected tag runs this call
                // instead of failing.
                return MediaPlayerComposableKt.v((Lifecycle) this.b, (Logger) this.c, (MediaPlayerLifecycleCallbacks) this.d, (PlayerView) this.e, (MediaPlayerComposableViewmodel) this.f, (FullScreenHandler) this.g, (DisposableEffectScope) obj);
        }
    }

    /**
     * Tag 6: the list goes to e rather than c, leaving b, c and d for the three strings that case
     * 6 reads.
     */
    public g(String str, ImmutableList immutableList, String str2, String str3, Function1 function1, ImmutableMap immutableMap) {
        this.a = 6;
        this.b = str;
        this.e = immutableList;
        this.c = str2;
        this.d = str3;
        this.f = function1;
        this.g = immutableMap;
    }

    /**
     * Tag 2: the String is stored in b even though it is the third parameter; case 2 restores the
     * order.
     */
    public g(List list, LayerProvider layerProvider, String str, AbstractMapboxViewport abstractMapboxViewport, MapContext mapContext, Function1 function1) {
        this.a = 2;
        this.c = list;
        this.d = layerProvider;
        this.b = str;
        this.e = abstractMapboxViewport;
        this.f = mapContext;
        this.g = function1;
    }

    /**
     * Tag 4: the String, second here, also lands in b, with the logger in c.
     */
    public g(AnalyticsLogger analyticsLogger, String str, NewsNearYouViewModel.UiState.Success success, ImmutableList immutableList, Navigation navigation, Logger logger) {
        this.a = 4;
        this.c = analyticsLogger;
        this.b = str;
        this.d = success;
        this.e = immutableList;
        this.f = navigation;
        this.g = logger;
    }
}
