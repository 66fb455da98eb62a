/*
 * Packs many single-argument callbacks that all close over one MutableState into one Function1
 * class. The constructor captures a caseId and the state. Each invoke() casts its argument to the
 * type the chosen target wants, passes it together with that same state, and returns the target's
 * result. Because the state is held by reference, every call reads or writes the one MutableState
 * the caller supplied, and instances built with the same state share it. Nothing is cached between
 * calls, so invoke() can run any number of times.
 */
package composable;

import androidx.activity.result.ActivityResult;
import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.IntSize;

import coil.compose.AsyncImagePainter;

import com.weather.corgikit.diagnostics.ui.FloatingThemeSwitcherKt;
import com.weather.corgikit.diagnostics.ui.designlib.LoadRemoteRemoteSkeletonKt;
import com.weather.corgikit.sdui.designlib.dataviz.modules.TropicalCardModuleKt;
import com.weather.corgikit.sdui.designlib.navigation.subelements.SubTabKt;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.ComposableSingletons$ListDialogModalKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.WebViewPageKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.ComposableSingletons$SwitchKt;
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.FilterPillPopupKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.FirstNameEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.GenderEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.tabs.ChicletSubTabsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModalKt;
import com.weather.helios.ui.AdModuleKt;
import com.weather.helios.ui.AdViewComposeKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ComposableLambdaWrapper implements Function1 {
    /**
     * This is the same object the creator passed in, and every case hands it to the target as the
     * first argument. Any change a target makes is therefore visible to everyone else holding this
     * state.
     */
    public final MutableState state;
    // Selects which wrapped lambda invoke() forwards to.
    public final int caseId;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cases 0 to 27 are listed explicitly. Id 28 and every unlisted id, negatives included,
        // fall through to the default context-menu target.
        switch (this.caseId) {
            case 0:
                return SelectionContainerKt.f(this.state, (Selection) obj);
            case 1:
                return SubTabKt.onTabSizeChanged(this.state, (IntSize) obj);
            case 2:
                return SubTabKt.onContentSizeChanged(this.state, (IntSize) obj);
            case 3:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b.a(this.state, (IntSize) obj);
            case 4:
                // The Boolean is unboxed here and in cases 11 to 16, so a null argument throws
                // NullPointerException instead of reaching the target.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2.a(this.state, ((Boolean) obj).booleanValue());
            case 5:
                return FloatingThemeSwitcherKt.applySwitcherLayer(this.state, (GraphicsLayerScope) obj);
            case 6:
                // A String cast lets null through, so in this case and cases 9, 19, 20, 22 and 23
                // a null argument reaches the target unchanged.
                return LoadRemoteRemoteSkeletonKt.onSkeletonNameChanged(this.state, (String) obj);
            case 7:
                return TropicalCardModuleKt.onCardSizeChanged(this.state, (IntSize) obj);
            case 8:
                return NewsNearYouCardKt.imageStateCallback(this.state, (AsyncImagePainter.State) obj);
            case 9:
                return ComposableSingletons$ListDialogModalKt.onListItemSelected(this.state, (String) obj);
            case 10:
                return WebViewPageKt.onFileChooserResult(this.state, (ActivityResult) obj);
            case 11:
                // Cases 11 to 16 each call a different toggle target but build their arguments the
                // same way, so adding another toggle only needs a new id and target.
                return ComposableSingletons$SwitchKt.toggleDefault(this.state, ((Boolean) obj).booleanValue());
            case 12:
                return ComposableSingletons$SwitchKt.toggleChecked(this.state, ((Boolean) obj).booleanValue());
            case 13:
                return ComposableSingletons$SwitchKt.toggleUnchecked(this.state, ((Boolean) obj).booleanValue());
            case 14:
                return ComposableSingletons$SwitchKt.toggleDisabled(this.state, ((Boolean) obj).booleanValue());
            case 15:
                return ComposableSingletons$SwitchKt.toggleWithLabel(this.state, ((Boolean) obj).booleanValue());
            case 16:
                return ComposableSingletons$SwitchKt.toggleWithIcon(this.state, ((Boolean) obj).booleanValue());
            case 17:
                return FilterPillPopupKt.onAnchorPositioned(this.state, (LayoutCoordinates) obj);
            case 18:
                return PremiumOnboardingSignupFormKt.signupFormDisposableEffect(this.state, (DisposableEffectScope) obj);
            case 19:
                return FirstNameEditModuleKt.onNameChanged(this.state, (String) obj);
            case 20:
                return GenderEditModuleKt.onGenderSelected(this.state, (String) obj);
            case 21:
                return ChicletSubTabsKt.updateContainerWidth(this.state, (LayoutCoordinates) obj);
            case 22:
                return CalendarImportSheetKt.setFlightChoiceText(this.state, (String) obj);
            case 23:
                return TravelAddFlightModalKt.setTripNameDraft(this.state, (String) obj);
            case 24:
                return AdModuleKt.onAdSizeChanged(this.state, (IntSize) obj);
            case 25:
                return AdViewComposeKt.updateDynamicSize(this.state, (IntSize) obj);
            case 26:
                return BasicTextKt.j(this.state, (TextAnnotatedStringNode.TextSubstitutionValue) obj);
            case 27:
                // The argument is cast to a raw List, so element types are not checked here. A
                // wrong element type only surfaces inside the target.
                return BasicTextKt.a(this.state, (List) obj);
            default:
                return AndroidTextContextMenuToolbarProvider_androidKt.d(this.state, (LayoutCoordinates) obj);
        }
    }

    /**
     * The parameters are caseId first, then state. A null state is stored as is and handed to
     * every target.
     */
    public ComposableLambdaWrapper(int i, MutableState mutableState) {
        this.caseId = i;
        this.state = mutableState;
    }
}
