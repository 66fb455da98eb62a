/*
 * Holds composable lambdas that render the settings promo cards with fixed sample data, one card
 * or card list each. Each private field is built once when the object is first used. The matching
 * internal getter returns that same stored lambda on every access.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

/** Shared composable lambdas for the settings promo card previews. */
object ComposableSingletonsSettingsPromoCardsKt {
  /**
   * Starts from the single preview offer and uses copy to replace only the subtitle, so every
   * other field keeps its preview value.
   */
  @JvmField
  private val _lambda_430595079: @Composable () -> Unit = {
    SpecialOfferCard(
        data = previewSpotifyOffer().copy(
            subtitle = "Save on Spotify Premium for four months with your plan",
        ),
    )
  }

  @JvmField
  private val _lambda_1661723842: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
      // Draws one card per offer, stacked with 12dp gaps and aligned to the start; an empty list
      // leaves the column empty.
      previewOffers().forEach { offer ->
        SpecialOfferCard(data = offer)
      }
    }
  }

  /**
   * The first argument is passed by position, and the empty destination makes a tap do nothing.
   */
  @JvmField
  private val _lambda_2075218415: @Composable () -> Unit = {
    SpecialOfferCard(
        data = SpecialOfferCardData(
            "titleOnly",
            subtitle = "Explore our perks partners",
            destination = {},
        ),
    )
  }

  /**
   * Renders the plan data exactly as the preview helper supplies it.
   */
  @JvmField
  private val _lambda_242170578: @Composable () -> Unit = {
    SubscriptionPlanCard(data = previewSubscriptionPlan())
  }

  /**
   * This variant and the next differ only in body text, showing a shorter and a longer
   * subscription description.
   */
  @JvmField
  private val _lambda_717658815: @Composable () -> Unit = {
    SubscriptionPlanCard(
        data = SubscriptionPlanCardData(
            title = "Your Subscription Plan",
            body = "Subscription type: Ad Free",
            destination = {},
        ),
    )
  }

  @JvmField
  private val _lambda_823949872: @Composable () -> Unit = {
    SubscriptionPlanCard(
        data = SubscriptionPlanCardData(
            title = "Your Subscription Plan",
            body = "Subscription type: Premium with Ad Free and Premium Perks",
            destination = {},
        ),
    )
  }

  /**
   * Getters return the stored instance instead of building a new lambda on each read.
   */
  internal val lambda_1661723842: @Composable () -> Unit get() = _lambda_1661723842

  internal val lambda_2075218415: @Composable () -> Unit get() = _lambda_2075218415

  internal val lambda_242170578: @Composable () -> Unit get() = _lambda_242170578

  internal val lambda_430595079: @Composable () -> Unit get() = _lambda_430595079

  internal val lambda_717658815: @Composable () -> Unit get() = _lambda_717658815

  internal val lambda_823949872: @Composable () -> Unit get() = _lambda_823949872
}
