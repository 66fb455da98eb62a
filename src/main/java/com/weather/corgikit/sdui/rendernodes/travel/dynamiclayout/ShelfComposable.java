/*
 * Packages the arguments of a TravelHubDynamicLayoutModuleKt call into a two-argument function
 * taking a Compose Composer and an Integer. The constructor stores title, two SduiNodeDefinitions,
 * shelf data, modal, logger and two ints. invoke unboxes the Integer and passes all stored values,
 * then the composer and that int, to c for classId 0 or to b for any other classId.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class ShelfComposable implements Function2 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;
    public final /* synthetic */ Logger logger;
    public final /* synthetic */ Modal modal;
    public final /* synthetic */ SduiNodeDefinition secondDefinition;
    public final /* synthetic */ SduiNodeDefinition sect;
    public final /* synthetic */ SubtabShelfData shelf;
    public final /* synthetic */ String title;

    public /* synthetic */ ShelfComposable(String str, SduiNodeDefinition sduiNodeDefinition, SduiNodeDefinition sduiNodeDefinition2, SubtabShelfData subtabShelfData, Modal modal, Logger logger, int i, int i2, int i3) {
        this.classId = i3;
        this.title = str;
        this.sect = sduiNodeDefinition;
        this.secondDefinition = sduiNodeDefinition2;
        this.shelf = subtabShelfData;
        this.modal = modal;
        this.logger = logger;
        // changed and defaults are forwarded unchanged on every call. They are separate from the
        // int that invoke receives, which follows the composer in the forwarded call.
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // Unboxing throws NullPointerException if obj2 is null, and the casts fail on any
                // other argument types.
                int intValue = ((Integer) obj2).intValue();
                return TravelHubDynamicLayoutModuleKt.c(this.title, this.sect, this.secondDefinition, this.shelf, this.modal, this.logger, this.changed, this.defaults, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return TravelHubDynamicLayoutModuleKt.b(this.title, this.sect, this.secondDefinition, this.shelf, this.modal, this.logger, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
