/*
 * Replays one of three composables, each of which takes an int variant and a content Function2,
 * and forwards the Composer and int that Compose supplies at invoke. switching_field 0 calls
 * MaterialTheme_androidKt.a, 1 calls recomposeNavBarButtonCombo, and every other value calls
 * recomposeNavPill.
 */
package app.compose.bridge;

import androidx.compose.material.MaterialTheme_androidKt;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.navbar.NavBarButtonComboKt;
import com.weather.corgikit.ui.stateless.navbar.NavPillKt;

import kotlin.jvm.functions.Function2;

public final class NavBarContentLambda implements Function2 {
    public final int switching_field;
    public final Function2 content;
    /**
     * Passed as the first argument in all three branches, ahead of content.
     */
    public final int variant;

    public NavBarContentLambda(Function2 content, int variant, int switchingField) {
        this.switching_field = switchingField;
        this.content = content;
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i = this.switching_field;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        if (i == 0) {
            return MaterialTheme_androidKt.a(this.variant, this.content, composer, intValue);
        }
        if (i == 1) {
            return NavBarButtonComboKt.recomposeNavBarButtonCombo(this.variant, this.content, composer, intValue);
        }
        return NavPillKt.recomposeNavPill(this.variant, this.content, composer, intValue);
    }
}
