/*
 * Puts many single-argument callbacks behind one Function1 class. An instance holds only an
 * integer selector, and invoke casts its argument to the type that selector's target expects
 * before calling it. Depending on the case, targets take a Long frame time, an Integer index, a
 * FloatButtonItem, a SemanticsPropertyReceiver or a List. No other state is captured, so two
 * instances with the same selector behave identically.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SelectorFunction1 implements Function1 {
    /**
     * The only field; it decides both the target and the expected argument type.
     */
    public final int selector;

    public SelectorFunction1(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Passing the wrong type for the selector throws ClassCastException. A null argument in a
        // case that unboxes a Long or an Integer throws NullPointerException.
        switch (this.selector) {
            // Selectors 0 and 1 unbox a Long and hand it to onFrame. Selector 1 with 16000000L,
            // for example, calls the settleToTopOfActivities onFrame with that value.
            case 0:
                return DynamicSectionsLayoutPageModuleKt$DynamicSectionsLayoutPageModule$restoreOrSettle$1.onFrame(((Long) obj).longValue());
            case 1:
                return DynamicSectionsLayoutPageModuleKt$DynamicSectionsLayoutPageModule$settleToTopOfActivities$1.onFrame(((Long) obj).longValue());
            case 2:
                return ComposableSingletons$DynamicSectionsLayoutPageModuleKt.onPageIndexChanged(((Integer) obj).intValue());
            case 3:
                return ComposableSingletons$DynamicSectionsLayoutPageModuleKt.onFloatButtonItemClick((FloatButtonItem) obj);
            // Selectors 4, 7, 17 and 18 take a SemanticsPropertyReceiver, and 3, 9, 11, 13, 16 and
            // 19 take a FloatButtonItem. The remaining selectors up to 19 take an Integer.
            case 4:
                return DynamicSectionsLayoutPageModuleKt.clearFabItemSemantics((SemanticsPropertyReceiver) obj);
            case 5:
                return DynamicSectionsLayoutPageModuleKt.fabItemSlot(((Integer) obj).intValue());
            case 6:
                return DynamicSectionsLayoutPageModuleKt.selectFabItemIndex(((Integer) obj).intValue());
            case 7:
                return DynamicSectionsLayoutPageModuleKt.applyFabSemantics((SemanticsPropertyReceiver) obj);
            case 8:
                return DynamicSectionsLayoutPageModuleKt.fabClosedPreviewFrame(((Integer) obj).intValue());
            case 9:
                return DynamicSectionsLayoutPageModuleKt.fabClosedPreviewItemClick((FloatButtonItem) obj);
            case 10:
                return DynamicSectionsLayoutPageModuleKt.fabExpandedTravelPreviewItem(((Integer) obj).intValue());
            case 11:
                return DynamicSectionsLayoutPageModuleKt.travelFabItemPreview((FloatButtonItem) obj);
            case 12:
                return DynamicSectionsLayoutPageModuleKt.previewFabPage(((Integer) obj).intValue());
            case 13:
                return DynamicSectionsLayoutPageModuleKt.previewFabPageItemClick((FloatButtonItem) obj);
            case 14:
                return DynamicSectionsLayoutPageModuleKt.fabExpandedPreviewItem(((Integer) obj).intValue());
            case 15:
                return DynamicSectionsLayoutPageModuleKt.scaffoldIndexCallback(((Integer) obj).intValue());
            case 16:
                return DynamicSectionsLayoutPageModuleKt.onPreviewFabItemClick((FloatButtonItem) obj);
            case 17:
                return DynamicSectionsLayoutPageModuleKt.fabExpandedItemSemantics((SemanticsPropertyReceiver) obj);
            case 18:
                return DynamicSectionsLayoutPageModuleKt.fabExpandedItemSemantics2((SemanticsPropertyReceiver) obj);
            case 19:
                return DynamicSectionsLayoutPageModuleKt.fabExpandedPreviewItemClick((FloatButtonItem) obj);
            // Any selector above 19 or below 0 reaches this branch, which treats the argument as a
            // List and calls restoreYouTabIds.
            default:
                return YouHubPageLocalsKt.restoreYouTabIds((List) obj);
        }
    }
}
