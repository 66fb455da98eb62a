/*
 * Captures three strings and int flags and forwards them, with a Composer and an int, to one of
 * five composables picked by switching_field. The five are the experiments ID row, an accordion
 * item, the dynamic sections layout, a routines notification summary item and the skin health
 * module. Every case passes identical arguments in identical order, so only the target differs.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.lists.modules.AccordionListKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationSummaryItemKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;

import kotlin.jvm.functions.Function2;

public final class ExperimentsSectionLambda implements Function2 {
    // Selects which restart lambda body this instance runs.
    public final int switching_field;
    public final String title;
    public final String subtitle;
    public final String detail;
    public final int flags;

    /**
     * flags is the fourth parameter and the selector the fifth. For example, (t, s, d, 0, 2) runs
     * sectionsLayoutRestart with flags 0.
     */
    public ExperimentsSectionLambda(String str, String str2, String str3, int i, int i2) {
        this.switching_field = i2;
        this.title = str;
        this.subtitle = str2;
        this.detail = str3;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every case needs obj to be a Composer and obj2 a non-null Integer.
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ExperimentsPageKt.idRowContent(this.title, this.subtitle, this.detail, this.flags, composer, intValue);
            case 1:
                Composer __composer = (Composer) obj;
                int $changed = ((Integer) obj2).intValue();
                return AccordionListKt.accordionItemRestart(this.title, this.subtitle, this.detail, this.flags, __composer, $changed);
            case 2:
                Composer __composer2 = (Composer) obj;
                int $changed2 = ((Integer) obj2).intValue();
                return DynamicSectionsLayoutPageModuleKt.sectionsLayoutRestart(this.title, this.subtitle, this.detail, this.flags, __composer2, $changed2);
            case 3:
                Composer __composer3 = (Composer) obj;
                int $changed3 = ((Integer) obj2).intValue();
                return RoutinesNotificationSummaryItemKt.recomposeSummaryItem(this.title, this.subtitle, this.detail, this.flags, __composer3, $changed3);
            // Selectors 4 and above, and negative ones, render the skin health module.
            default:
                Composer __composer4 = (Composer) obj;
                int $changed4 = ((Integer) obj2).intValue();
                return SkinHealthModuleKt.skinHealthRestart(this.title, this.subtitle, this.detail, this.flags, __composer4, $changed4);
        }
    }
}
