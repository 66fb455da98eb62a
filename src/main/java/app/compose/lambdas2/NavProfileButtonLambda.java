/*
 * Wraps two profile-button composables from NavButtonComboKt as a Function2 that takes a Composer
 * and a boxed int. Both get the title, item list, shared MutableState and ProfileButtonType
 * captured at construction, and kind picks which one runs.
 */
package app.compose.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel;
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class NavProfileButtonLambda implements Function2 {
    // Selects which of the bundled composable bodies runs.
    public final int kind;
    public final NavProfileViewModel.ProfileButtonType buttonType;
    public final String title;
    public final ImmutableList items;
    public final MutableState state;

    /**
     * The constructor takes title, items, state, buttonType and kind, in that order, and invoke
     * forwards the first four to both composables in the same order.
     */
    public NavProfileButtonLambda(String string, ImmutableList immutableList, MutableState mutableState, NavProfileViewModel.ProfileButtonType profileButtonType, int n) {
        this.kind = n;
        this.title = string;
        this.items = immutableList;
        this.state = mutableState;
        this.buttonType = profileButtonType;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Only kind 0 selects profileButtonContent. Every other value runs
        // profileButtonLabelContent, so a wrong kind still renders the label body without failing.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return NavButtonComboKt.profileButtonContent(this.title, this.items, this.state, this.buttonType, composer, n);
            }
        }
        Composer composer = (Composer)object;
        int n = (Integer)object2;
        return NavButtonComboKt.profileButtonLabelContent(this.title, this.items, this.state, this.buttonType, composer, n);
    }
}
