/*
 * Supplies item content to pagers, a lazy list and a filter-pill row. It binds an immutable item
 * list and forwards the four invoke() arguments to the renderer chosen by variant.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.FilterPillsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationsScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function4;

import kotlinx.collections.immutable.ImmutableList;

public final class ListItemComposer implements Function4 {
    // selects which of the wrapped calls invoke() makes
    public final int variant;
    public final ImmutableList items;

    public ListItemComposer(ImmutableList items, int variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Variants 0, 1 and 3 take a scope and an Integer index as the first two arguments. The
        // last two are always a Composer and an Integer, and a null there fails on unboxing.
        switch (this.variant) {
            case 0:
                return DataCarouselKt.renderPagerContent(this.items, (PagerScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
            case 1:
                return DynamicSectionsLayoutPageModuleKt.sectionItemContent(this.items, (LazyItemScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
            case 2:
                // Only this branch expects a List and a Boolean as its first two arguments.
                // Pairing it with an index-based caller throws ClassCastException.
                return FilterPillsKt.FilterPillItems(this.items, (List) obj, ((Boolean) obj2).booleanValue(), (Composer) obj3, ((Integer) obj4).intValue());
            default:
                return NotificationsScreenKt.horizontalPagerContent(this.items, (PagerScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
