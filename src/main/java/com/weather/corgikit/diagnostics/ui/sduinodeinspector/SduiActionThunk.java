/*
 * Defers one of several no-argument actions until invoke is called, storing a long and three
 * loosely typed objects chosen by the constructor. Variant 0 opens a node definition modal,
 * variants 1 and 2 run modal actions from the places and profile login modules, variant 3 runs a
 * premium promotion action, and any other variant calls CampaignHandler.f0. Each branch casts the
 * stored objects back to the types its target expects, so the objects must match the variant.
 */
package com.weather.corgikit.diagnostics.ui.sduinodeinspector;

import androidx.compose.runtime.MutableState;

import com.moengage.trigger.evaluator.internal.CampaignHandler;
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant;
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.places.PlacesModuleKt;
import com.weather.corgikit.sdui.rendernodes.ProfileLoginContentModuleKt;
import com.weather.corgikit.sdui.rendernodes.subscription.PremiumPromotionModuleKt;
import com.weather.corgikit.view.ModalStatus;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class SduiActionThunk implements Function0 {
    public final int variant;
    public final long packedFlags;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public SduiActionThunk(Modal modal, long j, DiagnosticsViewModel diagnosticsViewModel, SduiNodeDefinition sduiNodeDefinition) {
        this.variant = 0;
        this.primary = modal;
        this.packedFlags = j;
        this.secondary = diagnosticsViewModel;
        this.tertiary = sduiNodeDefinition;
    }

    /**
     * The caller picks the variant, and the objects fill primary, secondary and tertiary in the
     * order given. Variant 3, for instance, expects a Function0, a CoroutineScope and a
     * MutableState here.
     */
    public SduiActionThunk(int i, long j, Object obj, Object obj2, Object obj3) {
        this.variant = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.packedFlags = j;
    }

    /**
     * Unlike the general constructor, this one puts its first argument in secondary and the Modal
     * in primary, which is the layout variants 1 and 2 read. The first argument is a String or a
     * SignUpFormVariant, and obj2 is a ModalStatus or a String.
     */
    public SduiActionThunk(Object obj, Modal modal, long j, Object obj2, int i) {
        this.variant = i;
        this.secondary = obj;
        this.primary = modal;
        this.packedFlags = j;
        this.tertiary = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SduiNodeInspectorKt.openNodeDefinitionModal((Modal) this.primary, this.packedFlags, (DiagnosticsViewModel) this.secondary, (SduiNodeDefinition) this.tertiary);
            case 1:
                return PlacesModuleKt.placesModalAction((String) this.secondary, (Modal) this.primary, this.packedFlags, (ModalStatus) this.tertiary);
            case 2:
                return ProfileLoginContentModuleKt.signUpModalAction((SignUpFormVariant) this.secondary, (Modal) this.primary, this.packedFlags, (String) this.tertiary);
            case 3:
                return PremiumPromotionModuleKt.premiumPromotionAction((Function0) this.primary, (CoroutineScope) this.secondary, (MutableState) this.tertiary, this.packedFlags);
            default:
                return CampaignHandler.f0((CampaignHandler) this.primary, (String) this.secondary, (JSONObject) this.tertiary, this.packedFlags);
        }
    }
}
