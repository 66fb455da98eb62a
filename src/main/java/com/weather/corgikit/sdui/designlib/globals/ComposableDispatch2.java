/*
 * Adapts one two-argument function interface to thirty targets. Twenty-two are composable preview
 * and content bodies that take a Composer and an Integer. One is an ad sizing call that takes a
 * DpSize and an AdPositionType. Seven are localized date formatter steps that take a
 * DateTimeFormatterBuilder and a String. A caller builds an instance with a fixed index and hands
 * it on as a Function2. Each invoke casts both arguments to the types its branch expects and
 * returns the target's result unchanged.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.DpSize;

import com.weather.corgikit.sdui.designlib.navigation.elements.ComposableSingletons$NavBarKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.ComposableSingletons$SearchFieldsKt;
import com.weather.corgikit.sdui.designlib.utils.modules.ComposableSingletons$TabBarHostKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.HeaderSizes;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.ComposableSingletons$HourlyListModuleKt;
import com.weather.helios.config.AdPositionType;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.helios.ui.ComposableSingletons$AdViewComposeKt;
import com.weather.util.datetime.DateFormatters;

import java.time.format.DateTimeFormatterBuilder;

import kotlin.jvm.functions.Function2;

// Runs one of several lambda bodies, picked by dispatchIndex; the last one is the fallback.
public final class ComposableDispatch2 implements Function2 {
    /**
     * Fixed at construction and the only state, so one instance always routes to the same target.
     * Values 0 to 28 hit their own case, while 29, any larger value and any negative value all
     * land on the default branch and call appendYear.
     */
    public final int dispatchIndex;

    /**
     * Accepts any int without checking it, so an out-of-range index shows up only as a call to the
     * default branch, never as an error here.
     */
    public ComposableDispatch2(int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
    }

    /**
     * Casts a and b per branch with no instanceof check. A mismatched pair, such as a Composer
     * sent to a date formatter case, throws ClassCastException at the cast instead of returning. A
     * null argument passes the cast, and what happens next depends on the target.
     */
    @Override
    public final Object invoke(Object a, Object b) {
        switch (dispatchIndex) {
            // Cases 0 to 19, 21 and 22 take the Composer and Integer pair that Compose hands to
            // composable bodies, and they forward the Integer as is.
            case 0:
                return ComposableSingletons$ModalKt.modalApiPreview((Composer) a, (Integer) b);
            case 1:
                return ComposableSingletons$ModalKt.modalPreview((Composer) a, (Integer) b);
            case 2:
                return ComposableSingletons$NavBarKt.NavBarSection((Composer) a, (Integer) b);
            case 3:
                return ComposableSingletons$SearchFieldsKt.searchIconContent((Composer) a, (Integer) b);
            case 4:
                return ComposableSingletons$TabBarHostKt.emptyPreviewContent((Composer) a, (Integer) b);
            case 5:
                return ComposableSingletons$TabBarHostKt.tabBarPreviewContent((Composer) a, (Integer) b);
            // Cases 6 to 12 each return the HeaderSizes value set for one header variant, and the
            // index alone decides which one a caller gets; for example, index 9 always yields
            // shortHeaderSizes.
            case 6:
                return HeaderSizes.wideHeaderSizes((Composer) a, (Integer) b);
            case 7:
                return HeaderSizes.narrowHeaderSizes((Composer) a, (Integer) b);
            case 8:
                return HeaderSizes.mediumHeaderSizes((Composer) a, (Integer) b);
            case 9:
                return HeaderSizes.shortHeaderSizes((Composer) a, (Integer) b);
            case 10:
                return HeaderSizes.mediumShortHeaderSizes((Composer) a, (Integer) b);
            case 11:
                return HeaderSizes.smallHeaderSizes((Composer) a, (Integer) b);
            case 12:
                return HeaderSizes.wideTitleHeaderSizes((Composer) a, (Integer) b);
            case 13:
                return ComposableSingletons$HourlyListModuleKt.shimmerSkeletonPreview((Composer) a, (Integer) b);
            case 14:
                return ComposableSingletons$HourlyListModuleKt.shimmerListPreview((Composer) a, (Integer) b);
            case 15:
                return ComposableSingletons$HourlyListModuleKt.shimmerHeaderPreview((Composer) a, (Integer) b);
            case 16:
                return ComposableSingletons$HourlyListModuleKt.shimmerWidePreview((Composer) a, (Integer) b);
            case 17:
                return ComposableSingletons$HourlyListModuleKt.contentPreview((Composer) a, (Integer) b);
            case 18:
                return ComposableSingletons$HourlyListModuleKt.resourceProviderPreview((Composer) a, (Integer) b);
            case 19:
                return ComposableSingletons$HourlyListModuleKt.loadFailedPreview((Composer) a, (Integer) b);
            // Case 20 is the only branch whose arguments are not a Composer pair. a is cast to
            // DpSize and b to AdPositionType, so the caller must pass those types in that order.
            case 20:
                return AdViewComposeKt.adSizeForPosition((DpSize) a, (AdPositionType) b);
            case 21:
                return ComposableSingletons$AdViewComposeKt.adLoadingContent((Composer) a, (Integer) b);
            case 22:
                return ComposableSingletons$AdViewComposeKt.adPlaceholderContent((Composer) a, (Integer) b);
            // Cases 23 to 28 and the default each pass the builder and the String to a Localized
            // append step and return whatever that step returns.
            case 23:
                return DateFormatters.Localized.appendDayOfWeek((DateTimeFormatterBuilder) a, (String) b);
            case 24:
                return DateFormatters.Localized.appendMonthDay((DateTimeFormatterBuilder) a, (String) b);
            case 25:
                return DateFormatters.Localized.appendShortDate((DateTimeFormatterBuilder) a, (String) b);
            case 26:
                return DateFormatters.Localized.appendLongDate((DateTimeFormatterBuilder) a, (String) b);
            case 27:
                return DateFormatters.Localized.appendTime((DateTimeFormatterBuilder) a, (String) b);
            case 28:
                return DateFormatters.Localized.appendDateTime((DateTimeFormatterBuilder) a, (String) b);
            // Because the fallback is appendYear, an out-of-range index used at a Composer-based
            // call site reaches this branch and fails at the DateTimeFormatterBuilder cast.
            default:
                return DateFormatters.Localized.appendYear((DateTimeFormatterBuilder) a, (String) b);
        }
    }
}
