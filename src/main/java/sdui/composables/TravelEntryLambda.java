/*
 * Captures nine arguments and one int of change flags for one of four composable calls, and
 * repeats that call when invoked with a Composer and an Integer. The typed constructors fix kind 2
 * (recommended list) and kind 0 (flight summary body). Kind 1 (radar results bottom sheet) and the
 * DateRangeInputKt branch can only come from the constructor that takes kind as its last
 * parameter; any kind other than 0, 1 or 2 reaches that branch. All slots are typed Object and
 * invoke casts them per kind, so each constructor's placement must match its case.
 */
package sdui.composables;

import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DateRangeInputKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.weather.corgikit.maps.RadarViewModel;
import com.weather.corgikit.sdui.rendernodes.RadarModuleKt;
import com.weather.corgikit.sdui.rendernodes.recommended.RecommendedListModuleKt;
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryStatus;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

import kotlinx.collections.immutable.ImmutableList;

public final class TravelEntryLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and every other value uses
     * the default branch.
     */
    public final int kind;
    public final Object tracker;
    public final Object action;
    public final Object state;
    public final Object primaryText;
    public final Object config;
    public final Object detail;
    public final Object options;
    public final Object resources;
    public final Object items;
    /**
     * Fixed at construction and forwarded unchanged to the target, separately from the int passed
     * to invoke.
     */
    public final int changedFlags;

    /**
     * Kind 2: the view model goes into tracker, and the six Lists into primaryText, config,
     * detail, options, resources and items in that order.
     */
    public TravelEntryLambda(TravelDataEntryViewModel tracker, String action, String state, List primaryText, List config, List detail, List options, List resources, List items, int changedFlags) {
        this.kind = 2;
        this.tracker = tracker;
        this.action = action;
        this.state = state;
        this.primaryText = primaryText;
        this.config = config;
        this.detail = detail;
        this.options = options;
        this.resources = resources;
        this.items = items;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores the given kind without checking it, so the caller must place values of the types the
     * matching case casts to.
     */
    public TravelEntryLambda(Object action, Object state, Object tracker, Object primaryText, Object config, Object detail, Object options, Object resources, Object items, int changedFlags, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
        this.tracker = tracker;
        this.primaryText = primaryText;
        this.config = config;
        this.detail = detail;
        this.options = options;
        this.resources = resources;
        this.items = items;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 0: the TravelFlightEnd goes into options, the status into resources and the Integer
     * into items.
     */
    public TravelEntryLambda(String action, String state, String tracker, TravelFlightEnd options, TravelFlightSummaryStatus resources, String primaryText, String config, Integer items, String detail, int changedFlags) {
        this.kind = 0;
        this.action = action;
        this.state = state;
        this.tracker = tracker;
        this.options = options;
        this.resources = resources;
        this.primaryText = primaryText;
        this.config = config;
        this.items = items;
        this.detail = detail;
        this.changedFlags = changedFlags;
    }

    /**
     * Casts the first argument to Composer, unboxes the second from Integer, and returns the
     * target's result.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Object obj = composer;
        Object obj2 = changedFlags;
        int i = this.kind;
        switch (i) {
            // Reads fields in the kind-0 constructor's parameter order rather than their
            // declaration order.
            case 0: {
                Composer composer2 = (Composer) obj;
                int changed = (Integer) obj2;
                return TravelFlightSummaryKt.renderTravelFlightSummaryBody((String) this.action, (String) this.state, (String) this.tracker, (TravelFlightEnd) this.options, (TravelFlightSummaryStatus) this.resources, (String) this.primaryText, (String) this.config, (Integer) this.items, (String) this.detail, this.changedFlags, composer2, changed);
            }
            // Expects action to hold a Modifier, tracker a BottomSheetScaffoldState and items a
            // RadarViewModel.UiState, placed there through the kind-taking constructor.
            case 1: {
                Composer composer3 = (Composer) obj;
                int changed = (Integer) obj2;
                return RadarModuleKt.RadarResultsBottomSheet$lambda$51((Modifier) this.action, (Function0) this.state, (BottomSheetScaffoldState) this.tracker, (Function0) this.primaryText, (Function0) this.config, (ImmutableList) this.detail, (Function1) this.options, (Function0) this.resources, (RadarViewModel.UiState) this.items, this.changedFlags, composer3, changed);
            }
            // Starts with tracker because that field holds the view model leading the target's
            // parameters.
            case 2: {
                Composer composer4 = (Composer) obj;
                int changed = (Integer) obj2;
                return RecommendedListModuleKt.RecommendedListModule$lambda$8((TravelDataEntryViewModel) this.tracker, (String) this.action, (String) this.state, (List) this.primaryText, (List) this.config, (List) this.detail, (List) this.options, (List) this.resources, (List) this.items, this.changedFlags, composer4, changed);
            }
            // Covers every kind other than 0, 1 or 2; action and state are cast to Long and
            // tracker to Function2.
            default: {
                Composer composer5 = (Composer) obj;
                int changed = (Integer) obj2;
                return DateRangeInputKt.b((Long) this.action, (Long) this.state, (Function2) this.tracker, (CalendarModel) this.primaryText, (IntRange) this.config, (DatePickerFormatter) this.detail, (SelectableDates) this.options, (DatePickerColors) this.resources, (FocusRequester) this.items, this.changedFlags, composer5, changed);
            }
        }
    }
}
