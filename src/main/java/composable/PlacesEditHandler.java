/*
 * Collects thirty no-argument readers, each working on one captured Compose State, into a single
 * Function0 class. The constructor fixes the State and caseId. Each invoke() passes that State,
 * and nothing else, to the target the id selects and returns its result as an Object. No value is
 * cached here, so every call goes back to the target, and repeated calls on one instance see the
 * state as it is at that moment.
 */
package composable;

import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.State;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.e_2$b;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.w$a;
import com.weather.corgikit.diagnostics.ui.designlib.SkeletonViewerKt;
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.LineGraphKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.SunMoonGraphInsetKt;
import com.weather.corgikit.sdui.designlib.dataviz.modules.TropicalCardModuleKt;
import com.weather.corgikit.sdui.designlib.lists.modules.AccordionListKt;
import com.weather.corgikit.sdui.designlib.lists.modules.LocationSearchKt;
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetailsPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.carousel.ArticleCarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DynamicDailyDetailModuleKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelRegistrationWallKt;
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingCardKt;
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingForecastModuleKt;
import com.weather.corgikit.ui.NativeUIRouteHandlerKt;

import kotlin.jvm.functions.Function0;

public final class PlacesEditHandler implements Function0 {
    /**
     * Typed as the read-only State interface, so this class itself never writes to it; whether
     * anything changes depends only on the target.
     */
    public final State state;
    // Selects which wrapped lambda invoke() forwards to.
    public final int caseId;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 28 are listed. Id 29 and every other value, negatives included, fall to
        // TextFieldImplKt.k, so a mistyped id yields a result rather than an error.
        switch (this.caseId) {
            case 0:
                return SelectionMagnifierKt.c(this.state);
            case 1:
                return e_2$b.a(this.state);
            case 2:
                return w$a.a(this.state);
            case 3:
                return SkeletonViewerKt.getPageCount(this.state);
            case 4:
                return LineGraphKt.readProgressValue(this.state);
            case 5:
                // Cases 5 and 6, and likewise 12 and 13, call two distinct readers on the same
                // State. Their ids must match exactly, or a caller silently observes the other
                // value.
                return SunMoonGraphInsetKt.isStateTrue(this.state);
            case 6:
                return SunMoonGraphInsetKt.isOtherStateTrue(this.state);
            case 7:
                return TropicalCardModuleKt.readTropicalState(this.state);
            case 8:
                return AccordionListKt.readForegroundState(this.state);
            case 9:
                return AccordionListKt.readModalState(this.state);
            case 10:
                return LocationSearchKt.readUiState(this.state);
            case 11:
                return AlertDetailsPageModuleKt.readBooleanState(this.state);
            case 12:
                return ArticleCarouselModuleKt.readCarouselState(this.state);
            case 13:
                return ArticleCarouselModuleKt.readCarouselVisibility(this.state);
            case 14:
                return DynamicDailyDetailModuleKt.readForegroundState(this.state);
            case 15:
                return DynamicExperienceModuleKt.isAdShown(this.state);
            case 16:
                return DynamicExperienceModuleKt.isStickyAdVisible(this.state);
            case 17:
                return EditorialListModuleKt.isPremiumUserFlag(this.state);
            case 18:
                return EditorialListModuleKt.isForegroundFlag(this.state);
            case 19:
                return ExpandableHeaderKt.getHeaderAnchors(this.state);
            case 20:
                return TravelRegistrationWallKt.readWallState(this.state);
            case 21:
                return WellBeingCardKt.readInForegroundState(this.state);
            case 22:
                return WellBeingCardKt.readAdVisibleState(this.state);
            case 23:
                return WellBeingForecastModuleKt.readSkinStateFlag(this.state);
            case 24:
                return WellBeingForecastModuleKt.isFluStateEnabled(this.state);
            case 25:
                return WellBeingForecastModuleKt.readEnabledState(this.state);
            case 26:
                return WellBeingForecastModuleKt.isDetailsVisible(this.state);
            case 27:
                return WellBeingForecastModuleKt.readExpandedState(this.state);
            case 28:
                // The result's real type is whatever the target returns. Function0 exposes it only
                // as Object, so callers must cast it themselves.
                return NativeUIRouteHandlerKt.invokeStateCallback(this.state);
            default:
                return TextFieldImplKt.k(this.state);
        }
    }

    /**
     * The same State may back many instances with different ids, each reading it independently.
     */
    public PlacesEditHandler(State state, int i) {
        this.caseId = i;
        this.state = state;
    }
}
