/*
 * Captures one composable call so it can be replayed later through invoke(composer, changed). It
 * stores up to seven untyped argument slots, one boolean, a captured change mask and a defaults
 * mask. The kind field chooses which of twelve targets runs. Each case casts the slots to that
 * target's parameter types and appends this.changed, this.defaults, the composer and the int
 * passed to invoke. The slot a value lands in depends on which constructor filled it, so each kind
 * must be paired with a constructor whose order matches how its case reads the slots. A mismatch
 * compiles, and only fails at invoke time with ClassCastException.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.style.TextAlign;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate;
import com.weather.corgikit.sdui.designlib.navigation.subelements.SubTabKt;
import com.weather.corgikit.sdui.designlib.tooltip.TooltipInfo;
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time;
import com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall.PrecipitationAndSnowfallCarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.radar.LayerChickletRowKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeConditionTilesKt;
import com.weather.corgikit.sdui.rendernodes.travel.TravelCard;
import com.weather.corgikit.sdui.rendernodes.travel.TravelDataEntryModalKt;
import com.weather.corgikit.sdui.rendernodes.travel.TripType;
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel;
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.TravelDateRange;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.TravelDateRangeCalendarKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightCandidatePickerKt;
import com.weather.corgikit.ui.stateless.components.AppButtonKt;
import com.weather.corgikit.ui.stateless.components.AppButtonSize;
import com.weather.corgikit.ui.stateless.components.AppButtonStyle;
import com.weather.util.logging.Logger;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class DeferredComposable implements Function2 {
    /**
     * Selects the target in invoke. Values 3, 6 and 7 are set by dedicated constructors; every
     * other value comes from the caller.
     */
    public final int kind;
    /**
     * The seven Object slots have no fixed meaning; each case decides what type to cast each slot
     * to.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * The change mask captured at construction. It is passed to the target separately from, and in
     * addition to, the changedArg given to invoke.
     */
    public final int changed;
    public final boolean flag;
    /**
     * A defaults mask passed through unchanged to the target, next to changed.
     */
    public final int defaults;
    public final Object sixth;
    public final Object seventh;

    /**
     * Slot order here is first through sixth, then flag, then seventh. Kinds 0, 4 and the default
     * case read the slots in exactly this order.
     */
    public DeferredComposable(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, boolean flag, Object seventh, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flag = flag;
        this.seventh = seventh;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each case declares its own locals with distinct names because every case shares one
        // switch block scope.
        switch (this.kind) {
            // Dialog modal: two DialogModalButton values sit in third and fourth, and the
            // Function1 in seventh comes last, after flag.
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return DialogModalKt.dialogModalRestart((ModalShelfConfig) this.first, (TextTemplate) this.second, (DialogModalButton) this.third, (DialogModalButton) this.fourth, (TextAlign) this.fifth, (PaddingValues) this.sixth, this.flag, (Function1) this.seventh, this.changed, this.defaults, composer, intValue);
            // Carousel header: flag is read after fourth, which matches the String-first
            // constructor. That constructor also requires the title in first.
            case 1:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                return PrecipitationAndSnowfallCarouselModuleKt.carouselHeaderRestart((String) this.first, (Modifier) this.second, (Boolean) this.third, (TooltipInfo) this.fourth, this.flag, (List) this.fifth, (AnalyticsLogger) this.sixth, (Function0) this.seventh, this.changed, this.defaults, composer2, intValue2);
            // Carousel module: flag is read right after second, which matches the constructor that
            // takes flag as its third argument.
            case 2:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                return PrecipitationAndSnowfallCarouselModuleKt.carouselModuleRestart((String) this.first, (Modifier) this.second, this.flag, (SduiNodeDefinition) this.third, (SduiNodeDefinition) this.fourth, (TooltipInfo) this.fifth, (Logger) this.sixth, (AnalyticsLogger) this.seventh, this.changed, this.defaults, composer3, intValue3);
            // Chicklet row: the Function1 comes from seventh but is passed as the third argument.
            // The dedicated constructor that sets kind 3 places it there.
            case 3:
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                return LayerChickletRowKt.layerChickletRowRestart((ImmutableList) this.first, (String) this.second, (Function1) this.seventh, (Function0) this.third, (Modifier) this.fourth, this.flag, (Function0) this.fifth, (Function0) this.sixth, this.changed, this.defaults, composer4, intValue4);
            // Condition tile: six Objects, then flag, then seventh, the same layout as kind 0.
            case 4:
                Composer composer5 = (Composer) composerArg;
                int intValue5 = ((Integer) changedArg).intValue();
                return SuggestedTimeConditionTilesKt.conditionTileRestart((String) this.first, (String) this.second, (String) this.third, (String) this.fourth, (Map) this.fifth, (Modifier) this.sixth, this.flag, (String) this.seventh, this.changed, this.defaults, composer5, intValue5);
            // Travel data entry: flag is read after fifth, which matches the constructor with flag
            // in sixth position.
            case 5:
                Composer composer6 = (Composer) composerArg;
                int intValue6 = ((Integer) changedArg).intValue();
                return TravelDataEntryModalKt.travelDataEntryRestart((TravelDataEntryViewModel) this.first, (AirportModel) this.second, (String) this.third, (Time) this.fourth, (TravelCard) this.fifth, this.flag, (TripType) this.sixth, (Map) this.seventh, this.changed, this.defaults, composer6, intValue6);
            // Date range calendar: only the dedicated constructor below fills these slots with
            // kind 6. It stores the Function1 in seventh, and it is passed fourth here.
            case 6:
                Composer composer7 = (Composer) composerArg;
                int intValue7 = ((Integer) changedArg).intValue();
                return TravelDateRangeCalendarKt.dateRangeCalendarRestart((ImmutableList) this.first, (TravelDateRange) this.second, (LocalDate) this.third, (Function1) this.seventh, (Modifier) this.fourth, (Locale) this.fifth, (YearMonth) this.sixth, this.flag, this.changed, this.defaults, composer7, intValue7);
            // Flight candidate picker: flag is third, and the Function1 from seventh is passed
            // fourth. The dedicated constructor that sets kind 7 builds this layout.
            case 7:
                Composer composer8 = (Composer) composerArg;
                int intValue8 = ((Integer) changedArg).intValue();
                return TravelFlightCandidatePickerKt.flightCandidatePickerRestart((ImmutableList) this.first, (String) this.second, this.flag, (Function1) this.seventh, (Function0) this.third, (Modifier) this.fourth, (String) this.fifth, (ImmutableList) this.sixth, this.changed, this.defaults, composer8, intValue8);
            // App button: the same flag-after-fifth layout as kind 5.
            case 8:
                Composer composer9 = (Composer) composerArg;
                int intValue9 = ((Integer) changedArg).intValue();
                return AppButtonKt.appButtonRestart((String) this.first, (Function0) this.second, (Modifier) this.third, (AppButtonStyle) this.fourth, this.flag, (String) this.fifth, (String) this.sixth, (AppButtonSize) this.seventh, this.changed, this.defaults, composer9, intValue9);
            // Sub tab: the same flag-third layout as kind 2.
            case 9:
                Composer composer10 = (Composer) composerArg;
                int intValue10 = ((Integer) changedArg).intValue();
                return SubTabKt.subTabRestart((Modifier) this.first, (String) this.second, this.flag, (Color) this.third, (Function0) this.fourth, (Color) this.fifth, (Color) this.sixth, (Function1) this.seventh, this.changed, this.defaults, composer10, intValue10);
            // Forwards to CheckboxKt.b using the flag-after-fifth layout.
            case 10:
                Composer composer11 = (Composer) composerArg;
                int intValue11 = ((Integer) changedArg).intValue();
                return CheckboxKt.b((ToggleableState) this.first, (Function0) this.second, (Stroke) this.third, (Stroke) this.fourth, (Modifier) this.fifth, this.flag, (CheckboxColors) this.sixth, (MutableInteractionSource) this.seventh, this.changed, this.defaults, composer11, intValue11);
            // Any kind not listed, including negative values or values above 11, lands here. It
            // forwards to DateRangePickerKt.e using the same layout as kind 0.
            default:
                Composer composer12 = (Composer) composerArg;
                int intValue12 = ((Integer) changedArg).intValue();
                return DateRangePickerKt.e((DateRangePickerState) this.first, (Modifier) this.second, (DatePickerFormatter) this.third, (DatePickerColors) this.fourth, (Function2) this.fifth, (Function2) this.sixth, this.flag, (FocusRequester) this.seventh, this.changed, this.defaults, composer12, intValue12);
        }
    }

    /**
     * Fills the slots first through fifth, then flag, then sixth and seventh. Kinds 5, 8 and 10
     * read the slots in this order.
     */
    public DeferredComposable(Object first, Object second, Object third, Object fourth, Object fifth, boolean flag, Object sixth, Object seventh, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flag = flag;
        this.sixth = sixth;
        this.seventh = seventh;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fills first and second, then flag, then third through seventh. Kinds 2 and 9 read the slots
     * in this order.
     */
    public DeferredComposable(Object first, Object second, boolean flag, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Same order as the constructor above, except that first must be a String and flag comes after
     * fourth. Kind 1 reads the slots in this order.
     */
    public DeferredComposable(String first, Object second, Object third, Object fourth, boolean flag, Object fifth, Object sixth, Object seventh, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Always sets kind 6. The Function1 goes into seventh rather than fourth, so modifier, locale
     * and yearMonth shift into fourth, fifth and sixth. That is the order case 6 reads them back.
     */
    public DeferredComposable(ImmutableList immutableList, TravelDateRange travelDateRange, LocalDate localDate, Function1 function1, Modifier modifier, Locale locale, YearMonth yearMonth, boolean flag, int changed, int defaults) {
        this.kind = 6;
        this.first = immutableList;
        this.second = travelDateRange;
        this.third = localDate;
        this.seventh = function1;
        this.fourth = modifier;
        this.fifth = locale;
        this.sixth = yearMonth;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Always sets kind 3. The Function1 is stored in seventh, and the three Function0 values go
     * into third, fifth and sixth. Case 3 reads them back in that order.
     */
    public DeferredComposable(ImmutableList immutableList, String text, Function1 function1, Function0 function0, Modifier modifier, boolean flag, Function0 secondFunction, Function0 thirdFunction, int changed, int defaults) {
        this.kind = 3;
        this.first = immutableList;
        this.second = text;
        this.seventh = function1;
        this.third = function0;
        this.fourth = modifier;
        this.flag = flag;
        this.fifth = secondFunction;
        this.sixth = thirdFunction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Always sets kind 7. The two ImmutableList values land in first and sixth, and the two
     * Strings in second and fifth. Swapping either pair at the call site would still compile.
     */
    public DeferredComposable(ImmutableList immutableList, String text, boolean flag, Function1 function1, Function0 function0, Modifier modifier, String secondText, ImmutableList secondList, int changed, int defaults) {
        this.kind = 7;
        this.first = immutableList;
        this.second = text;
        this.flag = flag;
        this.seventh = function1;
        this.third = function0;
        this.fourth = modifier;
        this.fifth = secondText;
        this.sixth = secondList;
        this.changed = changed;
        this.defaults = defaults;
    }
}
