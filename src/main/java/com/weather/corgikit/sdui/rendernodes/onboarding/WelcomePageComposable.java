/*
 * Captures the node info, two SDUI node definitions, a modal, a logger and two ints so a welcome
 * page call can run later with only a Composer and changed Integer. invoke forwards all seven
 * stored values in field order, then its two arguments. Kind 0 goes to OnboardingWelcomePageKt.b
 * and any other kind to OnboardingWelcomePageKt.j.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.codegen.NodeInfo;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class WelcomePageComposable implements Function2 {
    public final int kind;
    public final NodeInfo nodeInfo;
    public final SduiNodeDefinition definition;
    /**
     * A second definition of the same type, passed third right after the first. Swapping the two
     * at construction would compile without error.
     */
    public final SduiNodeDefinition definition2;
    public final ApplicationModal modal;
    public final Logger logger;
    /**
     * changedBits1 and changedBits2 are fixed ints passed before the Composer, separate from the
     * Integer given to invoke on each call.
     */
    public final int changedBits1;
    public final int changedBits2;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return OnboardingWelcomePageKt.b(this.nodeInfo, this.definition, this.definition2, this.modal, this.logger, this.changedBits1, this.changedBits2, (Composer) composer, (Integer) changed);
            default:
                return OnboardingWelcomePageKt.j(this.nodeInfo, this.definition, this.definition2, this.modal, this.logger, this.changedBits1, this.changedBits2, (Composer) composer, (Integer) changed);
        }
    }

    public WelcomePageComposable(NodeInfo nodeInfo, SduiNodeDefinition definition, SduiNodeDefinition definition2, ApplicationModal modal, Logger logger, int changedBits1, int changedBits2, int kind) {
        this.kind = kind;
        this.nodeInfo = nodeInfo;
        this.definition = definition;
        this.definition2 = definition2;
        this.modal = modal;
        this.logger = logger;
        this.changedBits1 = changedBits1;
        this.changedBits2 = changedBits2;
    }
}
