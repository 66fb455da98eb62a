/*
 * Serves as a four-argument composable lambda for two uses that share three Object fields and a
 * Logger. The List constructor sets kind 0 and renders one pager page through
 * MainExperienceModuleKt.renderPage, reading the page index from the second argument. The
 * MutableState constructor sets kind 1 and passes three MutableStates plus two content lambdas to
 * AdModuleKt.composeAdContent.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.helios.ui.AdModuleKt;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function8;

public final class MainExperiencePagerContent implements Function4 {

    // Selects which composable runs; the captured values differ per kind
    public final int kind;

    public final Logger logger;

    /**
     * content, state and extra hold a List, PagerState and String for kind 0 but three
     * MutableStates for kind 1, so invoke casts them separately in each branch.
     */
    public final Object content;

    public final Object state;

    public final Object extra;

    public MainExperiencePagerContent(MutableState content, MutableState state, MutableState extra, Logger logger) {
        this.kind = 1;
        this.content = content;
        this.state = state;
        this.extra = extra;
        this.logger = logger;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.kind) {
            case 0:
                {
                    PagerScope scope = (PagerScope) p1;
                    int page = (Integer) p2;
                    Composer composer = (Composer) p3;
                    int changed = (Integer) p4;
                    // The label stored in extra is passed after the Logger, and the pager scope
                    // and page index come before the Composer.
                    return MainExperienceModuleKt.renderPage((List) this.content, (PagerState) this.state, this.logger, (String) this.extra, scope, page, composer, changed);
                }
            default:
                {
                    // In this branch the first two arguments are lambdas of eight and five
                    // parameters, not a scope and a page.
                    Function8 adContent = (Function8) p1;
                    Function5 placeholder = (Function5) p2;
                    Composer composer = (Composer) p3;
                    int changed = (Integer) p4;
                    return AdModuleKt.composeAdContent((MutableState) this.content, (MutableState) this.state, (MutableState) this.extra, this.logger, adContent, placeholder, composer, changed);
                }
        }
    }

    public MainExperiencePagerContent(List pages, PagerState pagerState, Logger logger, String label) {
        this.kind = 0;
        this.content = pages;
        this.state = pagerState;
        this.logger = logger;
        this.extra = label;
    }
}
