/*
 * Adapts one Kotlin two-argument function type to about thirty unrelated targets and picks the
 * target by the int fixed at construction. Most kinds treat the first argument as a Compose
 * Composer and the second as a boxed Integer, and forward both to a composable helper. Kind 20
 * takes a DpSize and an AdPositionType instead. Kind 23 and every higher or unmatched kind take a
 * DateTimeFormatterBuilder and a String. The caller must pair the kind with matching argument
 * types, because the casts are checked only when invoke runs.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.DpSize;

import com.weather.corgikit.sdui.designlib.navigation.elements.ComposableSingletons$NavBarKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.ComposableSingletons$SearchFieldsKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.HeaderSizes;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.ComposableSingletons$HourlyListModuleKt;
import com.weather.corgikit.sdui.utils.ScreenCategoryKt;
import com.weather.helios.config.AdPositionType;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.helios.ui.ComposableSingletons$AdViewComposeKt;
import com.weather.util.datetime.DateFormatters;

import java.time.format.DateTimeFormatterBuilder;

import kotlin.jvm.functions.Function2;

/**
 * One instance serves one target for its whole life, because kind is final; a caller that needs
 * another target must construct another dispatcher.
 */
public final class SduiComposableDispatcher implements Function2 {
    public final int kind;

    /**
     * Any int is accepted here and nothing checks the range. An out-of-range value is noticed only
     * in invoke, where it falls into the default case.
     */
    public SduiComposableDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Returns whatever the chosen target returns, typed as Object. In the composable kinds a null
     * second argument throws NullPointerException on intValue before the target runs, and a
     * wrongly typed argument throws ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Object result;
        // Each case casts, calls and returns at once, so no case falls through to the next and no
        // work is shared after the switch.
        switch (this.kind) {
            case 0:
                result = ComposableSingletons$ModalKt.modalPreviewSingleton((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 1:
                result = ComposableSingletons$ModalKt.modalContentSingleton((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 2:
                result = ComposableSingletons$NavBarKt.navBarPreview((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 3:
                result = ComposableSingletons$SearchFieldsKt.searchFieldsPreview((Composer) p1, ((Integer) p2).intValue());
                return result;
            // Cases 4 to 10 all pass the same Composer and Integer pair to seven HeaderSizes
            // entries. Renumbering a case would silently change which helper an existing instance
            // calls, because the mapping lives only in these case labels.
            case 4:
                result = HeaderSizes.largeHeaderSizes((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 5:
                result = HeaderSizes.wideHeaderSizes((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 6:
                result = HeaderSizes.mediumHeaderSizes((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 7:
                result = HeaderSizes.narrowHeaderSizes((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 8:
                result = HeaderSizes.slimHeaderSizes((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 9:
                result = HeaderSizes.shortHeaderSizes((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 10:
                result = HeaderSizes.extraWideHeaderSizes((Composer) p1, ((Integer) p2).intValue());
                return result;
            // Cases 11 to 17 send the same Composer and Integer pair to seven HourlyListModule
            // singletons, one per kind.
            case 11:
                result = ComposableSingletons$HourlyListModuleKt.hourlyListHeader((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 12:
                result = ComposableSingletons$HourlyListModuleKt.hourlyListItem((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 13:
                result = ComposableSingletons$HourlyListModuleKt.hourlyListDivider((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 14:
                result = ComposableSingletons$HourlyListModuleKt.hourlyListFooter((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 15:
                result = ComposableSingletons$HourlyListModuleKt.hourlyListLoading((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 16:
                result = ComposableSingletons$HourlyListModuleKt.hourlyListEmpty((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 17:
                result = ComposableSingletons$HourlyListModuleKt.hourlyListError((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 18:
                result = ScreenCategoryKt.drivenScreenWidthDp((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 19:
                result = ScreenCategoryKt.drivenScreenHeightDp((Composer) p1, ((Integer) p2).intValue());
                return result;
            // Kind 20 is the one case below 23 that takes no Composer. The first argument must be
            // a DpSize and the second an AdPositionType.
            case 20:
                result = AdViewComposeKt.updateAdLayout((DpSize) p1, (AdPositionType) p2);
                return result;
            case 21:
                result = ComposableSingletons$AdViewComposeKt.adViewPlaceholder((Composer) p1, ((Integer) p2).intValue());
                return result;
            case 22:
                result = ComposableSingletons$AdViewComposeKt.adViewPreview((Composer) p1, ((Integer) p2).intValue());
                return result;
            // From kind 23 on, the first argument is a DateTimeFormatterBuilder and the second a
            // String. Both are handed unchanged to the DateFormatters.Localized helper for that
            // kind.
            case 23:
                result = DateFormatters.Localized.appendLowerAmPm((DateTimeFormatterBuilder) p1, (String) p2);
                return result;
            case 24:
                result = DateFormatters.Localized.appendShortenedAmPm((DateTimeFormatterBuilder) p1, (String) p2);
                return result;
            case 25:
                result = DateFormatters.Localized.appendLowerAmPmPattern((DateTimeFormatterBuilder) p1, (String) p2);
                return result;
            case 26:
                result = DateFormatters.Localized.appendShortAmPm((DateTimeFormatterBuilder) p1, (String) p2);
                return result;
            case 27:
                result = DateFormatters.Localized.appendLowerAndShortenAmPm((DateTimeFormatterBuilder) p1, (String) p2);
                return result;
            case 28:
                result = DateFormatters.Localized.appendHourAmPm((DateTimeFormatterBuilder) p1, (String) p2);
                return result;
            // Every kind not matched above, such as 29 or -1, ends here. This target is the
            // catch-all, and it receives the same DateTimeFormatterBuilder and String pair as
            // kinds 23 to 28.
            default:
                result = DateFormatters.Localized.appendCapitalizedDay((DateTimeFormatterBuilder) p1, (String) p2);
                return result;
        }
    }
}
