/*
 * Captures a full argument list for one of three composable calls and replays it when invoked with
 * a Composer and an Integer. Each constructor fixes mode and spreads its arguments over the shared
 * slots first to ninth, plus text, flag and three ints. invoke casts the slots back according to
 * mode: mode 0 drives HourlyListModuleKt.hourlyListContent, mode 1
 * SubscriptionsScreenKt.subscriptionsScreenUpdate, and any other mode
 * ToggleListItemKt.renderToggleListItem. Because the slot layout differs per constructor, the
 * casts in each branch must mirror the assignments in the matching constructor exactly.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig;
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemKt;
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemStyle;
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenData;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenKt;
import com.weather.util.datetime.TimeFormatProvider;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;

public final class HourlyItemContent implements Function2 {
    /**
     * Assigned only by the constructors, as 0, 1 or 2; mode 2 reaches the default branch.
     */
    public final int mode;
    /**
     * The slots hold different types per mode. For example, first carries the second String in
     * mode 0, the SubscriptionsScreenData in mode 1 and the ToggleConfig in mode 2.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    /**
     * Every constructor fills this from a String parameter, and every branch passes it as the
     * call's text argument.
     */
    public final String text;
    public final boolean flag;
    public final Object eighth;
    public final Object ninth;
    /**
     * In every mode, changed, changedExtra and defaults are passed in that order, ahead of the
     * call's own Composer and Integer.
     */
    public final int changed;
    public final int changedExtra;
    public final int defaults;

    /**
     * Mode 0 stores secondText in first rather than in a later slot, and items in second. invoke
     * reads first back as a String in the seventh argument position, which restores the
     * constructor's parameter order.
     */
    public HourlyItemContent(String text, List items, SduiNodeDefinition nodeDefinition, ImmutableList firstList, ImmutableList secondList, boolean flag, String secondText, TimeFormatProvider timeFormatProvider, Logger logger, AnalyticsLogger analyticsLogger, StaticAssetsActionsRepo staticAssetsActionsRepo, int changed, int changedExtra, int defaults) {
        this.mode = 0;
        this.text = text;
        this.second = items;
        this.third = nodeDefinition;
        this.fourth = firstList;
        this.fifth = secondList;
        this.flag = flag;
        this.first = secondText;
        this.sixth = timeFormatProvider;
        this.seventh = logger;
        this.eighth = analyticsLogger;
        this.ninth = staticAssetsActionsRepo;
        this.changed = changed;
        this.changedExtra = changedExtra;
        this.defaults = defaults;
    }

    /**
     * Mode 1 keeps its arguments in parameter order across first to ninth, with text and flag in
     * their own fields. Every callback and content lambda is stored without being called.
     */
    public HourlyItemContent(SubscriptionsScreenData subscriptionsScreenData, String text, Function1 firstCallback, Function0 firstAction, Function1 secondCallback, Function0 secondAction, Modifier modifier, boolean flag, Function0 thirdAction, Function2 firstContent, Function2 secondContent, int changed, int changedExtra, int defaults) {
        this.mode = 1;
        this.first = subscriptionsScreenData;
        this.text = text;
        this.second = firstCallback;
        this.third = firstAction;
        this.fourth = secondCallback;
        this.fifth = secondAction;
        this.sixth = modifier;
        this.flag = flag;
        this.seventh = thirdAction;
        this.eighth = firstContent;
        this.ninth = secondContent;
        this.changed = changed;
        this.changedExtra = changedExtra;
        this.defaults = defaults;
    }

    /**
     * Mode 2 also follows parameter order: the two maps go to fifth and sixth, the style to
     * seventh, and the toggle and click handlers to eighth and ninth.
     */
    public HourlyItemContent(ToggleConfig toggleConfig, ResourceProvider resourceProvider, Modifier modifier, Shape shape, ImmutableMap firstMap, ImmutableMap secondMap, ToggleListItemStyle toggleListItemStyle, String text, boolean flag, Function1 onToggle, Function0 onClick, int changed, int changedExtra, int defaults) {
        this.mode = 2;
        this.first = toggleConfig;
        this.second = resourceProvider;
        this.third = modifier;
        this.fourth = shape;
        this.fifth = firstMap;
        this.sixth = secondMap;
        this.seventh = toggleListItemStyle;
        this.text = text;
        this.flag = flag;
        this.eighth = onToggle;
        this.ninth = onClick;
        this.changed = changed;
        this.changedExtra = changedExtra;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A slot holding an unexpected type throws ClassCastException only when its branch runs,
        // not when the instance is built.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Arguments reach hourlyListContent in the same order the mode 0 constructor
                // received them.
                return HourlyListModuleKt.hourlyListContent(this.text, (List) this.second, (SduiNodeDefinition) this.third, (ImmutableList) this.fourth, (ImmutableList) this.fifth, this.flag, (String) this.first, (TimeFormatProvider) this.sixth, (Logger) this.seventh, (AnalyticsLogger) this.eighth, (StaticAssetsActionsRepo) this.ninth, this.changed, this.changedExtra, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                SubscriptionsScreenData subscriptionsScreenData = (SubscriptionsScreenData) this.first;
                // The slot casts here match the mode 1 constructor one for one, from the two
                // Function1 callbacks to the two Function2 content slots.
                return SubscriptionsScreenKt.subscriptionsScreenUpdate(subscriptionsScreenData, this.text, (Function1) this.second, (Function0) this.third, (Function1) this.fourth, (Function0) this.fifth, (Modifier) this.sixth, this.flag, (Function0) this.seventh, (Function2) this.eighth, (Function2) this.ninth, this.changed, this.changedExtra, this.defaults, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                ToggleConfig toggleConfig = (ToggleConfig) this.first;
                ResourceProvider resourceProvider = (ResourceProvider) this.second;
                Modifier modifier = (Modifier) this.third;
                // The toggle and click handlers come after text and flag, which matches the mode 2
                // constructor's order.
                return ToggleListItemKt.renderToggleListItem(toggleConfig, resourceProvider, modifier, (Shape) this.fourth, (ImmutableMap) this.fifth, (ImmutableMap) this.sixth, (ToggleListItemStyle) this.seventh, this.text, this.flag, (Function1) this.eighth, (Function0) this.ninth, this.changed, this.changedExtra, this.defaults, composer3, intValue3);
        }
    }
}
