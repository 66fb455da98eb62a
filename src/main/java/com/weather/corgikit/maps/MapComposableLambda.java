/*
 * Stores the captured arguments of one of eighteen composable calls in one Function2 that is
 * replayed with a Composer and an Integer. The targets range from radar map menus and map
 * snapshots to notification lists, sign-in buttons, native ads and trip hub stops. Every form
 * keeps three Object values, one boolean and two ints, and the constructors differ only in the
 * order they accept them. invoke switches on caseIndex, casts the three Object fields to that
 * case's types and places the boolean where the target expects it. It always ends the call with
 * changedBits, defaultBits, the composer and the unboxed int.
 */
package com.weather.corgikit.maps;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.maps.config.MapConfiguration;
import com.weather.corgikit.resources.WeatherIconResourceProvider;
import com.weather.corgikit.sdui.designlib.dataviz.elements.MapSnapshotKt;
import com.weather.corgikit.sdui.designlib.lists.modules.ReorderListKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction;
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationListKt;
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation;
import com.weather.corgikit.sdui.rendernodes.TitleHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailySmartRatingsPromptModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.DataSourceProfileSettings;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileDisplaySettingsKt;
import com.weather.corgikit.sdui.rendernodes.radar.tooltip.RadarMapMenuTooltipKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverCardKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletSeverity;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletVisualizationsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.FlightStatusPosition;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.TripHubKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.TripHubStop;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaConveyorAnimationKt;
import com.weather.corgikit.sdui.views.GoogleLoginButtonKt;
import com.weather.corgikit.sdui.views.GoogleSignVariant;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetKt;
import com.weather.corgikit.ui.stateless.activities.ReorderableActivity;
import com.weather.corgikit.ui.stateless.components.AppSwitchKt;
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel;
import com.weather.helios.ads.HeliosNativeAd;
import com.weather.helios.ui.NativeAdComposeKt;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class MapComposableLambda implements Function2 {
    /**
     * Chooses the branch in invoke. Each value from 0 to 16 names one target, and every other
     * value, negatives included, goes to TripHubKt.e in the default branch.
     */
    public final int caseIndex;
    /**
     * changedBits and defaultBits are forwarded in every case as the two ints just before the
     * composer; this class never reads or alters them.
     */
    public final int changedBits;
    /**
     * Its position in the target call varies by case: first in cases 9 and 15; second in 8, 12, 16
     * and the default; third in 3, 4, 5, 7, 11, 13 and 14; fourth in 0, 1, 2, 6 and 10.
     */
    public final boolean isEnabled;
    public final int defaultBits;
    /**
     * The three Object slots change type by case. For example, firstArg is a SettingsState in case
     * 0, a Function0 in case 1, a String in case 2 and a List in case 3.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Takes the case number as its third parameter and requires firstArg to be a kotlin Function.
     * Any case whose invoke branch casts firstArg to something else, such as String or Modifier,
     * would then throw ClassCastException when invoked.
     */
    public MapComposableLambda(int changedBits, int defaultBits, int caseIndex, Object secondArg, Object thirdArg, Function firstArg, boolean isEnabled) {
        this.caseIndex = caseIndex;
        this.isEnabled = isEnabled;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        // The parameters firstArg and secondArg shadow the fields of the same names. A bare name
        // means the Composer or boxed Integer passed in, while this.firstArg, this.secondArg and
        // this.thirdArg are the captured values.
        int intValue;
        switch (this.caseIndex) {
            case 0:
                RadarSettingsViewModel.SettingsState settingsState = (RadarSettingsViewModel.SettingsState) this.firstArg;
                ShelfAction shelfAction = (ShelfAction) this.secondArg;
                RadarSettingsViewModel radarSettingsViewModel = (RadarSettingsViewModel) this.thirdArg;
                Composer composer = (Composer) firstArg;
                // Each case unboxes the Integer before calling its target, so a null second
                // argument throws NullPointerException and no target runs.
                intValue = ((Integer) secondArg).intValue();
                // With caseIndex 0, isEnabled true, changedBits 6 and defaultBits 0, the call
                // becomes MapMenuKt.e(settingsState, shelfAction, viewModel, true, 6, 0, composer,
                // changed).
                return MapMenuKt.e(settingsState, shelfAction, radarSettingsViewModel, this.isEnabled, this.changedBits, this.defaultBits, composer, intValue);
            case 1:
                // Case 1 keeps the view model in thirdArg but passes it first, because the case 1
                // constructor below stores it in that slot.
                RadarSettingsViewModel radarSettingsViewModel2 = (RadarSettingsViewModel) this.thirdArg;
                Function0 function0 = (Function0) this.firstArg;
                Modifier modifier = (Modifier) this.secondArg;
                Composer composer2 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                return MapMenuKt.b(radarSettingsViewModel2, function0, modifier, this.isEnabled, this.changedBits, this.defaultBits, composer2, intValue);
            case 2:
                String str = (String) this.firstArg;
                MapConfiguration mapConfiguration = (MapConfiguration) this.secondArg;
                Modifier modifier2 = (Modifier) this.thirdArg;
                Composer composer3 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                return MapSnapshotKt.b(str, mapConfiguration, modifier2, this.isEnabled, this.changedBits, this.defaultBits, composer3, intValue);
            case 3:
                List list = (List) this.firstArg;
                ReorderListViewModel reorderListViewModel = (ReorderListViewModel) this.secondArg;
                Logger logger = (Logger) this.thirdArg;
                Composer composer4 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                // Here the boolean goes third, between the ReorderListViewModel and the Logger,
                // rather than after all three objects.
                return ReorderListKt.a(list, reorderListViewModel, this.isEnabled, logger, this.changedBits, this.defaultBits, composer4, intValue);
            case 4:
                Modifier modifier3 = (Modifier) this.firstArg;
                OngoingNotificationLocation ongoingNotificationLocation = (OngoingNotificationLocation) this.secondArg;
                Function1 function1 = (Function1) this.thirdArg;
                Composer composer5 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                // Cases 4 and 5 both call into OngoingNotificationListKt but reach different
                // members. In both, the boolean is the third argument.
                return OngoingNotificationListKt.n(modifier3, ongoingNotificationLocation, this.isEnabled, function1, this.changedBits, this.defaultBits, composer5, intValue);
            case 5:
                Modifier modifier4 = (Modifier) this.firstArg;
                Function0 function02 = (Function0) this.secondArg;
                // This case casts to the nested type OngoingNotificationLocation.CurrentLocation,
                // not to OngoingNotificationLocation as case 4 does, so it needs a value of that
                // nested type in thirdArg.
                OngoingNotificationLocation.CurrentLocation currentLocation = (OngoingNotificationLocation.CurrentLocation) this.thirdArg;
                Composer composer6 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                return OngoingNotificationListKt.l(modifier4, function02, this.isEnabled, currentLocation, this.changedBits, this.defaultBits, composer6, intValue);
            case 6:
                BoxScope boxScope = (BoxScope) this.firstArg;
                String str2 = (String) this.secondArg;
                String str3 = (String) this.thirdArg;
                Composer composer7 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                return TitleHeaderModuleKt.i(boxScope, str2, str3, this.isEnabled, this.changedBits, this.defaultBits, composer7, intValue);
            case 7:
                String str4 = (String) this.firstArg;
                String str5 = (String) this.secondArg;
                Logger logger2 = (Logger) this.thirdArg;
                Composer composer8 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                return DailySmartRatingsPromptModuleKt.a(str4, str5, this.isEnabled, logger2, this.changedBits, this.defaultBits, composer8, intValue);
            case 8:
                Modifier modifier5 = (Modifier) this.firstArg;
                DataSourceProfileSettings dataSourceProfileSettings = (DataSourceProfileSettings) this.secondArg;
                Function0 function03 = (Function0) this.thirdArg;
                Composer composer9 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                return ProfileDisplaySettingsKt.f(modifier5, this.isEnabled, dataSourceProfileSettings, function03, this.changedBits, this.defaultBits, composer9, intValue);
            case 9:
                // The only case that copies isEnabled into a local first. The boolean still leads
                // the call, as it does in case 15.
                boolean z = this.isEnabled;
                Function0 function04 = (Function0) this.firstArg;
                Function0 function05 = (Function0) this.secondArg;
                Composer composer10 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                // thirdArg is cast inline to Modifier and passed fourth, after the two Function0
                // values taken from firstArg and secondArg.
                return RadarMapMenuTooltipKt.g(z, function04, function05, (Modifier) this.thirdArg, this.changedBits, this.defaultBits, composer10, intValue);
            case 10:
                RoutineDriverItemData routineDriverItemData = (RoutineDriverItemData) this.firstArg;
                Modifier modifier6 = (Modifier) this.secondArg;
                String str6 = (String) this.thirdArg;
                Composer composer11 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                return RoutinesDriverCardKt.f(routineDriverItemData, modifier6, str6, this.isEnabled, this.changedBits, this.defaultBits, composer11, intValue);
            case 11:
                FlightStatusPosition flightStatusPosition = (FlightStatusPosition) this.firstArg;
                ChicletSeverity chicletSeverity = (ChicletSeverity) this.secondArg;
                Modifier modifier7 = (Modifier) this.thirdArg;
                Composer composer12 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                return ChicletVisualizationsKt.j(flightStatusPosition, chicletSeverity, this.isEnabled, modifier7, this.changedBits, this.defaultBits, composer12, intValue);
            case 12:
                Modifier modifier8 = (Modifier) this.firstArg;
                ImmutableList immutableList = (ImmutableList) this.secondArg;
                WeatherIconResourceProvider weatherIconResourceProvider = (WeatherIconResourceProvider) this.thirdArg;
                Composer composer13 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                // secondArg must be a kotlinx ImmutableList; a plain java.util.List stored there
                // fails this cast unless it also implements ImmutableList.
                return AgendaConveyorAnimationKt.h(modifier8, this.isEnabled, immutableList, weatherIconResourceProvider, this.changedBits, this.defaultBits, composer13, intValue);
            case 13:
                Modifier modifier9 = (Modifier) this.firstArg;
                GoogleSignVariant googleSignVariant = (GoogleSignVariant) this.secondArg;
                Function0 function06 = (Function0) this.thirdArg;
                Composer composer14 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                return GoogleLoginButtonKt.q(modifier9, googleSignVariant, this.isEnabled, function06, this.changedBits, this.defaultBits, composer14, intValue);
            case 14:
                ReorderableActivity reorderableActivity = (ReorderableActivity) this.firstArg;
                String str7 = (String) this.secondArg;
                Modifier modifier10 = (Modifier) this.thirdArg;
                Composer composer15 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                return CustomizeActivitiesSheetKt.k(reorderableActivity, str7, this.isEnabled, modifier10, this.changedBits, this.defaultBits, composer15, intValue);
            case 15:
                Function1 function12 = (Function1) this.firstArg;
                Modifier modifier11 = (Modifier) this.secondArg;
                String str8 = (String) this.thirdArg;
                Composer composer16 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                return AppSwitchKt.a(this.isEnabled, function12, modifier11, str8, this.changedBits, this.defaultBits, composer16, intValue);
            case 16:
                HeliosNativeAd heliosNativeAd = (HeliosNativeAd) this.firstArg;
                Modifier modifier12 = (Modifier) this.secondArg;
                // thirdArg holds a Function2 that is passed on as the fourth argument, after the
                // Modifier.
                Function2 function2 = (Function2) this.thirdArg;
                Composer composer17 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                return NativeAdComposeKt.h(heliosNativeAd, this.isEnabled, modifier12, function2, this.changedBits, this.defaultBits, composer17, intValue);
            // Reached for 17 and for any value outside 0 to 16. A caseIndex of 17, 30 or -1
            // therefore casts the slots to TripHubStop, Function0 and Modifier alike.
            default:
                TripHubStop tripHubStop = (TripHubStop) this.firstArg;
                Function0 function07 = (Function0) this.secondArg;
                Modifier modifier13 = (Modifier) this.thirdArg;
                Composer composer18 = (Composer) firstArg;
                intValue = ((Integer) secondArg).intValue();
                return TripHubKt.e(tripHubStop, this.isEnabled, function07, modifier13, this.changedBits, this.defaultBits, composer18, intValue);
        }
    }

    /**
     * Fixes case 1 and stores the view model in thirdArg, the callback in firstArg and the
     * Modifier in secondArg, which is the layout the case 1 branch of invoke reads.
     */
    public MapComposableLambda(RadarSettingsViewModel radarSettingsViewModel, Function0 function0, Modifier modifier, boolean z, int i, int i2) {
        this.caseIndex = 1;
        this.thirdArg = radarSettingsViewModel;
        this.firstArg = function0;
        this.secondArg = modifier;
        this.isEnabled = z;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    /**
     * This and the next two constructors differ only in where the boolean appears among the Object
     * parameters: fourth here, third and second in the next two. Each stores into the same fields
     * and takes the case number as its last int.
     */
    public MapComposableLambda(Object firstArg, Object secondArg, Object thirdArg, boolean isEnabled, int changedBits, int defaultBits, int i) {
        this.caseIndex = i;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.isEnabled = isEnabled;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public MapComposableLambda(Object firstArg, Object secondArg, boolean isEnabled, Object thirdArg, int changedBits, int defaultBits, int i) {
        this.caseIndex = i;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.isEnabled = isEnabled;
        this.thirdArg = thirdArg;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public MapComposableLambda(Object firstArg, boolean isEnabled, Object secondArg, Object thirdArg, int changedBits, int defaultBits, int i) {
        this.caseIndex = i;
        this.firstArg = firstArg;
        this.isEnabled = isEnabled;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
