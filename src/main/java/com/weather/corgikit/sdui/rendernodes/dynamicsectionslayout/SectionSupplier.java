/*
 * Wraps a set of no-argument factories as Kotlin Function0 values, picking the one to call from an
 * integer tag given to the constructor. Tags 0 to 9 reach a no-op action and preview callbacks for
 * the dynamic sections layout page, 10 and 11 reach YouHubPageLocalsKt defaults for tab and scroll
 * state, and any other tag returns defaultPageCallbacks.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import kotlin.jvm.functions.Function0;

public final class SectionSupplier implements Function0 {
    /**
     * Read on every invoke; because it is final, each instance is bound to one factory.
     */
    public final int kind;

    public SectionSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$DynamicSectionsLayoutPageModuleKt.noOpAction();
            case 1:
                return DynamicSectionsLayoutPageModuleKt.onPreviewBack();
            case 2:
                return DynamicSectionsLayoutPageModuleKt.PreviewFabExpandedTravel();
            case 3:
                return DynamicSectionsLayoutPageModuleKt.onPreviewRefresh();
            case 4:
                return DynamicSectionsLayoutPageModuleKt.onPreviewFabOpen();
            case 5:
                return DynamicSectionsLayoutPageModuleKt.onPreviewFabClose();
            case 6:
                return DynamicSectionsLayoutPageModuleKt.onPreviewSectionClick();
            case 7:
                return DynamicSectionsLayoutPageModuleKt.onPreviewTabClick();
            case 8:
                return DynamicSectionsLayoutPageModuleKt.onPreviewDismiss();
            case 9:
                return DynamicSectionsLayoutPageModuleKt.onPreviewScrollToTop();
            case 10:
                return YouHubPageLocalsKt.defaultTabState();
            case 11:
                return YouHubPageLocalsKt.defaultScrollState();
            // Catch-all: tag 12 and any out-of-range value, such as -1 or 99, return
            // YouHubPageLocalsKt.defaultPageCallbacks().
            default:
                return YouHubPageLocalsKt.defaultPageCallbacks();
        }
    }
}
