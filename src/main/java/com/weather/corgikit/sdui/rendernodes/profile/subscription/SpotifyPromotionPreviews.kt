/*
 * Renders the Spotify promotion screen from fixed sample text, so each variant can be shown
 * without live data. Each function passes literal strings to SpotifyPromotionContent, always with
 * onBack set to null and empty lambdas for all three click handlers, so taps do nothing.
 */
package com.weather.corgikit.sdui.rendernodes.profile.subscription

import androidx.compose.runtime.Composable

/**
 * Has the longest title and link text of the three variants and a placeholder subtitle.
 */
@Composable fun renderSpotifyLimitedOffer() = SpotifyPromotionContent(onBack = null, title = "Save on Spotify Premium — limited time offer just for Example Forecast members", subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.", description = "Subject to availability. Cannot be combined with other offers. Spotify Premium subscription auto-renews unless cancelled.", descriptionLinkText = "Not sure yet? Learn more about the offer.", primaryButtonText = "Sign in to redeem", secondaryButtonText = "Not now", onPrimaryClicked = {}, onDescriptionLinkClicked = {}, onSecondaryClicked = {})

/**
 * Only variant that passes null for descriptionLinkText, and its primary button continues to
 * Spotify rather than asking to sign in.
 */
@Composable fun renderSpotifyRedeemPrompt() = SpotifyPromotionContent(onBack = null, title = "Redeem your Spotify Premium offer", subtitle = "You'll be redirected to Spotify to complete your free subscription.", description = "Terms and conditions apply.", descriptionLinkText = null, primaryButtonText = "Continue to Spotify", secondaryButtonText = "Not now", onPrimaryClicked = {}, onDescriptionLinkClicked = {}, onSecondaryClicked = {})

/**
 * Same buttons as the limited offer, but with a shorter title and a two-word link text.
 */
@Composable fun renderSpotifyPremiumPromo() = SpotifyPromotionContent(onBack = null, title = "Save on Spotify Premium", subtitle = "Get 4 months of Spotify Premium free when you sign up. New subscribers only.", description = "Terms and conditions apply.", descriptionLinkText = "Not sure yet?", primaryButtonText = "Sign in to redeem", secondaryButtonText = "Not now", onPrimaryClicked = {}, onDescriptionLinkClicked = {}, onSecondaryClicked = {})
