/*
 * Wraps a SnapshotStateMap in a Function0, so a tab label value is recomputed from the map each
 * time invoke is called; the variant picks which helper reads the map.
 */
package com.weather.corgikit.ui.stateless.landingpage;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.jvm.functions.Function0;

/**
 * Function0 over a captured SnapshotStateMap; the variant picks which tab label helper is invoked.
 */
public final class SnapshotMapAction implements Function0 {
    public final int variant;
    public final SnapshotStateMap map;

    public SnapshotMapAction(SnapshotStateMap map, int variant) {
        this.variant = variant;
        this.map = map;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0: {
                return LandingPageKt.tabLabelsCollapsedOf(this.map);
            }
            // Every variant other than 0, negatives included, falls here.
            default: {
                return LandingPageKt.sharedTabLabelScaleOf(this.map);
            }
        }
    }
}
