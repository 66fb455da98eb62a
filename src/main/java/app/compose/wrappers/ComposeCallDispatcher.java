/*
 * Packs the arguments of one of seventeen composable calls into a single Kotlin Function2, to be
 * called later with a Composer and an int. A constructor fixes kind and fills five object slots, a
 * boolean and two int flag words. invoke then switches on kind, casts each slot to the type that
 * kind's target expects and forwards them along with the Composer and changed bits it receives.
 * Which slot a value lands in depends on kind, not on its meaning, so one field holds a Modifier
 * for one kind and a String or a callback for another. All fields are final, so every call on an
 * instance repeats the same forwarding.
 */
package app.compose.wrappers;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.diagnostics.ui.components.DiagnosticsStyleKt;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.resources.WeatherIconResourceProvider;
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverData;
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.TrendingConditionsGraph;
import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialThumbnailKt;
import com.weather.corgikit.sdui.designlib.location.LocationDisplayItem;
import com.weather.corgikit.sdui.designlib.location.LocationSelectionModalKt;
import com.weather.corgikit.sdui.rendernodes.ProfileMenuModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayForecastModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDayChipsRowKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverListModuleKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.DayCellState;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.TravelCalendarDayCellKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.FlightStatusPosition;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletsKt;
import com.weather.corgikit.sdui.rendernodes.wellbeing.ListData;
import com.weather.corgikit.sdui.rendernodes.wellbeing.ListItemKt;
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingCardData;
import com.weather.corgikit.sdui.viewdata.ContentType;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;
import com.weather.corgikit.ui.stateless.radar.RadarDrawerKt;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuTooltipData;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuTooltipKt;
import com.weather.util.ui.ResourceProvider;

import java.time.LocalDate;
import java.util.Set;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Kinds 0 to 15 each have a case, and every other value, including 16 and negatives, takes the
 * default branch to renderEditorialThumbnail. Kinds 3, 8, 9, 10, 11 and the default branch have no
 * constructor of their own. They are reached only through the three constructors that take kind as
 * a parameter.
 */
public final class ComposeCallDispatcher implements Function2 {

    // Selects which composable the stored arguments are forwarded to.
    public final int kind;

    /**
     * A Modifier for most kinds, but kind 2 stores a ResourceProvider here, kind 4 a Navigation,
     * kind 8 a String, kinds 10 and 11 a Function0 and kind 12 a RegistrationUiState; invoke casts
     * it to match.
     */
    public final Object firstArg;

    /**
     * Usually the target's main data object, such as FlightStatusPosition for kind 0 or LocalDate
     * for kind 9. It is a String for kinds 8 and 13, and for kind 15 it is the Function2 passed
     * last to renderDiagnosticsSection.
     */
    public final Object secondArg;

    /**
     * Mostly the callback, a Function0 or Function1. Kinds 2 and 4 keep an AnalyticsLogger here,
     * kind 5 a String, kind 8 a TextStyle, kind 12 a ScrollState and the default branch a Shape.
     */
    public final Object thirdArg;

    /**
     * Mostly a String. Kind 1 keeps a ResourceProvider here, kind 2 a WeatherIconResourceProvider,
     * kind 6 an ImmutableList, kind 9 a DayCellState and kind 14 a second Function0.
     */
    public final Object fourthArg;

    /**
     * Passed to every target, but at a different position in each call: third for kinds 1 and 4,
     * and first for kinds 6, 13 and 14.
     */
    public final boolean flag;

    /**
     * Captured once and forwarded unchanged on every invoke, right after the five call arguments
     * and before defaultFlags. The $changed that invoke receives is a separate per-call value and
     * is passed last, after the Composer.
     */
    public final int changedFlags;

    /**
     * Always forwarded directly after changedFlags and read nowhere else.
     */
    public final int defaultFlags;

