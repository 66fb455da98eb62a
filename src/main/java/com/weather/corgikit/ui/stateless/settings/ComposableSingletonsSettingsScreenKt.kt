/*
 * Holds the composable lambdas that render SettingsScreen previews. Each lambda is built once as
 * an object property, so every composition reuses the same instance. The two-argument lambdas
 * build a preview screen for one SettingsPreviewUser and hand SettingsScreen a matching
 * three-argument nav-bar lambda, which receives the collapsed title slot and forwards it to
 * PreviewSettingsNavBar. Some screens also pass a rememberHomeScreenState result, while the others
 * leave that argument to SettingsScreen's default. A separate lambda draws a full-size header
 * background tagged for tests.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.weather.corgikit.ui.stateless.homescreen.rememberHomeScreenState
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * Composable lambdas used by the SettingsScreen previews: the header background and one
 * screen per preview user, each paired with its own preview nav bar.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsSettingsScreenKt {

  /**
   * Nav-bar lambda for the SignedOut screen in lambda1519504037. Every nav-bar lambda below has
   * this same body, so a change to the skip logic must be made in all eight copies.
   */
  internal val lambda201121955: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> = composableLambdaInstance(-201121955, false) { collapsedTitle: Function2<Composer, Int, Unit>, composer: Composer, changed: Int ->
    var dirty = changed
    // Bits 1–2 of changed describe collapsedTitle; zero means the caller did not know, so the
    // composer compares the instance itself and records 4 (changed) or 2 (same).
    if ((dirty and 6) == 0) {
      dirty = dirty or if (composer.changedInstance(collapsedTitle)) 4 else 2
    }
    // Skipping needs the masked bits to equal exactly 18. Example: changed = 16 and the same
    // instance gives dirty = 18, and 18 and 0x13 = 18, so the body is skipped; changed = 0 gives
    // dirty = 2, which is not 18, so the nav bar runs. Bit 0 is passed so a forced recomposition
    // still executes.
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
      // Masking with 0xe forwards only collapsedTitle's three-bit slot as PreviewSettingsNavBar's
      // first-parameter bits.
      PreviewSettingsNavBar(collapsedTitle, composer, dirty and 0xe)
    } else {
      // Skipping keeps the nav bar's previously composed output in place.
      composer.skipToGroupEnd()
    }
  } as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
  /**
   * Nav-bar lambda paired with the Premium screen in lambda555098688.
   */
  internal val lambda409403272: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> = composableLambdaInstance(-409403272, false) { collapsedTitle: Function2<Composer, Int, Unit>, composer: Composer, changed: Int ->
    var dirty = changed
    if ((dirty and 6) == 0) {
      dirty = dirty or if (composer.changedInstance(collapsedTitle)) 4 else 2
    }
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
      PreviewSettingsNavBar(collapsedTitle, composer, dirty and 0xe)
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
  /**
   * Nav-bar lambda paired with the NoRegistration screen that passes a home screen state
   * (lambda2124575750).
   */
  internal val lambda710918478: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> = composableLambdaInstance(-710918478, false) { collapsedTitle: Function2<Composer, Int, Unit>, composer: Composer, changed: Int ->
    var dirty = changed
    if ((dirty and 6) == 0) {
      dirty = dirty or if (composer.changedInstance(collapsedTitle)) 4 else 2
    }
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
      PreviewSettingsNavBar(collapsedTitle, composer, dirty and 0xe)
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
  /**
   * Preview of the SignedIn user with no home screen state. Unless bit 0 forces it, the body is
   * skipped when changed and 3 equals 2, meaning the caller reports nothing new.
   */
  internal val lambda717247102: Function2<Composer, Int, Unit> = composableLambdaInstance(717247102, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      // The final two arguments are masks. 48 puts 3 in the second argument's slot, marking the
      // singleton nav-bar lambda as static. 28 sets bits 2–4, so the three trailing nulls fall
      // back to SettingsScreen's defaults.
      SettingsScreen(
        previewSettingsScreen(SettingsPreviewUser.SignedIn),
        lambda938837702,
        null,
        null,
        null,
        composer,
        48,
        28,
      )
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  /**
   * Nav-bar lambda paired with the SignedIn screen in lambda717247102.
   */
  internal val lambda938837702: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> = composableLambdaInstance(938837702, false) { collapsedTitle: Function2<Composer, Int, Unit>, composer: Composer, changed: Int ->
    var dirty = changed
    if ((dirty and 6) == 0) {
      dirty = dirty or if (composer.changedInstance(collapsedTitle)) 4 else 2
    }
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
      PreviewSettingsNavBar(collapsedTitle, composer, dirty and 0xe)
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
  /**
   * Premium preview that supplies a remembered home screen state built from 1.0f.
   */
  internal val lambda1012540736: Function2<Composer, Int, Unit> = composableLambdaInstance(-1012540736, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      SettingsScreen(
        previewSettingsScreen(SettingsPreviewUser.Premium),
        lambda1561800568,
        null,
        null,
        rememberHomeScreenState(1.0f, composer, 6, 0),
        composer,
        48,
        12,
      )
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  /**
   * Nav-bar lambda paired with the RegisteredTraveller screen in lambda1676681210.
   */
  internal val lambda1289163086: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> = composableLambdaInstance(-1289163086, false) { collapsedTitle: Function2<Composer, Int, Unit>, composer: Composer, changed: Int ->
    var dirty = changed
    if ((dirty and 6) == 0) {
      dirty = dirty or if (composer.changedInstance(collapsedTitle)) 4 else 2
    }
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
      PreviewSettingsNavBar(collapsedTitle, composer, dirty and 0xe)
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
  /**
   * Header background: a Box that fills its bounds with the whale4 app colour and carries no
   * content.
   */
  internal val lambda1292418543: Function2<Composer, Int, Unit> = composableLambdaInstance(-1292418543, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      Box(
        Modifier
          .fillMaxSize()
          .background(color = appColors.whale4)
          .testTagId("settingsHeaderBackground"),
        composer,
        0,
      )
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  /**
   * SignedIn preview like lambda717247102, but with a home screen state built from 0.5f instead of
   * left to the default.
   */
  internal val lambda1281012546: Function2<Composer, Int, Unit> = composableLambdaInstance(1281012546, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      SettingsScreen(
        previewSettingsScreen(SettingsPreviewUser.SignedIn),
        lambda1321843194,
        null,
        null,
        rememberHomeScreenState(0.5f, composer, 6, 0),
        composer,
        48,
        12,
      )
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  /**
   * Nav-bar lambda paired with the 0.5f SignedIn screen in lambda1281012546.
   */
  internal val lambda1321843194: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> = composableLambdaInstance(1321843194, false) { collapsedTitle: Function2<Composer, Int, Unit>, composer: Composer, changed: Int ->
    var dirty = changed
    if ((dirty and 6) == 0) {
      dirty = dirty or if (composer.changedInstance(collapsedTitle)) 4 else 2
    }
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
      PreviewSettingsNavBar(collapsedTitle, composer, dirty and 0xe)
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
  /**
   * NoRegistration preview with all trailing arguments defaulted.
   */
  internal val lambda1331540773: Function2<Composer, Int, Unit> = composableLambdaInstance(1331540773, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      SettingsScreen(
        previewSettingsScreen(SettingsPreviewUser.NoRegistration),
        lambda2053336723,
        null,
        null,
        null,
        composer,
        48,
        28,
      )
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  /**
   * Premium preview without a home screen state, using the same masks as the other default-state
   * screens.
   */
  internal val lambda555098688: Function2<Composer, Int, Unit> = composableLambdaInstance(-555098688, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      SettingsScreen(
        previewSettingsScreen(SettingsPreviewUser.Premium),
        lambda409403272,
        null,
        null,
        null,
        composer,
        48,
        28,
      )
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  /**
   * SignedOut preview, wired to lambda201121955 for its nav bar.
   */
  internal val lambda1519504037: Function2<Composer, Int, Unit> = composableLambdaInstance(1519504037, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      SettingsScreen(
        previewSettingsScreen(SettingsPreviewUser.SignedOut),
        lambda201121955,
        null,
        null,
        null,
        composer,
        48,
        28,
      )
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  /**
   * Nav-bar lambda paired with the Premium screen that passes a 1.0f home screen state
   * (lambda1012540736).
   */
  internal val lambda1561800568: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> = composableLambdaInstance(1561800568, false) { collapsedTitle: Function2<Composer, Int, Unit>, composer: Composer, changed: Int ->
    var dirty = changed
    if ((dirty and 6) == 0) {
      dirty = dirty or if (composer.changedInstance(collapsedTitle)) 4 else 2
    }
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
      PreviewSettingsNavBar(collapsedTitle, composer, dirty and 0xe)
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
  /**
   * RegisteredTraveller preview with all trailing arguments defaulted.
   */
  internal val lambda1676681210: Function2<Composer, Int, Unit> = composableLambdaInstance(1676681210, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      SettingsScreen(
        previewSettingsScreen(SettingsPreviewUser.RegisteredTraveller),
        lambda1289163086,
        null,
        null,
        null,
        composer,
        48,
        28,
      )
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  /**
   * NoRegistration preview that supplies a remembered home screen state built from 1.0f, so mask
   * 12 leaves that argument explicit.
   */
  internal val lambda2124575750: Function2<Composer, Int, Unit> = composableLambdaInstance(-2124575750, false) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      SettingsScreen(
        previewSettingsScreen(SettingsPreviewUser.NoRegistration),
        lambda710918478,
        null,
        null,
        rememberHomeScreenState(1.0f, composer, 6, 0),
        composer,
        48,
        12,
      )
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
  /**
   * Nav-bar lambda paired with the NoRegistration screen in lambda1331540773.
   */
  internal val lambda2053336723: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> = composableLambdaInstance(-2053336723, false) { collapsedTitle: Function2<Composer, Int, Unit>, composer: Composer, changed: Int ->
    var dirty = changed
    if ((dirty and 6) == 0) {
      dirty = dirty or if (composer.changedInstance(collapsedTitle)) 4 else 2
    }
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
      PreviewSettingsNavBar(collapsedTitle, composer, dirty and 0xe)
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
}
