/*
 * Stores a kind and three untyped slots. When invoked with no arguments, it casts the slots to the
 * types the chosen target expects and calls that target. The slots are shared across unrelated
 * targets, so each kind fixes what first, second and third must hold, and a mismatch only shows up
 * at invoke as a ClassCastException. Kinds 0 to 7 have their own branch, and any other value falls
 * through to TextLinkScope.e.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.foundation.lazy.LazyListItemProviderKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.LazyLayoutPagerKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.AnnotatedString;
import androidx.navigation.NavHostController;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.MainNavigation;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;
import com.weather.corgikit.view.CorgiActivity;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.CertificatePinner;

public final class ModuleCallDispatcher implements Function0 {
    public final int kind;
    /**
     * What first, second and third mean depends entirely on kind. For example, kind 2 expects an
     * AnalyticsLogger, a String and a Function0 in that slot order.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ModuleCallDispatcher(int kind, Object first, Object second, Object third, boolean marker) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Takes the slots in the order first, kind, third, second. A caller that passes second and
     * third in the opposite order will hit a failed cast at invoke time.
     */
    public ModuleCallDispatcher(Object first, int kind, Object third, Object second) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Several branches pass third before second, so the order of arguments at the
                // target does not follow the slot numbering.
                return AmazonModuleKt.onDisplayImageTapped((Logger) this.first, (Function0) this.third, (List) this.second);
            case 1:
                return ExpandableHeaderKt.createScrollConnection((ExpandableHeaderViewModel) this.first, (Function0) this.third, (State) this.second);
            case 2:
                return HourlyListModuleKt.invokeHourlyListItemAction((AnalyticsLogger) this.first, (String) this.second, (Function0) this.third);
            case 3:
                return CorgiActivity.handleMainNavigation((MainNavigation) this.first, (CorgiActivity) this.third, (NavHostController) this.second);
            case 4:
                // Kinds 4, 5, 7 and the default only forward their slots to the named method.
                // Their slot types are fixed by the casts shown.
                return CertificatePinner.a((CertificatePinner) this.first, (List) this.second, (String) this.third);
            case 5:
                return LazyListItemProviderKt.b((State) this.first, (LazyListState) this.third, (LazyItemScopeImpl) this.second);
            case 6:
                return NavButtonComboKt.logNotificationsClick((AnalyticsLogger) this.first, (String) this.third, (List) this.second);
            case 7:
                return LazyLayoutPagerKt.e((State) this.first, (State) this.second, (Function0) this.third);
            default:
                return TextLinkScope.e((TextLinkScope) this.first, (AnnotatedString.Range) this.third, (UriHandler) this.second);
        }
    }
}
