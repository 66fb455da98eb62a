/*
 * Holds the captured values for one of four composable content blocks as a Kotlin Function3 taking
 * a scope, the Composer and a flag word. All variants share three object slots and a boolean, and
 * the types those slots hold depend on the variant. invoke casts them back along with the scope
 * argument, whose type also changes: a lazy list item for variant 0, a Modal for 1, a ColumnScope
 * for 2 and a Modifier for the last.
 */
package com.weather.corgikit.maps;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.TextFieldScrollKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.WebViewPageKt;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ModalContentComposable implements Function3 {
    // Selects which composable content the lambda forwards to.
    public final int variant;
    /**
     * Holds the settings state for variant 0, the URL String for 1, the item-content Function4 for
     * 2 and a TextFieldScrollerPosition for 3.
     */
    public final Object first;
    public final boolean flag;
    /**
     * Holds a Function3 for variant 0, the title String for 1, the first List for 2 and an
     * OverscrollEffect for 3.
     */
    public final Object second;
    /**
     * Holds an AnalyticsLogger for variant 0, a MutableState for 1, the second List for 2 and a
     * MutableInteractionSource for 3.
     */
    public final Object third;

    /**
     * General constructor. The caller chooses the variant and slot values together, and invoke
     * casts them without checking.
     */
    public ModalContentComposable(int variant, Object first, Object second, Object third, boolean flag) {
        this.variant = variant;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object forceArg) {
        Composer composer = (Composer) composerArg;
        int force = ((Integer) forceArg).intValue();
        switch (this.variant) {
            case 0:
                return ConsolidatedMapMenuKt.settingsItemContent((RadarSettingsViewModel.SettingsState) this.first, this.flag, (Function3) this.second, (AnalyticsLogger) this.third, (LazyItemScope) scopeArg, composer, force);
            case 1:
                // For the web view, the scope argument is the Modal rather than a layout scope.
                return WebViewPageKt.webViewModalContent((String) this.first, (String) this.second, this.flag, (MutableState) this.third, (Modal) scopeArg, composer, force);
            case 2:
                // The flag is passed first here, second for variants 0 and 3, and third for
                // variant 1.
                return CustomizeYourForecastModalKt.reorderListContent(this.flag, (Function4) this.first, (List) this.second, (List) this.third, (ColumnScope) scopeArg, composer, force);
            default:
                // Variant 3 and any other value end here. The first argument is then cast to a
                // Modifier rather than a scope.
                return TextFieldScrollKt.b((TextFieldScrollerPosition) this.first, this.flag, (OverscrollEffect) this.second, (MutableInteractionSource) this.third, (Modifier) scopeArg, composer, force);
        }
    }

    /**
     * Variant 1 constructor: the URL goes into first, the title into second and the mutable state
     * into third.
     */
    public ModalContentComposable(String url, String title, boolean flag, MutableState state) {
        this.variant = 1;
        this.first = url;
        this.second = title;
        this.flag = flag;
        this.third = state;
    }

    /**
     * Variant 2 constructor: the item-content function goes into first, and the two lists into
     * second and third in that order.
     */
    public ModalContentComposable(boolean flag, Function4 itemContent, List items, List otherItems) {
        this.variant = 2;
        this.flag = flag;
        this.first = itemContent;
        this.second = items;
        this.third = otherItems;
    }
}
