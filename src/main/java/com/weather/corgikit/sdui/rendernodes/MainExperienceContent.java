/*
 * Captures a module id, PagerState, page list, Logger and changed int so a main experience body
 * can be composed again with a new Composer and int. kind 0 calls
 * MainExperienceModuleKt.renderBody and any other kind calls updateBody, both with identical
 * arguments.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class MainExperienceContent implements Function2 {

    /**
     * changed is the int fixed at construction and is forwarded before the Composer, while the int
     * given to invoke is passed separately after it.
     */
    public final int changed;

    public final String moduleId;

    public final PagerState pagerState;

    public final List pages;

    public final Logger logger;

    // Selects which composable the lambda restarts
    public final int kind;

    public MainExperienceContent(String moduleId, PagerState pagerState, List pages, Logger logger, int changed, int kind) {
        this.kind = kind;
        this.moduleId = moduleId;
        this.pagerState = pagerState;
        this.pages = pages;
        this.logger = logger;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        switch (this.kind) {
            case 0:
                return MainExperienceModuleKt.renderBody(this.moduleId, this.pagerState, this.pages, this.logger, this.changed, composer, intValue);
            default:
                return MainExperienceModuleKt.updateBody(this.moduleId, this.pagerState, this.pages, this.logger, this.changed, composer, intValue);
        }
    }
}
