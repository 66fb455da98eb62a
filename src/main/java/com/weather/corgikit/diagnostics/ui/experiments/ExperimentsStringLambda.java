/*
 * Lets one class stand in for many composable functions that take a captured string and a captured
 * int. Each invoke unwraps the Composer and boxed int passed at call time and forwards them, after
 * text and count, to the function selected by selector. The targets reach well beyond the
 * experiments page, covering search results and fields, input fields, privacy cards, render node
 * modules, allergy and pollen headers, notifications, onboarding, routines, calendar review,
 * well-being, profile diagnostics and preview helpers. Since selector is chosen at construction,
 * an instance always calls the same function, and only the Composer and call-time int vary.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.lists.modules.SearchResultListsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputFieldsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchFieldsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.PrivacyCardKt;
import com.weather.corgikit.sdui.rendernodes.AmazonModuleKt;
import com.weather.corgikit.sdui.rendernodes.TitleHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.WeatherForYourLifeModalKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayForecastModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.PollenSectionHeaderKt;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationManageModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.ongoing.OngoingNotificationSettingsItemKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesLocationSelectorModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheetKt;
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingCardKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingActiveScreenKt;
import com.weather.corgikit.ui.stateless.header.HeaderPreviewFakesKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingSheetKt;
import com.weather.corgikit.ui.stateless.simplescreen.SimpleScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda taking a string and an int; {@code selector} picks which composable it calls.
 */
public final class ExperimentsStringLambda implements Function2 {

  public final String text;

  /**
   * Target index: 0 to 23 are matched explicitly, and every other value falls into the default
   * branch.
   */
  public final int selector;

  /**
   * Captured int passed as the second argument of every target. It is distinct from the call-time
   * int that arrives in p1.
   */
  public final int count;

  public ExperimentsStringLambda(String text, int count, int selector) {
    this.text = text;
    this.count = count;
    this.selector = selector;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    int selector = this.selector;
    // The casts run before the switch, so a wrong first argument fails with ClassCastException,
    // and a null second argument with NullPointerException, for every selector alike.
    Composer p0_ = (Composer) p0;
    int p1_ = (Integer) p1;
    switch (selector) {
      case 0:
        return ExperimentsPageKt.cautionContent(text, count, p0_, p1_);
      case 1:
        return SearchResultListsKt.searchResultsContent(text, count, p0_, p1_);
      case 2:
        return InputFieldsKt.inputFieldContent(text, count, p0_, p1_);
      case 3:
        return SearchFieldsKt.searchFieldContent(text, count, p0_, p1_);
      case 4:
        return PrivacyCardKt.privacyCardContentA(text, count, p0_, p1_);
      case 5:
        return PrivacyCardKt.privacyCardContentB(text, count, p0_, p1_);
      case 6:
        return AmazonModuleKt.amazonModuleContent(text, count, p0_, p1_);
      case 7:
        return TitleHeaderModuleKt.titleHeaderContentA(text, count, p0_, p1_);
      case 8:
        return TitleHeaderModuleKt.titleHeaderContentB(text, count, p0_, p1_);
      case 9:
        return WeatherForYourLifeModalKt.weatherForYourLifeContent(text, count, p0_, p1_);
      case 10:
        return HealthAllergyTodayForecastModuleKt.allergyForecastContent(text, count, p0_, p1_);
      case 11:
        return PollenSectionHeaderKt.invokePollenSectionHeader(text, count, p0_, p1_);
      case 12:
        return NotificationManageModuleKt.notificationManageContent(text, count, p0_, p1_);
      case 13:
        return OngoingNotificationSettingsItemKt.ongoingNotificationItemContent(text, count, p0_, p1_);
      case 14:
        return PremiumOnboardingSignupFormKt.invokeOrDivider(text, count, p0_, p1_);
      case 15:
        return RoutinesLocationSelectorModalKt.sectionHeaderUpdate(text, count, p0_, p1_);
      case 16:
        return CalendarImportReviewSheetKt.calendarReviewContentA(text, count, p0_, p1_);
      case 17:
        return CalendarImportReviewSheetKt.calendarReviewContentB(text, count, p0_, p1_);
      case 18:
        return WellBeingCardKt.wellBeingCardContent(text, count, p0_, p1_);
      case 19:
        return ProfileDiagnosticPageComposablesKt.subscriptionDetailsDisplayContent(text, count, p0_, p1_);
      case 20:
        return OnboardingActiveScreenKt.reapplyActiveScreenEffect(text, count, p0_, p1_);
      case 21:
        // Fully qualified because the PremiumOnboardingSignupFormKt from the rendernodes
        // onboardingv2 package is already imported and used in case 14. Using the simple name here
        // would reach that class instead.
        return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.orDivider(text, count, p0_, p1_);
      case 22:
        return HeaderPreviewFakesKt.tagContent(text, count, p0_, p1_);
      case 23:
        return OnboardingSheetKt.invokePreviewSheetContent(text, count, p0_, p1_);
      // Selector 24 and any value outside 0 to 23 call invokePreviewNavButton, so a wrong selector
      // renders it instead of throwing.
      default:
        return SimpleScreenKt.invokePreviewNavButton(text, count, p0_, p1_);
    }
  }
}
