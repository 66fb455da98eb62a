/*
 * Routes a one-argument call, together with a boolean captured when the instance is built, to one
 * of many static helpers picked by an int selector. Every case passes the stored flag first and
 * the cast invoke argument second. This lets one class serve app-state mappers, semantics setters
 * and library callbacks that each close over a single boolean. Both fields are final, so an
 * instance always forwards the same flag to the same target.
 */
package com.weather.corgikit.analytics.userattributes.provider;

import androidx.compose.material3.TimePickerKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.inmobi.media.Ej;
import com.inmobi.media.ub_2;
import com.moengage.core.internal.collection.Data;
import com.moengage.core.internal.notifier.userstate.UserStateNotifier;
import com.mediatrust.mediafilter.o_2;
import com.mediatrust.mediafilter.z_2;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsPageKt;
import com.weather.corgikit.sdui.designlib.places.MyPlacesState;
import com.weather.corgikit.sdui.designlib.places.PlacesViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationManagementViewModel;
import com.weather.corgikit.sdui.rendernodes.onboarding.CompleteOnboardingUseCase;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDayChipsRowKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.ui.SkinHealthForecastCardKt;
import com.weather.corgikit.sdui.rendernodes.tabs.ChicletSubTabsKt;
import com.weather.corgikit.ui.impl.onboarding.MainOnboardingEffects;
import com.weather.corgikit.ui.impl.radar.RadarPageViewModel;
import com.weather.corgikit.ui.stateless.components.AppButtonKt;
import com.weather.corgikit.ui.stateless.onboarding.WelcomeSignInButtonKt;

import io.bidmachine.BidMachine;
import io.bidmachine.internal.A;

import kotlin.jvm.functions.Function1;

public final class UserAttributesDispatcher implements Function1 {
    public final int selector;
    public final boolean flag;

    /**
     * Parameters arrive as (flag, selector) but are stored the other way round. A different flag
     * value needs a new instance, because nothing changes either field later.
     */
    public UserAttributesDispatcher(boolean z, int i) {
        this.selector = i;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selectors 0 to 19 have their own cases, and everything else reaches the default. Case 19
        // and the default cast to the same argument type and differ only in which static method of
        // z_2 receives the flag.
        switch (this.selector) {
            case 0:
                return AnalyticsAppStateUserAttributesProvider.mapAppState(this.flag, (AppState) obj);
            case 1:
                return ExperimentsPageKt.applySemantics(this.flag, (SemanticsPropertyReceiver) obj);
            case 2:
                return PlacesViewModel.mapFirstSuccessState(this.flag, (MyPlacesState.Success) obj);
            case 3:
                return PlacesViewModel.mapSecondSuccessState(this.flag, (MyPlacesState.Success) obj);
            case 4:
                return NotificationManagementViewModel.mapAppState(this.flag, (AppState) obj);
            case 5:
                return CompleteOnboardingUseCase.withTopStoriesSelection(this.flag, (AppState) obj);
            case 6:
                // The cases taking a SemanticsPropertyReceiver (1, 6, 7, 11, 12, 13, 18) act as
                // semantics blocks, with the boolean fixed at construction rather than read at
                // call time.
                return RoutinesDayChipsRowKt.setDayChipSelected(this.flag, (SemanticsPropertyReceiver) obj);
            case 7:
                return ChicletSubTabsKt.applyTabSemantics(this.flag, (SemanticsPropertyReceiver) obj);
            case 8:
                return MainOnboardingEffects.mapAppState(this.flag, (AppState) obj);
            case 9:
                return RadarPageViewModel.mapFirstAppState(this.flag, (AppState) obj);
            case 10:
                return RadarPageViewModel.mapSecondAppState(this.flag, (AppState) obj);
            case 11:
                return AppButtonKt.applyButtonSemantics(this.flag, (SemanticsPropertyReceiver) obj);
            case 12:
                return WelcomeSignInButtonKt.applyButtonSemantics(this.flag, (SemanticsPropertyReceiver) obj);
            case 13:
                return TimePickerKt.u(this.flag, (SemanticsPropertyReceiver) obj);
            case 14:
                // Cases 14 to 17 and 19 onward forward to library types; the flag and the cast
                // argument are passed through exactly as in the other cases.
                return ub_2.a(this.flag, (Ej) obj);
            case 15:
                return UserStateNotifier.p(this.flag, (Data) obj);
            case 16:
                return UserStateNotifier.n(this.flag, (Data) obj);
            case 17:
                return BidMachine.l(this.flag, (A) obj);
            case 18:
                return SkinHealthForecastCardKt.applyTabSemantics(this.flag, (SemanticsPropertyReceiver) obj);
            case 19:
                return z_2.a(this.flag, (o_2) obj);
            default:
                return z_2.b(this.flag, (o_2) obj);
        }
    }
}
