/*
 * Captures the arguments of ten different composable calls in one Kotlin two-argument function, so
 * each call can be run again later with a Composer and an int. Each constructor stores its eight
 * object and boolean arguments in shared slots and sets kind. Invoke switches on kind, casts every
 * slot back and calls the matching helper, appending changed, changedNext, the Composer and the
 * unboxed Integer. The slot a constructor writes must be the slot invoke reads for that kind,
 * because the fields are untyped and a mismatch shows up only as a ClassCastException at call
 * time.
 */
package app.compose;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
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
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalButton;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalKt;
import com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall.PrecipitationAndSnowfallCarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeConditionTilesKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.TravelDateRange;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.TravelDateRangeCalendarKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightCandidatePickerKt;
import com.weather.corgikit.ui.impl.radar.RadarHost;
import com.weather.corgikit.ui.impl.radar.RadarPlacement;
import com.weather.corgikit.ui.impl.radar.RadarRouteKt;
import com.weather.corgikit.ui.impl.radar.RadarSideCardState;
import com.weather.corgikit.ui.stateless.components.AppButtonKt;
import com.weather.corgikit.ui.stateless.components.AppButtonSize;
import com.weather.corgikit.ui.stateless.components.AppButtonStyle;
import com.weather.corgikit.ui.stateless.components.AppChipKt;
import com.weather.util.logging.Logger;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Every field is final, so a thunk replays exactly the values it was built with on every invoke
 * call.
 */
public final class ComposeContentThunk implements Function2 {
    /**
     * Set only by the constructors: 0 sub tab, 1 dialog modal, 2 precipitation carousel, 3
     * suggested-time tiles, 4 date-range calendar, 5 flight picker, 6 radar route, 7 app button, 8
     * app chip, 9 checkbox.
     */
    public final int kind;
    public final Object modifier; // Modifier, or ModalShelfConfig for the dialog modal
    /**
     * Slots first to sixth hold whatever each constructor puts in them, so one slot may be a
     * String for one kind and a Color, list or function for another, and they are only meaningful
     * through the casts in invoke.
     */
    public final Object first;
    public final Object flag_placeholder_unused_guard = null;
    /**
     * Holds the one boolean argument of every wrapped call, passed back in the same parameter
     * position it came from.
     */
    public final boolean flag;
    public final Object second;
    public final Object fifth;
    public final Object third;
    public final Object fourth;
    public final Object sixth;
    /**
     * Together with changedNext, holds the two trailing int arguments of each call, kept untouched
     * and forwarded just before the Composer.
     */
    public final int changed;
    public final int changedNext;

    // Thunk constructor for SubTabKt
    public ComposeContentThunk(Modifier modifier, String str, boolean z, Color color,
            Function0 function0, Color color2, Color color3, Function1 function1, int i, int i2) {
        // The arguments fill the slots modifier, first, flag, second, fifth, third, fourth and
        // sixth, and kind 0 in invoke reads them back in that order. For example, the second Color
        // goes to third and the Function0 to fifth.
        this.kind = 0;
        this.modifier = modifier;
        this.first = str;
        this.flag = z;
        this.second = color;
        this.fifth = function0;
        this.third = color2;
        this.fourth = color3;
        this.sixth = function1;
        this.changed = i;
        this.changedNext = i2;
    }

    // Thunk constructor for CheckboxKt
    public ComposeContentThunk(ToggleableState toggleableState, Function0 function0, Stroke stroke,
            Stroke stroke2, Modifier modifier, boolean z, CheckboxColors checkboxColors,
            MutableInteractionSource mutableInteractionSource, int i, int i2) {
        // Kind 9 has no case of its own in invoke and is served by the default branch, with the
        // toggle state in first and the callback in fifth.
        this.kind = 9;
        this.first = toggleableState;
        this.fifth = function0;
        this.second = stroke;
        this.third = stroke2;
        this.modifier = modifier;
        this.flag = z;
        this.fourth = checkboxColors;
        this.sixth = mutableInteractionSource;
        this.changed = i;
        this.changedNext = i2;
    }

    // Thunk constructor for DialogModalKt
    public ComposeContentThunk(ModalShelfConfig modalShelfConfig, TextTemplate textTemplate,
            DialogModalButton dialogModalButton, DialogModalButton dialogModalButton2, TextAlign textAlign,
            PaddingValues paddingValues, boolean z, Function1 function1, int i, int i2) {
        this.kind = 1;
        // Here the modifier slot carries the ModalShelfConfig, and kind 1 in invoke casts it back
        // to ModalShelfConfig, not Modifier.
        this.modifier = modalShelfConfig;
        this.first = textTemplate;
        this.second = dialogModalButton;
        this.third = dialogModalButton2;
        this.fourth = textAlign;
        this.fifth = paddingValues;
        this.flag = z;
        this.sixth = function1;
        this.changed = i;
        this.changedNext = i2;
    }

