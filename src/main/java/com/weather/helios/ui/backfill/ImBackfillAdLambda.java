/*
 * Holds the arguments of a composable call so Compose can re-run it during recomposition. invoke
 * receives only the Composer and the change mask and replays the captured values into one of four
 * render functions. Kinds 0 to 2 re-enter the backfill ad host in its plain, flags and trace
 * forms, all with identical argument lists. Kind 3 renders an outlook card from the same fields,
 * filled with unrelated values by the second constructor. A field's name therefore describes only
 * its backfill meaning.
 */
package com.weather.helios.ui.backfill;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.routines.ActivityImpactLevel;
import com.weather.corgikit.sdui.rendernodes.routines.OutlookCardKt;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Fields are typed Object wherever the two layouts store different types, and invoke casts them
 * back according to kind.
 */
public final class ImBackfillAdLambda implements Function2 {
    public final Modifier modifier;
    public final boolean expanded;
    /**
     * Holds the Function1 load callback for the ad host, or the ActivityImpactLevel for the
     * outlook card.
     */
    public final Object onAdLoaded;
    public final int slotIndex;
    public final int heightDp;
    public final int widthDp;
    public final Object revealTrace;
    public final Object logger;
    public final Object onDismiss;
    public final Object onRetry;
    public final Object onAdClick;
    /**
     * Holds the ImBackfillRequest for kinds 0 to 2, or the card title String for kind 3.
     */
    public final Object request;
    /**
     * Only the second constructor fixes kind to 3. The first constructor takes kind from the
     * caller and must be given 0, 1 or 2. Any other value routes to the outlook branch, whose
     * String and List casts do not fit the backfill field types.
     */
    public final int kind;

    public ImBackfillAdLambda(ImBackfillRequest request, boolean expanded, Function1 onAdLoaded, Function0 onAdClick, Modifier modifier, Function0 onRetry, Function0 onDismiss, Logger logger, ImBackfillRevealTrace revealTrace, int widthDp, int heightDp, int slotIndex, int kind) {
        this.kind = kind;
        this.request = request;
        this.expanded = expanded;
        this.onAdLoaded = onAdLoaded;
        this.onAdClick = onAdClick;
        this.modifier = modifier;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.logger = logger;
        this.revealTrace = revealTrace;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.slotIndex = slotIndex;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                // The three backfill branches pass identical arguments in identical order. They
                // differ only in which host function is re-run.
                return ImBackfillAdHostKt.recomposeImBackfillAdHost(
                        (ImBackfillRequest) this.request,
                        this.expanded,
                        (Function1) this.onAdLoaded,
                        (Function0) this.onAdClick,
                        this.modifier,
                        (Function0) this.onRetry,
                        (Function0) this.onDismiss,
                        (Logger) this.logger,
                        (ImBackfillRevealTrace) this.revealTrace,
                        this.widthDp,
                        this.heightDp,
                        this.slotIndex,
                        (Composer) composer,
                        (Integer) changed
                );
            case 1:
                return ImBackfillAdHostKt.recomposeImBackfillAdHostWithFlags(
                        (ImBackfillRequest) this.request,
                        this.expanded,
                        (Function1) this.onAdLoaded,
                        (Function0) this.onAdClick,
                        this.modifier,
                        (Function0) this.onRetry,
                        (Function0) this.onDismiss,
                        (Logger) this.logger,
                        (ImBackfillRevealTrace) this.revealTrace,
                        this.widthDp,
                        this.heightDp,
                        this.slotIndex,
                        (Composer) composer,
                        (Integer) changed
                );
            case 2:
                return ImBackfillAdHostKt.recomposeImBackfillAdHostWithTrace(
                        (ImBackfillRequest) this.request,
                        this.expanded,
                        (Function1) this.onAdLoaded,
                        (Function0) this.onAdClick,
                        this.modifier,
                        (Function0) this.onRetry,
                        (Function0) this.onDismiss,
                        (Logger) this.logger,
                        (ImBackfillRevealTrace) this.revealTrace,
                        this.widthDp,
                        this.heightDp,
                        this.slotIndex,
                        (Composer) composer,
                        (Integer) changed
                );
            // In this branch widthDp carries the card's number argument, and heightDp and
            // slotIndex carry the two trailing ints. The Object fields are cast to String,
            // ActivityImpactLevel and List in the order recomposeOutlookCard takes them.
            default:
                return OutlookCardKt.recomposeOutlookCard(
                        (String) this.request,
                        (ActivityImpactLevel) this.onAdLoaded,
                        this.widthDp,
                        (String) this.onAdClick,
                        (String) this.onRetry,
                        (String) this.onDismiss,
                        (String) this.logger,
                        (List) this.revealTrace,
                        this.modifier,
                        this.expanded,
                        this.heightDp,
                        this.slotIndex,
                        (Composer) composer,
                        (Integer) changed
                );
        }
    }

    /**
     * Builds the outlook-card layout by storing each argument in a backfill-named field whose type
     * can hold it, for example title in request and items in revealTrace. This mapping and the
     * default branch of invoke must be changed together.
     */
    public ImBackfillAdLambda(String title, ActivityImpactLevel impactLevel, int number, String text, String detail, String label, String description, List items, Modifier modifier, boolean expanded, int changed, int defaults) {
        this.kind = 3;
        this.request = title;
        this.onAdLoaded = impactLevel;
        this.widthDp = number;
        this.onAdClick = text;
        this.onRetry = detail;
        this.onDismiss = label;
        this.logger = description;
        this.revealTrace = items;
        this.modifier = modifier;
        this.expanded = expanded;
        // The changed and defaults ints are kept in heightDp and slotIndex. They are passed as the
        // card's last two int arguments, after expanded.
        this.heightDp = changed;
        this.slotIndex = defaults;
    }
}
