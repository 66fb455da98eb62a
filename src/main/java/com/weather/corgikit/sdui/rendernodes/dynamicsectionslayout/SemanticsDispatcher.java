/*
 * Serves as a stateless Function1 for many small callbacks, choosing the target by branch alone.
 * Because nothing is captured, the result depends only on branch and the argument passed to
 * invoke. The argument's required type changes from branch to branch.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a one-argument callback without captured state to the function selected by {@code branch}.
 */
public final class SemanticsDispatcher implements Function1 {
    /**
     * The only field. It is final, so an instance stays tied to one target for its lifetime.
     */
    public final int branch;

    public SemanticsDispatcher(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object p0) {
        // Expected argument types are Long for 0 and 1, and Integer for 2, 5, 6, 7, 9, 11, 14 and
        // 16. FloatButtonItem is expected for 3, 10, 12, 13, 15 and 17. SemanticsPropertyReceiver
        // is expected for 4, 8, 18 and every other value, which reaches applyHiddenSemantics. A
        // mismatch, such as a Long sent to branch 5, throws ClassCastException.
        switch (branch) {
            case 0: return DynamicSectionsLayoutPageModuleKt$DynamicSectionsLayoutPageModule$restoreOrSettle$1.onFrameNanos((Long) p0);
            case 1: return DynamicSectionsLayoutPageModuleKt$DynamicSectionsLayoutPageModule$settleToTopOfActivities$1.onFrameNanos((Long) p0);
            case 2: return ComposableSingletons$DynamicSectionsLayoutPageModuleKt.previewIntContent((Integer) p0);
            case 3: return ComposableSingletons$DynamicSectionsLayoutPageModuleKt.previewFloatButtonContent((FloatButtonItem) p0);
            case 4: return DynamicSectionsLayoutPageModuleKt.applyTitleSemantics((SemanticsPropertyReceiver) p0);
            case 5: return DynamicSectionsLayoutPageModuleKt.computeRowHeight((Integer) p0);
            case 6: return DynamicSectionsLayoutPageModuleKt.computeOffsetDp((Integer) p0);
            case 7: return DynamicSectionsLayoutPageModuleKt.computeTopPadding((Integer) p0);
            case 8: return DynamicSectionsLayoutPageModuleKt.applyRoleSemantics((SemanticsPropertyReceiver) p0);
            case 9: return DynamicSectionsLayoutPageModuleKt.computeItemSpacing((Integer) p0);
            case 10: return DynamicSectionsLayoutPageModuleKt.resolveFloatButtonLabel((FloatButtonItem) p0);
            case 11: return DynamicSectionsLayoutPageModuleKt.computeHeaderIndex((Integer) p0);
            case 12: return DynamicSectionsLayoutPageModuleKt.resolveFloatButtonIcon((FloatButtonItem) p0);
            case 13: return DynamicSectionsLayoutPageModuleKt.resolveFloatButtonColor((FloatButtonItem) p0);
            case 14: return DynamicSectionsLayoutPageModuleKt.computeBottomPadding((Integer) p0);
            case 15: return DynamicSectionsLayoutPageModuleKt.resolveFloatButtonTitle((FloatButtonItem) p0);
            case 16: return DynamicSectionsLayoutPageModuleKt.computeSectionIndex((Integer) p0);
            case 17: return DynamicSectionsLayoutPageModuleKt.resolveFloatButtonAction((FloatButtonItem) p0);
            case 18: return DynamicSectionsLayoutPageModuleKt.applyContentDescription((SemanticsPropertyReceiver) p0);
            default: return DynamicSectionsLayoutPageModuleKt.applyHiddenSemantics((SemanticsPropertyReceiver) p0);
        }
    }
}
