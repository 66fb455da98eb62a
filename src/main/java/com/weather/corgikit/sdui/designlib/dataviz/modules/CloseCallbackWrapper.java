/*
 * Holds the arguments for a zero-argument callback of two unrelated shapes in one set of Object
 * fields, and the constructor used decides the shape. The first constructor records kind 0 with a
 * pager state, list, analytics logger, two strings, an index and navigation, all for
 * SunMoonGraphKt.b. The second records kind 1 with three Longs, an IntRange, an index,
 * SelectableDates and a Locale, all for DateRangePickerKt.d. invoke casts the Object fields back
 * to the types their constructor stored and makes the call, returning its result.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.SelectableDates;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

import kotlinx.collections.immutable.ImmutableList;

public final class CloseCallbackWrapper implements Function0 {

    // Selects which function invoke() calls
    public final int kind;
    /**
     * These Object-typed fields are shared by both shapes. In kind 1, pagerState, items and logger
     * carry the three Longs, title carries the IntRange, subtitle the SelectableDates and
     * navigation the Locale.
     */
    public final Object pagerState;
    public final Object items;
    public final Object logger;
    public final Object title;
    public final Object subtitle;
    public final int index;
    public final Object navigation;

    public CloseCallbackWrapper(PagerState pagerState, ImmutableList immutableList, AnalyticsLogger analyticsLogger, String title, String subtitle, int index, Navigation navigation) {
        this.kind = 0;
        this.pagerState = pagerState;
        this.items = immutableList;
        this.logger = analyticsLogger;
        this.title = title;
        this.subtitle = subtitle;
        this.index = index;
        this.navigation = navigation;
    }

    public CloseCallbackWrapper(Long first, Long second, Long third, IntRange intRange, int index, SelectableDates selectableDates, Locale locale) {
        this.kind = 1;
        this.pagerState = first;
        this.items = second;
        this.logger = third;
        this.title = intRange;
        this.index = index;
        this.subtitle = selectableDates;
        this.navigation = locale;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The casts below hold only because kind is fixed by the same constructor that filled the
        // fields. kind is final and set nowhere else, so the pairing cannot drift.
        switch (this.kind) {
            case 0:
                PagerState pagerState = (PagerState) this.pagerState;
                ImmutableList immutableList = (ImmutableList) this.items;
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.logger;
                String title = (String) this.title;
                String subtitle = (String) this.subtitle;
                Navigation navigation = (Navigation) this.navigation;
                return SunMoonGraphKt.b(pagerState, immutableList, analyticsLogger, title, subtitle, this.index, navigation);
            default:
                Long first = (Long) this.pagerState;
                Long second = (Long) this.items;
                Long third = (Long) this.logger;
                IntRange intRange = (IntRange) this.title;
                SelectableDates selectableDates = (SelectableDates) this.subtitle;
                Locale locale = (Locale) this.navigation;
                return DateRangePickerKt.d(first, second, third, intRange, this.index, selectableDates, locale);
        }
    }
}
