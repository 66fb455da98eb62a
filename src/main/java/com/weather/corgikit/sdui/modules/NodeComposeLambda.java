/*
 * Turns a captured SduiNodeDefinition into a composable content lambda invoked with a Composer and
 * an Integer. Kind 0 treats the definition as a DailyHeaderModuleAdapter, and every other kind
 * renders it as a generic node.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.codegen.DailyHeaderModuleAdapter;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;

import kotlin.jvm.functions.Function2;

/**
 * Composable content lambda over a captured SduiNodeDefinition.
 */
public final class NodeComposeLambda implements Function2 {

    public final int kind;
    public final SduiNodeDefinition definition;


    public NodeComposeLambda(SduiNodeDefinition definition, int kind) {
        this.kind = kind;
        this.definition = definition;
    }

    @Override
    public final Object invoke(Object receiver1, Object receiver2) {
        switch (kind) {
            case 0: {
                // This downcast means a kind 0 instance must be built with a
                // DailyHeaderModuleAdapter, or invoke throws ClassCastException.
                return NewSharedContentSubtabModuleKt.renderDailyHeader((DailyHeaderModuleAdapter) definition, (Composer) receiver1, (Integer) receiver2);

            }
            default: {
                return NewSharedContentSubtabModuleKt.renderNode(definition, (Composer) receiver1, (Integer) receiver2);

            }
        }
    }
}
