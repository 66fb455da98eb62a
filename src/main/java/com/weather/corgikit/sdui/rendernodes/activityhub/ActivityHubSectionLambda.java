/*
 * Stores the inputs of an activity driver section or a skin health module so Compose can invoke
 * them later with a Composer and an int. Two constructors fill the same fields with different
 * meanings. The first, used with selectors 0 and 1, puts lists, booleans, navigation and loggers
 * into the Object fields. The second fixes selector 2 and puts a SkinHealthViewModel.UI, a
 * ResourceProvider and plain strings there. invoke casts each Object field back to the type its
 * selector's constructor stored, so a field's runtime type is known only together with the
 * selector.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

import unnamed.SkinHealthViewModel;

public final class ActivityHubSectionLambda implements Function2 {
    // Chooses which composable body this lambda dispatches to; the Object fields hold different types per selector.
    public final int selector;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final boolean enabled;
    /**
     * Under selectors 0 and 1 these hold ImmutableLists; under selector 2 they hold the UI state
     * and the resource provider, in that order.
     */
    public final Object itemsA;
    public final Object itemsB;
    /**
     * Despite the names, flagA through analyticsLogger hold a Boolean, Boolean, Navigation, Logger
     * and AnalyticsLogger for selectors 0 and 1, but five Strings for selector 2.
     */
    public final Object flagA;
    public final Object flagB;
    public final Object navigation;
    public final Object logger;
    public final Object analyticsLogger;
    public final int spacing;
    public final int padding;
    public final int extra;

    @Override
    public Object invoke(Object o1, Object o2) {
        switch (this.selector) {
            case 0:
                // Selectors 0 and 1 pass the same arguments in the same order and differ only in
                // the target function.
                return ActivityHubDriverModuleKt.recomposeActivityDriverSection(this.title, this.modifier, this.subtitle, this.caption, this.enabled,
                        (ImmutableList) this.itemsA,
                        (ImmutableList) this.itemsB,
                        (Boolean) this.flagA,
                        (Boolean) this.flagB,
                        (Navigation) this.navigation,
                        (Logger) this.logger,
                        (AnalyticsLogger) this.analyticsLogger, this.spacing, this.padding, this.extra, (Composer) o1, (Integer) o2);
            case 1:
                return ActivityHubDriverModuleKt.recomposeActivityDriverSectionContent(this.title, this.modifier, this.subtitle, this.caption, this.enabled,
                        (ImmutableList) this.itemsA,
                        (ImmutableList) this.itemsB,
                        (Boolean) this.flagA,
                        (Boolean) this.flagB,
                        (Navigation) this.navigation,
                        (Logger) this.logger,
                        (AnalyticsLogger) this.analyticsLogger, this.spacing, this.padding, this.extra, (Composer) o1, (Integer) o2);
            default:
                // The argument order differs from the stored order: modifier comes first, and
                // enabled moves after the five string fields, just before spacing, padding and
                // extra.
                return SkinHealthModuleKt.recomposeSkinHealthModule(modifier, (SkinHealthViewModel.UI)itemsA, (ResourceProvider)itemsB, title, subtitle, caption,
                        (String) flagA,
                        (String) flagB, ((String)navigation), (String) logger,
                        (String) analyticsLogger, enabled,
                        spacing, padding, extra,
                        (Composer) o1, (Integer) o2);
        }
    }

    /**
     * selector is whatever the caller passes; invoke's casts match the types stored here only for
     * 0 and 1.
     */
    public ActivityHubSectionLambda(String title, Modifier modifier, String subtitle, String caption, boolean enabled, ImmutableList itemsA, ImmutableList itemsB, Boolean fa, Boolean fb, Navigation navigation, Logger logger, AnalyticsLogger analyticsLogger, int spacing, int padding, int extra, int selector) {
        this.selector = selector;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.caption = caption;
        this.enabled = enabled;
        this.itemsA = itemsA;
        this.itemsB = itemsB;
        this.flagA = fa;
        this.flagB = fb;
        this.navigation = navigation;
        this.logger  = logger;
        this.analyticsLogger = analyticsLogger;
        this.spacing = spacing;
        this.padding = padding;
        this.extra = extra;

    }

    /**
     * Sets selector to 2 itself, so there is no selector parameter. The last three ints go to
     * spacing, padding and extra, in that order.
     */
    public ActivityHubSectionLambda(Modifier modifier, SkinHealthViewModel.UI state, ResourceProvider resourceProvider, String title, String subtitle,
                             String caption, String xdnodeId, String xdProviderId, String eventDescription,
                             String iosSectionLabel, String iosDriverCardLabel,
                             boolean isPremiumUser, int i10, int contentPadding, int mutableIntState2) {
        this.selector = 2;
        this.modifier = modifier;
        this.itemsA = state;
        this.itemsB = resourceProvider;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.flagA = xdnodeId;
        this.flagB = xdProviderId;
        this.navigation = eventDescription;
        this.logger  = iosSectionLabel;
        this.analyticsLogger = iosDriverCardLabel;
        this.enabled = isPremiumUser;
        this.spacing = i10;
        this.padding = contentPadding;
        this.extra = mutableIntState2;
    }

}
