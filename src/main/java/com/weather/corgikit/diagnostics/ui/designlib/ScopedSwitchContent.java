/*
 * Routes a fixed variant to one composable content function among the design-library gallery, host
 * and environment info, feature filter override, home diagnostics, privacy test, profile
 * diagnostics and node inspector screens, behind the three-argument function interface. The
 * receiver type depends on the selected case: ColumnScope, LazyItemScope, RowScope or Modal. Each
 * invoke casts its arguments for that case, forwards them with the Composer and integer unchanged,
 * and returns the target's result.
 */
package com.weather.corgikit.diagnostics.ui.designlib;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.environments.ComposableSingletons$HostAndEnvironmentsInfoKt;
import com.weather.corgikit.diagnostics.ui.featureoverride.ComposableSingletons$FeatureFilterOverrideKt;
import com.weather.corgikit.diagnostics.ui.home.ComposableSingletons$HomeDiagnosticsKt;
import com.weather.corgikit.diagnostics.ui.home.HomeDiagnosticsKt;
import com.weather.corgikit.diagnostics.ui.privacy.ComposableSingletons$PrivacyTestPageKt;
import com.weather.corgikit.diagnostics.ui.profile.ComposableSingletons$ProfileDiagnosticsPageKt;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.ComposableSingletons$SduiNodeInspectorKt;
import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function3;

public final class ScopedSwitchContent implements Function3 {
    /**
     * Values 0 through 28 select explicit cases, and any other value reaches the default
     * node-inspector row.
     */
    public final int variant;

    /**
     * There is no validation, so an unknown selector is only noticed by which content appears at
     * run time.
     */
    public ScopedSwitchContent(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A caller must pair each selector with a receiver of the matching type. A mismatch, such
        // as a RowScope passed with variant 0, throws ClassCastException from the cast before any
        // content is composed.
        switch (this.variant) {
            case 0:
                // Cases 0 through 16 cover gallery column content, with target numbers offset by
                // 30: variant 0 reaches galleryColumnContent30 and variant 16 reaches
                // galleryColumnContent46.
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent30((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent31((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent32((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent33((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent34((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent35((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent36((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent37((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent38((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent39((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent40((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent41((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent42((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent43((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent44((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent45((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                return ComposableSingletons$DesignLibGalleryKt.galleryColumnContent46((ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                // From here on the targets live outside the gallery, and the receiver switches
                // between LazyItemScope for lazy list items and RowScope for rows.
                return ComposableSingletons$HostAndEnvironmentsInfoKt.hostListItemContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                return ComposableSingletons$HostAndEnvironmentsInfoKt.hostRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                return ComposableSingletons$FeatureFilterOverrideKt.featureFilterItemContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20:
                return ComposableSingletons$HomeDiagnosticsKt.homeDiagnosticsItemContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 21:
                // This is the only case here that takes a Modal receiver, and it renders the home
                // diagnostics modal content.
                return ComposableSingletons$HomeDiagnosticsKt.homeDiagnosticsModalContent((Modal) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                // Unlike its neighbours, this target is called on HomeDiagnosticsKt rather than
                // the ComposableSingletons holder, but the argument handling is the same.
                return HomeDiagnosticsKt.diagnosticsListItemContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 23:
                return ComposableSingletons$PrivacyTestPageKt.privacyTestRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 24:
                // The five consecutive selectors 24 through 28 reach the five profile diagnostics
                // row functions in order: variant 24 reaches profileDiagnosticsRowContent1 and
                // variant 28 reaches profileDiagnosticsRowContent5.
                return ComposableSingletons$ProfileDiagnosticsPageKt.profileDiagnosticsRowContent1((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 25:
                return ComposableSingletons$ProfileDiagnosticsPageKt.profileDiagnosticsRowContent2((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 26:
                return ComposableSingletons$ProfileDiagnosticsPageKt.profileDiagnosticsRowContent3((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 27:
                return ComposableSingletons$ProfileDiagnosticsPageKt.profileDiagnosticsRowContent4((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 28:
                return ComposableSingletons$ProfileDiagnosticsPageKt.profileDiagnosticsRowContent5((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                // Selector 29 and every value outside 0 to 28, including negatives, render the
                // node inspector row, which also expects a RowScope receiver.
                return ComposableSingletons$SduiNodeInspectorKt.nodeInspectorRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
