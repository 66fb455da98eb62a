/*
 * Maps a single integer kind to one of thirty fixed callbacks, covering cases 0 through 28 plus
 * the default. It carries no other state, so one instance per kind can be shared. Most kinds treat
 * the two arguments as a Composer and an Integer and call a preview composable: the sun/moon graph
 * (0), location selection modal (2–5), modal shelf (6–19) and subtab shelf (23–28 and default).
 * Kind 1 instead takes two Integers for a reorder callback. Kinds 20–22 take a String and an
 * Integer for tab-selection callbacks.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.lists.modules.ReorderListKt;
import com.weather.corgikit.sdui.designlib.location.ComposableSingletons$LocationSelectionModalKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ComposableSingletons$ModalShelfKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ComposableSingletons$SubtabShelfKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonLambda implements Function2 {
    public final int kind;

    public ComposableSingletonLambda(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast in each branch fixes what the caller must pass for that kind. Giving a Composer
        // to kind 1 or kinds 20–22 throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$SunMoonGraphKt.sunMoonGraphPreview((Composer) obj, (Integer) obj2);
            case 1:
                // Both arguments are Integers here, passed in order to
                // ReorderListKt.onReorderItems, which by its name receives two positions.
                return ReorderListKt.onReorderItems((Integer) obj, (Integer) obj2);
            case 2:
                return ComposableSingletons$LocationSelectionModalKt.locationModalFirstPreview((Composer) obj, (Integer) obj2);
            case 3:
                return ComposableSingletons$LocationSelectionModalKt.locationModalSecondPreview((Composer) obj, (Integer) obj2);
            case 4:
                return ComposableSingletons$LocationSelectionModalKt.locationModalThirdPreview((Composer) obj, (Integer) obj2);
            case 5:
                return ComposableSingletons$LocationSelectionModalKt.locationModalFourthPreview((Composer) obj, (Integer) obj2);
            case 6:
                // Kinds 6 to 19 call the fourteen modal shelf previews in sequence. For example,
                // kind 10 calls modalShelfFifthPreview, because 10 − 6 = 4 places it fifth.
                return ComposableSingletons$ModalShelfKt.modalShelfFirstPreview((Composer) obj, (Integer) obj2);
            case 7:
                return ComposableSingletons$ModalShelfKt.modalShelfSecondPreview((Composer) obj, (Integer) obj2);
            case 8:
                return ComposableSingletons$ModalShelfKt.modalShelfThirdPreview((Composer) obj, (Integer) obj2);
            case 9:
                return ComposableSingletons$ModalShelfKt.modalShelfFourthPreview((Composer) obj, (Integer) obj2);
            case 10:
                return ComposableSingletons$ModalShelfKt.modalShelfFifthPreview((Composer) obj, (Integer) obj2);
            case 11:
                return ComposableSingletons$ModalShelfKt.modalShelfSixthPreview((Composer) obj, (Integer) obj2);
            case 12:
                return ComposableSingletons$ModalShelfKt.modalShelfSeventhPreview((Composer) obj, (Integer) obj2);
            case 13:
                return ComposableSingletons$ModalShelfKt.modalShelfEighthPreview((Composer) obj, (Integer) obj2);
            case 14:
                return ComposableSingletons$ModalShelfKt.modalShelfNinthPreview((Composer) obj, (Integer) obj2);
            case 15:
                return ComposableSingletons$ModalShelfKt.modalShelfTenthPreview((Composer) obj, (Integer) obj2);
            case 16:
                return ComposableSingletons$ModalShelfKt.modalShelfEleventhPreview((Composer) obj, (Integer) obj2);
            case 17:
                return ComposableSingletons$ModalShelfKt.modalShelfTwelfthPreview((Composer) obj, (Integer) obj2);
            case 18:
                return ComposableSingletons$ModalShelfKt.modalShelfThirteenthPreview((Composer) obj, (Integer) obj2);
            case 19:
                return ComposableSingletons$ModalShelfKt.modalShelfFourteenthPreview((Composer) obj, (Integer) obj2);
            // Kinds 20–22 read the first argument as a String but pass the Integer first, so the
            // target's parameter order is the reverse of invoke's.
            case 20:
                {
                    String str = (String) obj;
                    return ComposableSingletons$SubtabShelfKt.firstPreviewTabSelected((Integer) obj2, str);
                }
            case 21:
                {
                    String str = (String) obj;
                    return ComposableSingletons$SubtabShelfKt.secondPreviewTabSelected((Integer) obj2, str);
                }
            case 22:
                {
                    String str = (String) obj;
                    return ComposableSingletons$SubtabShelfKt.thirdPreviewTabSelected((Integer) obj2, str);
                }
            case 23:
                // Kinds 23–28 call the first six subtab shelf previews. Every other kind outside
                // 0–28, including negatives, reaches the seventh through the default branch.
                return ComposableSingletons$SubtabShelfKt.subtabShelfFirstPreview((Composer) obj, (Integer) obj2);
            case 24:
                return ComposableSingletons$SubtabShelfKt.subtabShelfSecondPreview((Composer) obj, (Integer) obj2);
            case 25:
                return ComposableSingletons$SubtabShelfKt.subtabShelfThirdPreview((Composer) obj, (Integer) obj2);
            case 26:
                return ComposableSingletons$SubtabShelfKt.subtabShelfFourthPreview((Composer) obj, (Integer) obj2);
            case 27:
                return ComposableSingletons$SubtabShelfKt.subtabShelfFifthPreview((Composer) obj, (Integer) obj2);
            case 28:
                return ComposableSingletons$SubtabShelfKt.subtabShelfSixthPreview((Composer) obj, (Integer) obj2);
            default:
                return ComposableSingletons$SubtabShelfKt.subtabShelfSeventhPreview((Composer) obj, (Integer) obj2);
        }
    }
}