    // Thunk constructor for RadarRouteKt
    public ComposeContentThunk(RadarHost radarHost, RadarPlacement radarPlacement, Function0 function0,
            Function1 function1, Modifier modifier, boolean z, RadarSideCardState radarSideCardState,
            Function0 function02, int i, int i2) {
        // The two Function0 arguments are split between fifth and fourth, and invoke keeps the
        // split so the first stays before the Function1 and the second follows the
        // RadarSideCardState.
        this.kind = 6;
        this.first = radarHost;
        this.second = radarPlacement;
        this.fifth = function0;
        this.sixth = function1;
        this.modifier = modifier;
        this.flag = z;
        this.third = radarSideCardState;
        this.fourth = function02;
        this.changed = i;
        this.changedNext = i2;
    }

    // Thunk constructor for PrecipitationAndSnowfallCarouselModuleKt
    public ComposeContentThunk(String str, Modifier modifier, boolean z, SduiNodeDefinition sduiNodeDefinition,
            SduiNodeDefinition sduiNodeDefinition2, TooltipInfo tooltipInfo, Logger logger,
            AnalyticsLogger analyticsLogger, int i, int i2) {
        // Logger and AnalyticsLogger land in fifth and sixth and are passed last among the
        // captured values, right before changed and changedNext.
        this.kind = 2;
        this.first = str;
        this.modifier = modifier;
        this.flag = z;
        this.second = sduiNodeDefinition;
        this.third = sduiNodeDefinition2;
        this.fourth = tooltipInfo;
        this.fifth = logger;
        this.sixth = analyticsLogger;
        this.changed = i;
        this.changedNext = i2;
    }

    // Thunk constructor for SuggestedTimeConditionTilesKt
    public ComposeContentThunk(String str, String str2, String str3, String str4, Map map,
            Modifier modifier, boolean z, String str5, int i, int i2) {
        // Five Strings share first, second, third, fourth and sixth, so swapping two of these
        // slots would still compile and run while feeding the wrong text to the tiles, and only
        // the invoke order guards against it.
        this.kind = 3;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
        this.fifth = map;
        this.modifier = modifier;
        this.flag = z;
        this.sixth = str5;
        this.changed = i;
        this.changedNext = i2;
    }

    // Thunk constructor for TravelDateRangeCalendarKt
    public ComposeContentThunk(ImmutableList immutableList, TravelDateRange travelDateRange,
            LocalDate localDate, Function1 function1, Modifier modifier, Locale locale, YearMonth yearMonth,
            boolean z, int i, int i2) {
        // The Function1 goes to sixth while Locale and YearMonth take fourth and fifth, and kind 4
        // in invoke passes sixth before fourth to restore the original order.
        this.kind = 4;
        this.first = immutableList;
        this.second = travelDateRange;
        this.third = localDate;
        this.sixth = function1;
        this.modifier = modifier;
        this.fourth = locale;
        this.fifth = yearMonth;
        this.flag = z;
        this.changed = i;
        this.changedNext = i2;
    }

    // Thunk constructor for AppButtonKt
    public ComposeContentThunk(String str, Function0 function0, Modifier modifier,
            AppButtonStyle appButtonStyle, boolean z, String str2, String str3, AppButtonSize appButtonSize, int i, int i2) {
        // The callback is kept in fifth and the size in sixth, and kind 7 in invoke passes them as
        // the second and eighth arguments, matching this constructor.
        this.kind = 7;
        this.first = str;
        this.fifth = function0;
        this.modifier = modifier;
        this.second = appButtonStyle;
        this.flag = z;
        this.third = str2;
        this.fourth = str3;
        this.sixth = appButtonSize;
        this.changed = i;
        this.changedNext = i2;
    }

    // Thunk constructor for TravelFlightCandidatePickerKt
    public ComposeContentThunk(ImmutableList immutableList, String str, boolean z,
            Function1 function1, Function0 function0, Modifier modifier, String str2, ImmutableList immutableList2,
            int i, int i2) {
        this.kind = 5;
        // Unlike the other kinds, the leading list goes to second and the String to first, so kind
        // 5 in invoke passes second before first to keep the original order.
        this.second = immutableList;
        this.first = str;
        this.flag = z;
        this.sixth = function1;
        this.fifth = function0;
        this.modifier = modifier;
        this.third = str2;
        this.fourth = immutableList2;
        this.changed = i;
        this.changedNext = i2;
    }