    /**
     * The parameter order matches the argument order of kinds 3 and 9, which both take a data
     * object, a second object, a callback, a Modifier and the flag. thirdArg is typed Function
     * because kind 3 casts it to Function0 and kind 9 to Function1. Any other kind value is
     * accepted, but invoke then casts the slots to that kind's types, and a mismatch throws
     * ClassCastException only when invoked, not here.
     */
    public ComposeCallDispatcher(Object secondArg, Object fourthArg, Function thirdArg, Modifier firstArg,
            boolean flag, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Serves kinds 10 and 11, whose targets take a data object, the flag, a String and two
     * Function0 callbacks in that order. Here firstArg carries the second callback, not a
     * Modifier.
     */
    public ComposeCallDispatcher(Object secondArg, boolean flag, String fourthArg, Function0 thirdArg,
            Function0 firstArg, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.secondArg = secondArg;
        this.flag = flag;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Serves kind 8 and the default branch. With kind 8 the slots secondArg, firstArg and thirdArg
     * must hold a String, a String and a TextStyle. With, for example, kind 16 the same slots are
     * cast to ContentType, Modifier and Shape for renderEditorialThumbnail.
     */
    public ComposeCallDispatcher(String fourthArg, Object secondArg, Object firstArg, boolean flag,
            Object thirdArg, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.flag = flag;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Each constructor from here on fixes kind itself and lists its parameters in the order its
     * target takes them, so a caller writes the direct call's argument sequence without the
     * Composer; this one yields kind 0.
     */
    public ComposeCallDispatcher(FlightStatusPosition secondArg, boolean flag, Modifier firstArg, String fourthArg,
            Function0 thirdArg, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.secondArg = secondArg;
        this.flag = flag;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposeCallDispatcher(Modifier firstArg, ActivityDriverData secondArg, boolean flag, Function0 thirdArg,
            ResourceProvider fourthArg, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.flag = flag;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 2. The TrendingConditionsGraph in secondArg goes first to the static
     * recomposeRenderChart, and the ResourceProvider sits in firstArg.
     */
    public ComposeCallDispatcher(TrendingConditionsGraph secondArg, ResourceProvider firstArg,
            WeatherIconResourceProvider fourthArg, AnalyticsLogger thirdArg, boolean flag, int changedFlags,
            int defaultFlags) {
        this.kind = 2;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 4. firstArg holds the Navigation, so no Modifier is stored for this kind.
     */
    public ComposeCallDispatcher(String fourthArg, ImmutableList secondArg, boolean flag, Navigation firstArg,
            AnalyticsLogger thirdArg, int changedFlags, int defaultFlags) {
        this.kind = 4;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.flag = flag;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposeCallDispatcher(String fourthArg, Integer secondArg, String thirdArg, boolean flag,
            Modifier firstArg, int changedFlags, int defaultFlags) {
        this.kind = 5;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.flag = flag;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposeCallDispatcher(boolean flag, Set secondArg, ImmutableList fourthArg, Function1 thirdArg,
            Modifier firstArg, int changedFlags, int defaultFlags) {
        this.kind = 6;
        this.flag = flag;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposeCallDispatcher(Modifier firstArg, RoutineDriverItemData secondArg, String fourthArg,
            Function0 thirdArg, boolean flag, int changedFlags, int defaultFlags) {
        this.kind = 7;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 12. firstArg holds the RegistrationUiState and thirdArg the ScrollState, neither
     * of which is the usual Modifier or callback.
     */
    public ComposeCallDispatcher(String fourthArg, RegistrationViewModel secondArg, RegistrationUiState firstArg,
            ScrollState thirdArg, boolean flag, int changedFlags, int defaultFlags) {
        this.kind = 12;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposeCallDispatcher(boolean flag, String fourthArg, String secondArg, Function1 thirdArg,
            Modifier firstArg, int changedFlags, int defaultFlags) {
        this.kind = 13;
        this.flag = flag;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposeCallDispatcher(boolean flag, RadarMapMenuTooltipData secondArg, Function0 thirdArg,
            Function0 fourthArg, Modifier firstArg, int changedFlags, int defaultFlags) {
        this.kind = 14;
        this.flag = flag;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 15. The Function2 in secondArg is forwarded as the last call argument, after the
     * Modifier.
     */
    public ComposeCallDispatcher(String fourthArg, boolean flag, Function0 thirdArg, Modifier firstArg,
            Function2 secondArg, int changedFlags, int defaultFlags) {
        this.kind = 15;
        this.fourthArg = fourthArg;
        this.flag = flag;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }


    /**
     * arg1 must be a Composer and arg2 a boxed Integer. The (int) cast unboxes it, so a null arg2
     * throws NullPointerException and any other type throws ClassCastException before any target
     * runs. The selected target's return value is handed back unchanged.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer $composer = (Composer) arg1;
        int $changed = (int) arg2;
        // Kinds 0, 1, 2, 4 to 7 and 12 to 15 match the fixed-kind constructors one to one. The
        // remaining cases depend on the kind passed to a generic constructor.
        switch (kind) {
            case 0:
                return TravelChicletsKt.recomposeFlightStatusChiclet(
                        (FlightStatusPosition) secondArg, flag, (Modifier) firstArg, (String) fourthArg,
                        (Function0) thirdArg, changedFlags, defaultFlags, $composer, $changed
                );
            case 1:
                return ActivityDriverKt.invokeActivityDriver(
                        (Modifier) firstArg, (ActivityDriverData) secondArg, flag, (Function0) thirdArg, (ResourceProvider) fourthArg,
                        changedFlags, defaultFlags, $composer, $changed
                );
            case 2:
                // The stored graph instance is passed as the first argument of a static method on
                // its own class.
                return TrendingConditionsGraph.recomposeRenderChart(
                        (TrendingConditionsGraph) secondArg, (ResourceProvider) firstArg, (WeatherIconResourceProvider) fourthArg,
                        (AnalyticsLogger) thirdArg, flag, changedFlags, defaultFlags, $composer, $changed
                );
            case 3:
                return LocationSelectionModalKt.renderLocationListItem(
                        (LocationDisplayItem) secondArg, (String) fourthArg, (Function0) thirdArg, (Modifier) firstArg,
                        flag, changedFlags, defaultFlags, $composer, $changed
                );
            case 4:
                return ProfileMenuModuleKt.renderProfileMenuModule(
                        (String) fourthArg, (ImmutableList) secondArg, flag, (Navigation) firstArg, (AnalyticsLogger) thirdArg,
                        changedFlags, defaultFlags, $composer, $changed
                );
            case 5:
                return HealthAllergyTodayForecastModuleKt.composeLabelWithUnit(
                        (String) fourthArg, (Integer) secondArg, (String) thirdArg, flag, (Modifier) firstArg,
                        changedFlags, defaultFlags, $composer, $changed
                );
            case 6:
                return RoutinesDayChipsRowKt.invokeRoutinesDayChipsRow(
                        flag, (Set) secondArg, (ImmutableList) fourthArg, (Function1) thirdArg, (Modifier) firstArg,
                        changedFlags, defaultFlags, $composer, $changed
                );
            case 7:
                return RoutinesDriverListModuleKt.renderPlaceholderContent(
                        (Modifier) firstArg, (RoutineDriverItemData) secondArg, (String) fourthArg, (Function0) thirdArg,
                        flag, changedFlags, defaultFlags, $composer, $changed
                );
            case 8:
                return SkinHealthModuleKt.forwardListHeaderTitle(
                        (String) fourthArg, (String) secondArg, (String) firstArg, flag, (TextStyle) thirdArg,
                        changedFlags, defaultFlags, $composer, $changed
                );
            case 9:
                return TravelCalendarDayCellKt.invokeTravelCalendarDayCell(
                        (LocalDate) secondArg, (DayCellState) fourthArg, (Function1) thirdArg, (Modifier) firstArg,
                        flag, changedFlags, defaultFlags, $composer, $changed
                );
            // Kinds 10 and 11 call two functions of the same class with the same argument layout.
            // They differ only in whether secondArg is a ListData or a WellBeingCardData.
            case 10:
                return ListItemKt.renderListItem(
                        (ListData) secondArg, flag, (String) fourthArg, (Function0) thirdArg, (Function0) firstArg,
                        changedFlags, defaultFlags, $composer, $changed
                );
            case 11:
                return ListItemKt.renderWellBeingListItem(
                        (WellBeingCardData) secondArg, flag, (String) fourthArg, (Function0) thirdArg, (Function0) firstArg,
                        changedFlags, defaultFlags, $composer, $changed
                );
            case 12:
                return RegistrationFormFieldsKt.renderRegistrationFormFields(
                        (String) fourthArg, (RegistrationViewModel) secondArg, (RegistrationUiState) firstArg, (ScrollState) thirdArg,
                        flag, changedFlags, defaultFlags, $composer, $changed
                );
            case 13:
                return RadarDrawerKt.invokeRadarDrawerHandle(
                        flag, (String) fourthArg, (String) secondArg, (Function1) thirdArg, (Modifier) firstArg,
                        changedFlags, defaultFlags, $composer, $changed
                );
            case 14:
                return RadarMapMenuTooltipKt.tooltipRecomposeContent(
                        flag, (RadarMapMenuTooltipData) secondArg, (Function0) thirdArg, (Function0) fourthArg, (Modifier) firstArg,
                        changedFlags, defaultFlags, $composer, $changed
                );
            case 15:
                return DiagnosticsStyleKt.renderDiagnosticsSection(
                        (String) fourthArg, flag, (Function0) thirdArg, (Modifier) firstArg, (Function2) secondArg,
                        changedFlags, defaultFlags, $composer, $changed
                );
            // Reached for any kind outside 0 to 15, which only the generic constructors can set.
            default:
                return EditorialThumbnailKt.renderEditorialThumbnail(
                        (String) fourthArg, (ContentType) secondArg, (Modifier) firstArg, flag, (Shape) thirdArg,
                        changedFlags, defaultFlags, $composer, $changed
                );
        }
    }
}
