/*
 * Captures up to eight values at construction and later renders one of four column-scoped
 * composables with them. Each constructor pins caseIndex to its own constant and stores its
 * arguments into generic Object slots. invoke takes the ColumnScope receiver, the Composer and a
 * boxed Integer, casts each slot back to the type that constructor accepted, and calls the
 * matching target. Slot names only mark storage: a target receives the slots in that constructor's
 * parameter order, not in slot numbering.
 */
package app.compose.wrappers;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.maps.config.Legend;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.places.EditPlacesKt;
import com.weather.corgikit.sdui.designlib.places.PlacesViewModel;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityVariant;
import com.weather.corgikit.sdui.rendernodes.activityhub.WeatherForYourLifeModalKt;
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionOfferingsUiState;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.upsells.PremiumUpsellsModuleKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;

// Column-scoped composable content; caseIndex selects which content function receives the captured values.
public final class ColumnScopeContent implements Function3 {

    /**
     * Set only by the constructors (2, 0, 1 and 3 in declaration order), so the constructor a
     * caller picks decides the target.
     */
    public final int caseIndex;

    /**
     * Slot types differ per case: firstArg is an ImmutableList in case 0, a Modifier in case 1, an
     * AnalyticsLogger in case 2 and a SubscriptionOfferingsUiState in case 3.
     */
    public final Object firstArg;

    public final Object secondArg;

    public final Object thirdArg;

    public final Object fourthArg;

    public final Object fifthArg;

    public final Object sixthArg;

    public final Object seventhArg;

    public final Object eighthArg;

    /**
     * Example of the ordering rule: the Function0 passed first here is stored in eighthArg and
     * handed first to invokeModalScaffoldContent.
     */
    public ColumnScopeContent(Function0 eighthArg, ActivityVariant secondArg, PagerState thirdArg, CoroutineScope fifthArg, AnalyticsLogger firstArg, Navigation sixthArg, List fourthArg, MutableState seventhArg) {
        this.caseIndex = 2;
        this.eighthArg = eighthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
        this.firstArg = firstArg;
        this.sixthArg = sixthArg;
        this.fourthArg = fourthArg;
        this.seventhArg = seventhArg;
    }

    /**
     * Here secondArg precedes firstArg and fifthArg precedes fourthArg, matching the argument
     * order of turbulenceDetailContentSlot.
     */
    public ColumnScopeContent(String secondArg, ImmutableList firstArg, String thirdArg, String fifthArg, List fourthArg, Legend sixthArg, Integer seventhArg, Function0 eighthArg) {
        this.caseIndex = 0;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
        this.fourthArg = fourthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.eighthArg = eighthArg;
    }

    /**
     * The only constructor that fills the slots in numeric order.
     */
    public ColumnScopeContent(Modifier firstArg, String secondArg, String thirdArg, Modal fourthArg, String fifthArg, String sixthArg, PlacesViewModel seventhArg, String eighthArg) {
        this.caseIndex = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.eighthArg = eighthArg;
    }

    /**
     * Three Function0 values land in eighthArg, fourthArg and seventhArg; swapping two at a call
     * site compiles because they share a type, yet hands the wrong callback to the target.
     */
    public ColumnScopeContent(String secondArg, String thirdArg, String fifthArg, SubscriptionOfferingsUiState firstArg, Function0 eighthArg, Function0 fourthArg, String sixthArg, Function0 seventhArg) {
        this.caseIndex = 3;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
        this.firstArg = firstArg;
        this.eighthArg = eighthArg;
        this.fourthArg = fourthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
    }

    /**
     * A null third argument throws NullPointerException when unboxed, and a receiver or composer
     * of another type throws ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object arg1, Object arg2) {
        // The casts match because each constructor is the sole writer for its case number; a new
        // constructor that reused a number with other slot types would fail here at invoke time,
        // not at compile time.
        switch (this.caseIndex) {
            case 0:
                return ChicletDetailSheetsKt.turbulenceDetailContentSlot((String) this.secondArg, (ImmutableList) this.firstArg, (String) this.thirdArg, (String) this.fifthArg, (List) this.fourthArg, (Legend) this.sixthArg, (Integer) this.seventhArg, (Function0) this.eighthArg, (ColumnScope) receiver, (Composer) arg1, ((Integer) arg2).intValue());
            case 1:
                return EditPlacesKt.premiumOverlayModal((Modifier) this.firstArg, (String) this.secondArg, (String) this.thirdArg, (Modal) this.fourthArg, (String) this.fifthArg, (String) this.sixthArg, (PlacesViewModel) this.seventhArg, (String) this.eighthArg, (ColumnScope) receiver, (Composer) arg1, ((Integer) arg2).intValue());
            case 2:
                return WeatherForYourLifeModalKt.invokeModalScaffoldContent((Function0) this.eighthArg, (ActivityVariant) this.secondArg, (PagerState) this.thirdArg, (CoroutineScope) this.fifthArg, (AnalyticsLogger) this.firstArg, (Navigation) this.sixthArg, (List) this.fourthArg, (MutableState) this.seventhArg, (ColumnScope) receiver, (Composer) arg1, ((Integer) arg2).intValue());
            // Only the constructor that sets caseIndex 3 reaches this branch.
            default:
                return PremiumUpsellsModuleKt.renderPremiumUpsellsContentModal((String) this.secondArg, (String) this.thirdArg, (String) this.fifthArg, (SubscriptionOfferingsUiState) this.firstArg, (Function0) this.eighthArg, (Function0) this.fourthArg, (String) this.sixthArg, (Function0) this.seventhArg, (ColumnScope) receiver, (Composer) arg1, ((Integer) arg2).intValue());
        }
    }
}