    // Thunk constructor for AppChipKt
    public ComposeContentThunk(String str, boolean z, Function0 function0, String str2,
            Modifier modifier, Integer num, String str3, String str4, int i, int i2) {
        this.kind = 8;
        this.first = str;
        this.flag = z;
        this.fifth = function0;
        this.second = str2;
        this.modifier = modifier;
        // The Integer stays boxed in third and is cast back to Integer without unboxing, so a null
        // is passed through as it is.
        this.third = num;
        this.fourth = str3;
        this.sixth = str4;
        this.changed = i;
        this.changedNext = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Composer and the second is unboxed with intValue, so a
        // null or non-Integer second argument throws before any helper runs.
        switch (this.kind) {
            case 0:
                return SubTabKt.recomposeSubTab((Modifier) this.modifier, (String) this.first, this.flag, (Color) this.second, (Function0) this.fifth,
                        (Color) this.third, (Color) this.fourth, (Function1) this.sixth, this.changed, this.changedNext, (Composer) obj,
                        ((Integer) obj2).intValue());
            case 1:
                return DialogModalKt.recomposeDialogModal((ModalShelfConfig) this.modifier, (TextTemplate) this.first,
                        (DialogModalButton) this.second, (DialogModalButton) this.third, (TextAlign) this.fourth,
                        (PaddingValues) this.fifth, this.flag, (Function1) this.sixth, this.changed, this.changedNext,
                        (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return PrecipitationAndSnowfallCarouselModuleKt.recomposeCarouselModule((String) this.first, (Modifier) this.modifier, this.flag,
                        (SduiNodeDefinition) this.second, (SduiNodeDefinition) this.third, (TooltipInfo) this.fourth,
                        (Logger) this.fifth, (AnalyticsLogger) this.sixth, this.changed, this.changedNext, (Composer) obj,
                        ((Integer) obj2).intValue());
            case 3:
                return SuggestedTimeConditionTilesKt.recomposeConditionTiles((String) this.first, (String) this.second, (String) this.third,
                        (String) this.fourth, (Map) this.fifth, (Modifier) this.modifier, this.flag, (String) this.sixth,
                        this.changed, this.changedNext, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return TravelDateRangeCalendarKt.recomposeCalendar((ImmutableList) this.first, (TravelDateRange) this.second,
                        (LocalDate) this.third, (Function1) this.sixth, (Modifier) this.modifier, (Locale) this.fourth,
                        (YearMonth) this.fifth, this.flag, this.changed, this.changedNext, (Composer) obj,
                        ((Integer) obj2).intValue());
            case 5:
                return TravelFlightCandidatePickerKt.recomposeCandidatePicker((ImmutableList) this.second, (String) this.first, this.flag,
                        (Function1) this.sixth, (Function0) this.fifth, (Modifier) this.modifier, (String) this.third,
                        (ImmutableList) this.fourth, this.changed, this.changedNext, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return RadarRouteKt.recomposeRadarRoute((RadarHost) this.first, (RadarPlacement) this.second, (Function0) this.fifth,
                        (Function1) this.sixth, (Modifier) this.modifier, this.flag, (RadarSideCardState) this.third,
                        (Function0) this.fourth, this.changed, this.changedNext, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return AppButtonKt.recomposeAppButton((String) this.first, (Function0) this.fifth, (Modifier) this.modifier,
                        (AppButtonStyle) this.second, this.flag, (String) this.third, (String) this.fourth,
                        (AppButtonSize) this.sixth, this.changed, this.changedNext, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return AppChipKt.recomposeAppChip((String) this.first, this.flag, (Function0) this.fifth, (String) this.second,
                        (Modifier) this.modifier, (Integer) this.third, (String) this.fourth, (String) this.sixth,
                        this.changed, this.changedNext, (Composer) obj, ((Integer) obj2).intValue());
            // Any kind outside 0 to 8 lands here, and since only the checkbox constructor sets
            // such a value (9), this branch serves only that constructor.
            default:
                return CheckboxKt.b((ToggleableState) this.first, (Function0) this.fifth, (Stroke) this.second,
                        (Stroke) this.third, (Modifier) this.modifier, this.flag, (CheckboxColors) this.fourth,
                        (MutableInteractionSource) this.sixth, this.changed, this.changedNext, (Composer) obj,
                        ((Integer) obj2).intValue());
        }
    }
}
