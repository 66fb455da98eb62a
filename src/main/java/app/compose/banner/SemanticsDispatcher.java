/*
 * Builds callbacks for semantics blocks: each instance captures a text and a no-argument action,
 * and when invoked with a SemanticsPropertyReceiver it passes all three to one of three static
 * methods picked by kind.
 */
package app.compose.banner;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.banner.TravelInfoBannerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletCardKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SemanticsDispatcher implements Function1 {
    public final int kind;
    public final Function0 action;
    public final String text;

    public SemanticsDispatcher(int kind, String text, Function0 action) {
        this.kind = kind;
        this.text = text;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only kinds 0 and 1 are named, and any other value reaches ModalBottomSheetKt.m. A
        // receiver of the wrong type fails at its cast inside whichever branch runs.
        switch (this.kind) {
            case 0:
                return TravelInfoBannerKt.g(this.text, this.action, (SemanticsPropertyReceiver) obj);
            case 1:
                return TravelChicletCardKt.b(this.text, this.action, (SemanticsPropertyReceiver) obj);
            default:
                return ModalBottomSheetKt.m(this.text, this.action, (SemanticsPropertyReceiver) obj);
        }
    }
}
