/*
 * Routes a Compose recomposition call to one of thirty preview functions for design-library
 * controls, such as filter pill rows, input fields, pagination, account and privacy cards,
 * dialogs, web view pages, buttons and data filter pills. Each instance stores a fixed int that
 * goes first to the chosen preview, and invoke() supplies the Composer and an int from its own two
 * arguments. Every branch calls its target with the same three-argument shape, so a new preview
 * needs only one more case with that argument order.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.uicontrols.modules.AccountCardKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.ListDialogModalKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.PrivacyCardKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.WebViewPageKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.AlternateSignUpSeparatorKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CheckBoxButtonKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.DataFilterPillKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.GenericNavbarButtonKt;

import kotlin.jvm.functions.Function2;

public final class ComposableRouter implements Function2 {
    // Chooses which preview invoke() recomposes.
    public final int selector;
    /**
     * Captured once and passed unchanged as the first argument to every target; the per-call int
     * comes from invoke()'s second argument instead.
     */
    public final int changed;

    /**
     * Arguments arrive as changed, then selector, the opposite of the field order; for example,
     * new ComposableRouter(0, 13) later calls AccountCardKt.accountCardPreviewRecompose(0,
     * composer, n).
     */
    public ComposableRouter(int changed, int selector) {
        this.selector = selector;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cast once up front because every branch needs it; a non-Composer argument throws
        // ClassCastException before any branch runs.
        Composer composer = (Composer) obj;

        // Cases 0 to 28 each name one preview; each branch unboxes the second invoke argument, so
        // null throws NullPointerException.
        switch (this.selector) {
            case 0:
                return FilterPillRowKt.recomposeFilterPillRowPreview(this.changed, composer, ((Integer) obj2).intValue());
            case 1:
                // Selectors 1 through 7 all target InputFieldsKt, one per field kind: email,
                // password, name, search, zip code, phone and code.
                return InputFieldsKt.emailInputPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 2:
                return InputFieldsKt.passwordInputPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 3:
                return InputFieldsKt.nameInputPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 4:
                return InputFieldsKt.searchInputPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 5:
                return InputFieldsKt.zipCodeInputPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 6:
                return InputFieldsKt.phoneInputPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 7:
                return InputFieldsKt.codeInputPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 8:
                return PaginationBarsKt.paginationBarsPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 9:
                return PaginationCountKt.paginationCountPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 10:
                return PickerItemKt.pickerItemPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 11:
                return SearchFieldsKt.searchFieldsPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 12:
                return UserDataKt.userDataPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 13:
                // Selectors 13 to 15 choose among three account card previews, the default,
                // signed-out and premium variants.
                return AccountCardKt.accountCardPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 14:
                return AccountCardKt.accountCardSignedOutPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 15:
                return AccountCardKt.accountCardPremiumPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 16:
                return DialogModalKt.dialogModalPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 17:
                return ListDialogModalKt.invokeListDialogModalPreview(this.changed, composer, ((Integer) obj2).intValue());
            case 18:
                return PrivacyCardKt.privacyCardPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 19:
                // Selectors 18 to 21 are the privacy card variants: default, expanded, dark and
                // light.
                return PrivacyCardKt.privacyCardExpandedPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 20:
                return PrivacyCardKt.privacyCardDarkPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 21:
                return PrivacyCardKt.privacyCardLightPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 22:
                return WebViewPageKt.webViewPagePreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 23:
                return WebViewPageKt.webViewPageLoadingPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 24:
                return AlternateSignUpSeparatorKt.alternateSignUpSeparatorPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 25:
                return CheckBoxButtonKt.checkBoxButtonPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 26:
                return CtaButtonKt.ctaButtonPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 27:
                return DataFilterPillKt.dataFilterPillPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            case 28:
                return DataFilterPillKt.dataFilterPillSelectedPreviewRecompose(this.changed, composer, ((Integer) obj2).intValue());
            // Any selector other than 0 to 28, including 29 and negatives, recomposes the
            // stateless navbar button preview, so an out-of-range value shows that preview rather
            // than failing.
            default:
                return GenericNavbarButtonKt.rerenderStatelessPreview(this.changed, composer, ((Integer) obj2).intValue());
        }
    }
}
