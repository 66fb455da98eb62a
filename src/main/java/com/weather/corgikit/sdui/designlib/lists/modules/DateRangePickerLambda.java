/*
 * Wraps one of three composable calls as a Kotlin Function2 that Compose can invoke later with a
 * Composer and an int. Each constructor fixes the variant and fills the ten shared Object slots
 * and changed with its own arguments. When called, invoke casts the slots back in the order that
 * variant's target expects and appends its two arguments. Because a slot holds a different type in
 * each variant, a constructor's slot assignments and its branch in invoke must be edited together.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext;
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionOfferingsUiState;
import com.weather.corgikit.sdui.rendernodes.upsells.PremiumUpsellsModuleKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class DateRangePickerLambda implements Function2 {
    // Selects the function that invoke delegates to.
    public final int variant;
    /**
     * The slots are typed Object so each variant can store its own kinds of values in them; for
     * example firstValue holds a LazyListState in the date range variant but a Function0 in the
     * other two.
     */
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    public final Object fourthValue;
    public final Object fifthValue;
    public final Object sixthValue;
    public final Object seventhValue;
    public final Object eighthValue;
    public final Object ninthValue;
    public final Object tenthValue;
    /**
     * Captured int passed unchanged to the target just before the Composer; it is separate from
     * the int that invoke receives as p2.
     */
    public final int changed;

    /**
     * Builds the date range variant, placing the arguments in firstValue through tenthValue in
     * declaration order so invoke can hand them to DateRangePickerKt.b in the same order.
     */
    public DateRangePickerLambda(LazyListState lazyListState, Long startDateMillis, Long endDateMillis, Function2 function2, Function1 function1, CalendarModel calendarModel, IntRange intRange, DatePickerFormatter datePickerFormatter, SelectableDates selectableDates, DatePickerColors datePickerColors, int changed) {
        this.variant = 2;
        this.firstValue = lazyListState;
        this.secondValue = startDateMillis;
        this.thirdValue = endDateMillis;
        this.fourthValue = function2;
        this.fifthValue = function1;
        this.sixthValue = calendarModel;
        this.seventhValue = intRange;
        this.eighthValue = datePickerFormatter;
        this.ninthValue = selectableDates;
        this.tenthValue = datePickerColors;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Only the three constructors set variant, to 0, 1 or 2, so the default branch is reached
        // just for the date range variant.
        switch (this.variant) {
            case 0:
                // Slot order differs from argument order here: the two strings in seventhValue and
                // eighthValue go fourth and fifth, and the two Function2 values in fourthValue and
                // tenthValue come after the SearchContext. A mismatched cast throws
                // ClassCastException only when invoke runs, not when the object is built.
                return LocationSearchKt.searchResultsContent((Function0) this.firstValue, (Function0) this.secondValue, (Function0) this.thirdValue, (String) this.seventhValue, (String) this.eighthValue, (SearchContext) this.ninthValue, (Function2) this.fourthValue, (Function2) this.tenthValue, (Function0) this.fifthValue, (Function0) this.sixthValue, this.changed, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                // The six strings sit in scattered slots, so swapping two of them would pass no
                // cast check but would silently send the wrong text; for instance the
                // constructor's first string is kept in seventhValue and must stay the first
                // argument here.
                return PremiumUpsellsModuleKt.premiumUpsellsContent((String) this.seventhValue, (String) this.eighthValue, (String) this.fourthValue, (String) this.sixthValue, (String) this.ninthValue, (String) this.fifthValue, (SubscriptionOfferingsUiState) this.tenthValue, (Function0) this.firstValue, (Function0) this.secondValue, (Function0) this.thirdValue, this.changed, (Composer) p1, ((Integer) p2).intValue());
            default:
                // p2 is unboxed with intValue, so a null p2 throws NullPointerException before the
                // target runs.
                return DateRangePickerKt.b((LazyListState) this.firstValue, (Long) this.secondValue, (Long) this.thirdValue, (Function2) this.fourthValue, (Function1) this.fifthValue, (CalendarModel) this.sixthValue, (IntRange) this.seventhValue, (DatePickerFormatter) this.eighthValue, (SelectableDates) this.ninthValue, (DatePickerColors) this.tenthValue, this.changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    public DateRangePickerLambda(String text, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, SubscriptionOfferingsUiState subscriptionOfferingsUiState, Function0 function0, Function0 secondFunction0, Function0 thirdFunction0, int changed) {
        this.variant = 1;
        this.seventhValue = text;
        this.eighthValue = secondText;
        this.fourthValue = thirdText;
        this.sixthValue = fourthText;
        this.ninthValue = fifthText;
        this.fifthValue = sixthText;
        this.tenthValue = subscriptionOfferingsUiState;
        this.firstValue = function0;
        this.secondValue = secondFunction0;
        this.thirdValue = thirdFunction0;
        this.changed = changed;
    }

    public DateRangePickerLambda(Function0 function0, Function0 secondFunction0, Function0 thirdFunction0, String text, String secondText, SearchContext searchContext, Function2 function2, Function2 secondFunction2, Function0 fourthFunction0, Function0 fifthFunction0, int changed) {
        this.variant = 0;
        this.firstValue = function0;
        this.secondValue = secondFunction0;
        this.thirdValue = thirdFunction0;
        this.seventhValue = text;
        this.eighthValue = secondText;
        this.ninthValue = searchContext;
        this.fourthValue = function2;
        this.tenthValue = secondFunction2;
        this.fifthValue = fourthFunction0;
        this.sixthValue = fifthFunction0;
        this.changed = changed;
    }
}
