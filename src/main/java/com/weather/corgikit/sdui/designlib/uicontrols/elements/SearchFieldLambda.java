/*
 * A two-argument composable lambda that shares one subject object, a boolean and a changed int
 * among three targets: a search field button, a search field's content and a CoreTextFieldKt call.
 * Each branch casts subject to a different type (Function0, SearchContext or
 * TextFieldSelectionManager), so the stored object has to match the variant.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchFieldLambda implements Function2 {
    // Selects the target: 0 search field button, 1 search field content, 2 text field selection.
    public final int variant;
    public final Object subject;
    public final int changed;
    public final boolean flag;

    /**
     * Always sets variant 2, the branch that expects a TextFieldSelectionManager.
     */
    public SearchFieldLambda(TextFieldSelectionManager subject, boolean flag, int changed) {
        this.variant = 2;
        this.subject = subject;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * The caller chooses variant. subject must be a Function0 for 0 and a SearchContext for 1, and
     * any value above 1 sends it to the selection branch.
     */
    public SearchFieldLambda(int changed, boolean flag, int variant, Object subject) {
        this.variant = variant;
        this.changed = changed;
        this.flag = flag;
        this.subject = subject;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Object clickAction = this.subject;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // Argument order is flag, changed, then the click action.
                return SearchFieldsKt.searchFieldButton(this.flag, this.changed, (Function0) clickAction, composer, intValue);
            case 1:
                Object searchContext = this.subject;
                Composer contentComposer = (Composer) p1;
                int contentIntValue = (Integer) p2;
                // Here the subject sits between flag and changed, unlike the button branch.
                return SearchFieldsKt.searchFieldContent(this.flag, (SearchContext) searchContext, this.changed, contentComposer, contentIntValue);
            default:
                Object selectionManager = this.subject;
                Composer selectionComposer = (Composer) p1;
                int selectionIntValue = (Integer) p2;
                return CoreTextFieldKt.q((TextFieldSelectionManager) selectionManager, this.flag, this.changed, selectionComposer, selectionIntValue);
        }
    }
}
