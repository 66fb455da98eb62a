/*
 * Wraps a content function and an integer. When invoked with a composer and changed value, it
 * hands them to one of thirty preview, wrapper or theme functions chosen by page. Every branch
 * passes the same four arguments in the same order (outer, content, composer, changed) and returns
 * the target's result unchanged. The instance has no mutable state, so one object can be invoked
 * repeatedly and always reaches the same target.
 */
package app.bellato;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.di.ComposePreviewKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarFlightChoiceSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelLowHighForecastKt;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansFlightCardKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaListKt;
import com.weather.corgikit.ui.impl.landing.LandingRouteKt;
import com.weather.corgikit.ui.stateless.SafeAreasKt;
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffoldKt;
import com.weather.corgikit.ui.stateless.activities.ActivitiesPreviewFakesKt;
import com.weather.corgikit.ui.stateless.components.ComponentPreviewKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyScreenKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.corgikit.ui.stateless.notifications.LatestNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationSheetsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationsPreviewFakesKt;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationKt;
import com.weather.corgikit.ui.stateless.onboarding.WelcomeSignInButtonKt;
import com.weather.corgikit.ui.stateless.settings.SettingsPreviewFakesKt;
import com.weather.resources.ThemeProviderKt;

import kotlin.jvm.functions.Function2;

/**
 * Forwards a composable content lambda to a preview or wrapper composable selected by {@code page}.
 */
public final class PreviewComposableLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction. Values 0 through 28 each select one target, and anything else,
     * negatives included, selects forceDarkThemeUpdate.
     */
    public final int page;

    /**
     * Raw Function2 that is stored and forwarded but never invoked in this class. Null is not
     * rejected.
     */
    public final Function2 content;

    /**
     * Passed as the first argument of every target. This class neither reads it nor changes it
     * otherwise.
     */
    public final int outer;

    /**
     * Page is the last parameter but the only field the switch reads, so passing arguments out of
     * order silently routes to a different target.
     */
    public PreviewComposableLambda(Function2 content, int outer, int page) {
        this.page = page;
        this.content = content;
        this.outer = outer;
    }

    /**
     * The casts throw ClassCastException when composer is not a Composer or changed is not an
     * Integer. A null in either slot passes the cast unchanged.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        switch (page) {
            case 0: {
                return TravelLowHighForecastKt.TravelLowHighForecastCardPreviewUpdate(outer, content, (Composer) composer, (Integer) changed);
            }
            case 1: {
                return ComposePreviewKt.RenderNodePreviewUpdate(outer, content, (Composer) composer, (Integer) changed);
            }
            case 2: {
                return PremiumOnboardingSignupFormKt.PremiumOnboardingSignupFormUpdate(outer, content, (Composer) composer, (Integer) changed);
            }
            case 3: {
                return CalendarFlightChoiceSheetKt.choicePreviewHostLambda(outer, content, (Composer) composer, (Integer) changed);
            }
            case 4: {
                return YourPlansFlightCardKt.previewFrameRecompose(outer, content, (Composer) composer, (Integer) changed);
            }
            case 5: {
                return YouHubAgendaListKt.YouHubAgendaCardPreviewUpdate(outer, content, (Composer) composer, (Integer) changed);
            }
            case 6: {
                return LandingRouteKt.redrawRadarTabBody(outer, content, (Composer) composer, (Integer) changed);
            }
            case 7: {
                // Fully qualified because a different PremiumOnboardingSignupFormKt, from another
                // package, is already imported for case 2.
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.previewWrapperUpdate(outer, content, (Composer) composer, (Integer) changed);
            }
            case 8: {
                // Cases 8 and 9 both target SafeAreasKt. Existing instances depend on these exact
                // numbers, so renumbering any case silently redirects them.
                return SafeAreasKt.consumeTopSafeAreaRecompose(outer, content, (Composer) composer, (Integer) changed);
            }
            case 9: {
                return SafeAreasKt.provideSystemSafeAreasRecompose(outer, content, (Composer) composer, (Integer) changed);
            }
            case 10: {
                return StatelessPreviewScaffoldKt.statelessPreviewScaffoldRecompose(outer, content, (Composer) composer, (Integer) changed);
            }
            case 11: {
                // Cases 11 and 12 reach two different ActivitiesPreviewFakesKt functions, so only
                // the index decides which one is called.
                return ActivitiesPreviewFakesKt.fixedControllerContentRecompose(outer, content, (Composer) composer, (Integer) changed);
            }
            case 12: {
                return ActivitiesPreviewFakesKt.controllerContentRecomposeForwarder(outer, content, (Composer) composer, (Integer) changed);
            }
            case 13: {
                return ComponentPreviewKt.ticketRenderRecompose(outer, content, (Composer) composer, (Integer) changed);
            }
            case 14: {
                return HourlyScreenKt.hourlyScreenRecompose(outer, content, (Composer) composer, (Integer) changed);
            }
            case 15: {
                return LandingPageKt.largeFontPreviewContent(outer, content, (Composer) composer, (Integer) changed);
            }
            case 16: {
                return LandingPageKt.landingPageScaffoldForwarder(outer, content, (Composer) composer, (Integer) changed);
            }
            case 17: {
                return LatestNotificationsKt.latestNotificationsSheetLoadedRecompose(outer, content, (Composer) composer, (Integer) changed);
            }
            case 18: {
                return ManageNotificationsKt.manageNotificationsListRecompose(outer, content, (Composer) composer, (Integer) changed);
            }
            case 19: {
                return NotificationSheetsKt.notificationDetailSheetRecompose(outer, content, (Composer) composer, (Integer) changed);
            }
            case 20: {
                // Cases 17 through 22 route to notification functions spread over four classes,
                // with 20 and 21 both in NotificationsPreviewFakesKt.
                return NotificationsPreviewFakesKt.notificationsPreviewRecompose(outer, content, (Composer) composer, (Integer) changed);
            }
            case 21: {
                return NotificationsPreviewFakesKt.notificationsPreviewWrapperRecompose(outer, content, (Composer) composer, (Integer) changed);
            }
            case 22: {
                return OngoingNotificationKt.ongoingNotificationDetailContentRecompose(outer, content, (Composer) composer, (Integer) changed);
            }
            case 23: {
                return WelcomeSignInButtonKt.welcomeSignInButtonPreviewRecompose(outer, content, (Composer) composer, (Integer) changed);
            }
            case 24: {
                // Cases 24 to 26 pick three SettingsPreviewFakesKt functions in this order: header
                // surface, nav bar, surface.
                return SettingsPreviewFakesKt.invokeSettingsHeaderSurface(outer, content, (Composer) composer, (Integer) changed);
            }
            case 25: {
                return SettingsPreviewFakesKt.invokePreviewSettingsNavBar(outer, content, (Composer) composer, (Integer) changed);
            }
            case 26: {
                return SettingsPreviewFakesKt.invokeSettingsSurface(outer, content, (Composer) composer, (Integer) changed);
            }
            case 27: {
                // Theme block: 27 calls forceLightThemeUpdate and 28 calls appThemeProviderUpdate.
                // Because the default below calls forceDarkThemeUpdate, an out-of-range page such
                // as 30 or -1 reaches that function instead of failing.
                return ThemeProviderKt.forceLightThemeUpdate(outer, content, (Composer) composer, (Integer) changed);
            }
            case 28: {
                return ThemeProviderKt.appThemeProviderUpdate(outer, content, (Composer) composer, (Integer) changed);
            }
            default: {
                return ThemeProviderKt.forceDarkThemeUpdate(outer, content, (Composer) composer, (Integer) changed);
            }
        }
    }
}
