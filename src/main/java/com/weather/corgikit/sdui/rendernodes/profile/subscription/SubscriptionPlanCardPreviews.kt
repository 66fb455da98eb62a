/*
 * Renders subscription plan cards from fixed arguments, each passing "Settings:"-prefixed title
 * and description strings to SubscriptionPlanCardContent.
 */
package com.weather.corgikit.sdui.rendernodes.profile.subscription

import androidx.compose.runtime.Composable

/**
 * Only card with no action, since actionTextAppearance and onActionClicked are both null.
 */
@Composable fun renderLongDescriptionCard() = SubscriptionPlanCardContent(title = "Settings:subscriptionPlanTitle", description = "Settings:subscriptionPlanDescLong", actionTextAppearance = null, onActionClicked = null)

/**
 * Differs from the Premium Pro card only in its description string.
 */
@Composable fun renderPlanCardPremium() = SubscriptionPlanCardContent(title = "Settings:subscriptionPlanTitle", description = "Settings:subscriptionPlanDescPremium", actionTextAppearance = "accent-subtle", onActionClicked = {})

@Composable fun renderPlanCardPremiumPro() = SubscriptionPlanCardContent(title = "Settings:subscriptionPlanTitle", description = "Settings:subscriptionPlanDescPremiumPro", actionTextAppearance = "accent-subtle", onActionClicked = {})
