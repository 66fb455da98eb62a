/*
 * Defers one three-argument static call until invoke runs, so a call site can hand a no-argument
 * Function0 to code that fires it later. The three constructors capture three objects plus a kind.
 * They differ only in parameter order and fill the same four fields. On invoke, kind picks a
 * static target, each captured field is cast to the type that target takes, and the target's
 * result is returned directly. Nothing is cached or reset, so invoking the same instance twice
 * repeats the call with the same captured objects.
 */
package androidx.room;

import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.work.Data;
import androidx.work.impl.utils.WorkProgressUpdater;

import com.moengage.inapp.internal.testinapp.TestInAppEventHelper;
import com.moloco.sdk.internal.ilrd.e_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.S;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.context.AppStateRepository;
import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPageKt;
import com.weather.corgikit.diagnostics.ui.profile.SubscriptionsTestViewModel;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.privacy.Purpose;
import com.weather.corgikit.privacy.ui.TouNoticeToastSession;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.ComposableSingletons$ListDialogModalKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.PrivacyCardKt;
import com.weather.corgikit.sdui.pages.AdsConsentModalViewModel;
import com.weather.corgikit.sdui.pages.AdvertisingConsentModalKt;
import com.weather.corgikit.sdui.rendernodes.MapConfig;
import com.weather.corgikit.sdui.rendernodes.MississippiModuleKt;
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetails;
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetailsPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.article.ArticlePageModuleKt;
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleWebViewNavigationController;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.graphs.PrecipitationChartModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationManageModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.ForgotPasswordViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.PasswordResetModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileSignUpContentModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.SaveMarketingPreferenceViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.FirstNameEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.TropicalStormSevereAlertModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.tropical.TropicalStormSevereAlertViewModel;
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionDetailsModuleKt;
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionDetailsViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarScanWindow;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device.DeviceCalendarSource;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightDiagnosticsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan.BoardingPassImageCapture;
import com.weather.corgikit.view.LocalPageLayoutInsets;
import com.weather.purchases.api.Product;
import com.weather.util.logging.Logger;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class a_2 implements Function0 {

    /**
     * Holds the parameter named first in every constructor. Most cases pass it as the leading
     * argument, but cases 2, 15 and 21 pass d before it.
     */
    public final Object b;
    /**
     * Values 0 to 28 have their own branch; any other value, including negatives, runs the
     * onTripNameDone branch.
     */
    public final int a;
    /**
     * The two constructors that take a String store it here. That matches the cases that cast d to
     * String: 0, 2, 6, 8, 10, 15, 16, 17, 18, 21, 24 and 27.
     */
    public final Object d;
    /**
     * Which argument slot this fills depends on the case. It goes last in cases 2, 6, 8, 10, 15,
     * 16, 17, 21 and 24, and in the middle everywhere else.
     */
    public final Object c;

    /**
     * The object arguments map to b, c and d in order, with kind as the second parameter.
     */
    public a_2(Object first, int kind, Object second, Object third) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    /**
     * The String, though it is the second parameter, lands in d, and the third parameter lands in
     * c. Swapping them at a call site would make the String-expecting cases fail their cast on
     * invoke.
     */
    public a_2(Object first, String third, Object second, int kind) {
        this.a = kind;
        this.b = first;
        this.d = third;
        this.c = second;
    }

    /**
     * The leading String also goes to d, so all three constructors agree that d holds the string
     * for the string-taking cases.
     */
    public a_2(String third, Object first, Object second, int kind) {
        this.a = kind;
        this.d = third;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke() {
        // Casts happen only in the chosen branch, so a wrongly typed capture surfaces as
        // ClassCastException when invoke runs, not when the object is built.
        switch (a) {
            case 0:
                return BaseRoomConnectionManager.DriverWrapper.a(((BaseRoomConnectionManager) b), ((BaseRoomConnectionManager.DriverWrapper) c), ((String) d));
            case 1:
                return WorkProgressUpdater.a(((WorkProgressUpdater) b), ((UUID) c), ((Data) d));
            case 2:
                // Arguments go out in the order d, b, c: the String from d first, then b cast to
                // String, then c cast to List.
                return TestInAppEventHelper.d(((String) d), ((String) b), ((List) c));
            case 3:
                // The cast to List is unchecked for its element type, so a list holding the wrong
                // elements passes here and is not caught by this code.
                return e_2.a(((List) b), ((Context) c), ((e_2) d));
            case 4:
                return j_2.b(((Context) b), ((k_2) c), ((S) d));
            case 5:
                return ProfileDiagnosticsPageKt.launchSubscriptionPurchase(((SubscriptionsTestViewModel) b), ((Product) c), ((Activity) d));
            case 6:
                // For example, an instance built with kind 6 calls forwardLinkClicked with b, then
                // d, then c, so the String kept in d becomes the second argument and c's String
                // the third.
                return TouNoticeToastSession.forwardLinkClicked(((TouNoticeToastSession) b), ((String) d), ((String) c));
            case 7:
                return ComposableSingletons$ListDialogModalKt.selectItemAndDismiss(((Modal) b), ((MutableState) c), ((List) d));
            case 8:
                return PrivacyCardKt.invokePrivacySettingClick(((AnalyticsLogger) b), ((String) d), ((Action) c));
            case 9:
                return AdvertisingConsentModalKt.updateConsentAndConfirm(((AdsConsentModalViewModel) b), ((Purpose) c), ((Function0) d));
            case 10:
                return MississippiModuleKt.onChevronClicked(((Logger) b), ((String) d), ((Navigation) c));
            case 11:
                return AlertDetailsPageModuleKt.navigateToGovernmentAlert(((Navigation) b), ((AlertDetails) c), ((Modal) d));
            case 12:
                return ArticlePageModuleKt.handleBackPress(((ArticleWebViewNavigationController) b), ((Logger) c), ((Navigation) d));
            case 13:
                // Function1 and MutableState are generic, and these casts check neither their type
                // arguments nor the function's parameter type.
                return CurrentConditionsHeaderModuleKt.onHeaderTapped(((Logger) b), ((Function1) c), ((MutableState) d));
            case 14:
                // This is one of the few cases where no field is a String or a generic type; all
                // three are concrete classes, so only their runtime classes are checked.
                return ExpandableHeaderKt.createHeaderAnchors(((ExpandableHeaderViewModel) b), ((Density) c), ((LocalPageLayoutInsets) d));
            case 15:
                return PrecipitationChartModuleKt.navigateToLayerPage(((String) d), ((MapConfig) b), ((Navigation) c));
            case 16:
                return NotificationManageModuleKt.logModuleComposition(((Logger) b), ((String) d), ((String) c));
            case 17:
                return PasswordResetModuleKt.submitPasswordReset(((ForgotPasswordViewModel) b), ((String) d), ((MutableState) c));
            case 18:
                return ProfileSignUpContentModuleKt.submitIfValid(((RegistrationUiState) b), ((RegistrationViewModel) c), ((String) d));
            case 19:
                // Cases 19 and 20 both take a Function0 in d. That lets one deferred call carry
                // another callback for the target to run.
                return SaveMarketingPreferenceModuleKt.launchPreferencesSaveAndDismiss(((CoroutineScope) b), ((AppStateRepository) c), ((Function0) d));
            case 20:
                return SaveMarketingPreferenceModuleKt.savePreferencesAndConfirm(((SaveMarketingPreferenceViewModel) b), ((AppSnackbar) c), ((Function0) d));
            case 21:
                return AccountDetailsModuleKt.showTransparentPageModal(((String) d), ((Modal) b), ((ViewModelStoreOwner) c));
            case 22:
                return FirstNameEditModuleKt.onSaveClicked(((AccountDetailsViewModel) b), ((Modal) c), ((MutableState) d));
            case 23:
                // The nested State.Success type must match exactly; any other State subtype stored
                // in d fails the cast.
                return TropicalStormSevereAlertModuleKt.runStormActions(((List) b), ((MapConfig) c), ((TropicalStormSevereAlertViewModel.State.Success) d));
            case 24:
                return SubscriptionDetailsModuleKt.onManageSubscriptionClicked(((AnalyticsLogger) b), ((String) d), ((SubscriptionDetailsViewModel) c));
            case 25:
                return CalendarImportSheetKt.submitFlightChoice(((List) b), ((Function1) c), ((MutableState) d));
            case 26:
                // b is cast to the raw Set, so its element type is not checked here.
                return DeviceCalendarSource.loadCalendarEvents(((Set) b), ((CalendarScanWindow) c), ((DeviceCalendarSource) d));
            case 27:
                return TravelFlightDiagnosticsKt.invokeOpenUriLink(((ColumnScope) b), ((UriHandler) c), ((String) d));
            case 28:
                return TravelAddFlightModalKt.onCancelScanTapped(((BoardingPassImageCapture) b), ((TravelAddFlightViewModel) c), ((MutableState) d));
            default:
                // Any kind outside 0 to 28 lands here. An out-of-range kind therefore shows up as
                // a ClassCastException or as this call, rather than as an error that names the
                // kind.
                return TravelAddFlightModalKt.onTripNameDone(((TravelAddFlightViewModel) b), ((MutableState) c), ((MutableState) d));
        }
    }
}
