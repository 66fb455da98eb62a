/*
 * Renders a rounded, optionally clickable card showing a subscription title and a description,
 * with a trailing chevron icon. The public composable reads the user's subscription state from app
 * state, turns it into a tier key, and looks that key up in the supplied tier names. The matching
 * name is localized and passed to the private content composable, which fills the description's
 * `tier` format argument with it. Supplied actions become the card's click handler, and previews
 * call the content composable directly with fixed text.
 */
package com.weather.corgikit.sdui.rendernodes.profile.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.adFree
import com.weather.corgikit.context.premium
import com.weather.corgikit.context.premiumPro
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureOverrideHelpers
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.codegen.SubscriptionCardTierName
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import kotlinx.collections.immutable.ImmutableList

/**
 * Card describing the user's subscription plan.
 *
 * The description's `tier` format argument is filled with the localized name of the
 * [tierNames] entry whose tier matches the user's active subscription.
 */
@Composable
fun SubscriptionPlanCardModule(
  _id: String,
  title: String,
  description: String,
  tierNames: ImmutableList<SubscriptionCardTierName>?,
  variant: String?,
  actions: ImmutableList<Action>?,
  modifier: Modifier = Modifier,
) {
  // Maps the active subscription to its tier key.
  val activeTier = rememberAppStateValue {
    // The first true branch wins, so a user for whom both premiumPro() and premium() hold gets
    // "tier1", and a user with no matching subscription gets null.
    when {
      premiumPro() -> "tier1"
      premium() -> "tier0"
      adFree() -> "ad-free-v2"
      else -> null
    }
  }
  val resourceProvider = LocalResourceProvider.current
  // An empty result from resolveTierArg skips the string lookup and leaves the argument as "". For
  // example, activeTier "tier0" with an entry whose tier is "tier0" passes that entry's name to
  // resourceProvider.string.
  val tierName = resolveTierArg(activeTier.value, tierNames)
    .takeIf { it.isNotEmpty() }
    ?.let { resourceProvider.string(it) }
    ?: ""

  // A null actions list gives a null handler, which leaves the card non-clickable. Otherwise each
  // click runs every action in list order.
  val onClickLambda: (() -> Unit)? = actions?.let { list ->
    { list.forEach { action -> FeatureOverrideHelpers.runAction(null, 1, null, action) } }
  }

  SubscriptionPlanCardContent(
    title = title,
    description = description,
    variant = variant,
    onClick = onClickLambda,
    modifier = modifier,
    tierNameArg = tierName,
  )
}

@Composable
private fun SubscriptionPlanCardContent(
  title: String,
  description: String,
  variant: String?,
  onClick: (() -> Unit)?,
  modifier: Modifier = Modifier,
  tierNameArg: String = "",
) {
  // Only "default" uses the theme background. Any other value, including null, gets elephant30
  // under dark system UI and AccentSubtleColor otherwise.
  val backgroundColor: Color = when (variant) {
    "default" -> AppTheme.colors.background
    else -> if (getAppColors().useDarkSystemUI) getAppColors().elephant30 else AccentSubtleColor
  }
  val resourceProvider = LocalResourceProvider.current
  // Clip comes before background so the fill is rounded. Clickable comes before padding so the
  // 16dp padding is part of the touch area.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(16.dp))
      .background(backgroundColor)
      .then(onClick?.let { Modifier.clickable { it() } } ?: Modifier)
      .padding(16.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Weight 1f gives the text all width left after the 20dp chevron, so long descriptions wrap
    // instead of pushing the icon off the row.
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      LocalizedText(
        text = title,
        style = AppTheme.typography.headingH4,
        color = getAppColors().panther,
      )
      Spacer(modifier = Modifier.height(8.dp))
      // When no tier matched, the `tier` placeholder is filled with an empty string rather than
      // left unfilled.
      LocalizedText(
        text = description,
        style = AppTheme.typography.bodyMRegular,
        color = getAppColors().koala60,
        args = mapOf("tier" to tierNameArg),
      )
    }
    Icon(
      painter = painterResource(resourceProvider.drawable("Chevron-right")),
      contentDescription = null,
      modifier = Modifier.size(20.dp),
      tint = getAppColors().panther,
    )
  }
}

/**
 * Returns the name of the first entry whose tier equals activeTier, so with duplicate tiers the
 * earliest entry wins. It returns "" when tierNames is null or nothing matches.
 */
fun resolveTierArg(
  activeTier: String?,
  tierNames: ImmutableList<SubscriptionCardTierName>?
): String {
  return tierNames?.firstOrNull { it.tier == activeTier }?.name.orEmpty()
}

/**
 * Used only for non-default variants when the system UI is not dark.
 */
private val AccentSubtleColor = Color(0xFFEEF4FF)

@ScreenClasses
@Composable
private fun SubscriptionPlanCardSingleTierPreview() {
  PreviewDependencyProvider {
    SubscriptionPlanCardContent(
      title = "Premium",
      description = "You'll still have access to a brief ad at launch, but otherwise you're all set!",
      variant = "default",
      onClick = {},
    )
  }
}

@ScreenClasses
@Composable
private fun SubscriptionPlanCardMultiTierPreview() {
  PreviewDependencyProvider {
    // Passing tierNameArg directly shows the `$tier` substitution without needing app state or
    // tier lookup.
    SubscriptionPlanCardContent(
      title = "Premium",
      description = "To switch to \$tier, cancel in the Google Play Store first",
      variant = "default",
      onClick = {},
      tierNameArg = "X Plus",
    )
  }
}

@ScreenClasses
@Composable
private fun SubscriptionPlanCardLongDescriptionPreview() {
  PreviewDependencyProvider {
    SubscriptionPlanCardContent(
      title = "X Plus",
      description = "- Say good bye to ads\n - Saved locations enables personalized insights",
      variant = "default",
      onClick = {},
    )
  }
}
