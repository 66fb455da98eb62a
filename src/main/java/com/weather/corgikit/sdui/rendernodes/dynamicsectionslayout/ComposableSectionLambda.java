/*
 * Adapts several fixed two-argument callbacks to Kotlin's Function2 so they can be stored and
 * passed as values, choosing which one to run from an integer tag set at construction. Tags 0 to 8
 * forward a Composer and an Integer to content functions in
 * ComposableSingletons$DynamicSectionsLayoutPageModuleKt, and any other tag forwards a SaverScope
 * and a List to YouHubPageLocalsKt.saveTabState.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ComposableSectionLambda implements Function2 {
    /**
     * Selects the branch in invoke; it is final, so one instance always runs the same target for
     * its whole life.
     */
    public final int kind;

    public ComposableSectionLambda(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Each branch casts the untyped arguments itself, so a caller passing anything other
            // than a Composer and an Integer for tags 0 to 8 gets a ClassCastException.
            case 0:
                return ComposableSingletons$DynamicSectionsLayoutPageModuleKt.fabIconContent((Composer) obj, (Integer) obj2);
            case 1:
                return ComposableSingletons$DynamicSectionsLayoutPageModuleKt.fabCloseIconContent((Composer) obj, (Integer) obj2);
            case 2:
                return ComposableSingletons$DynamicSectionsLayoutPageModuleKt.headerTitleContent((Composer) obj, (Integer) obj2);
            case 3:
                return ComposableSingletons$DynamicSectionsLayoutPageModuleKt.loadingIndicatorContent((Composer) obj, (Integer) obj2);
            case 4:
                return ComposableSingletons$DynamicSectionsLayoutPageModuleKt.emptyStateContent((Composer) obj, (Integer) obj2);
            case 5:
                return ComposableSingletons$DynamicSectionsLayoutPageModuleKt.errorStateContent((Composer) obj, (Integer) obj2);
            case 6:
                return ComposableSingletons$DynamicSectionsLayoutPageModuleKt.dividerContent((Composer) obj, (Integer) obj2);
            case 7:
                return ComposableSingletons$DynamicSectionsLayoutPageModuleKt.sectionSpacerContent((Composer) obj, (Integer) obj2);
            case 8:
                return ComposableSingletons$DynamicSectionsLayoutPageModuleKt.footerSpacerContent((Composer) obj, (Integer) obj2);
            // Every tag outside 0 to 8, including negatives, lands here and the arguments are cast
            // to SaverScope and List, so a Composer sent with such a tag fails the cast.
            default:
                return YouHubPageLocalsKt.saveTabState((SaverScope) obj, (List) obj2);
        }
    }
}
