/*
 * Converts Play Billing product and purchase objects into the library's Product and Purchase
 * models, and builds multi-line text descriptions of product details. toModelProduct uses two
 * offers: the one tagged default supplies the trial, token and id, and the last offer supplies
 * price and term. Billing-period strings map to BillingPeriod by a case-insensitive key match.
 * When a product has no expiration time, the purchase conversion computes one from the purchase
 * time through getExpirationDate.
 */
package com.weather.purchases.internal

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchaseHistoryRecord
import com.weather.purchases.api.BillingPeriod
import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import com.weather.purchases.api.PurchaseState
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

/**
 * Divides as a Float, then goes through the Float's decimal string so the Double equals the
 * printed value: 4990000 gives 4.99f, then "4.99", then 4.99 rather than 4.98999977….
 */
private fun formatPrice(priceAmountMicros: Long): Double {
    val value = priceAmountMicros / 1_000_000f
    return BigDecimal(value.toString()).toDouble()
}

/**
 * The last offer counts as the base offer; an empty list throws NoSuchElementException.
 */
fun getBaseOfferDetails(
    offerDetailsList: List<ProductDetails.SubscriptionOfferDetails>
): ProductDetails.SubscriptionOfferDetails = offerDetailsList.last()

/**
 * Returns null when no offer carries the "default" tag.
 */
fun getDefaultOfferDetails(
    offerDetailsList: List<ProductDetails.SubscriptionOfferDetails>
): ProductDetails.SubscriptionOfferDetails? =
    offerDetailsList.firstOrNull { it.offerTags.contains("default") }

/**
 * Adds months first, then trial days, in the default time zone; Calendar clamps the day of month,
 * so 31 January plus one month gives the last day of February before trial days are added.
 */
fun getExpirationDate(
    purchaseDate: Date,
    subTerm: Int,
    freeTrialPeriod: BillingPeriod?
): Date {
    val calendar = Calendar.getInstance()
    calendar.time = purchaseDate
    calendar.add(Calendar.MONTH, subTerm)
    freeTrialPeriod?.let {
        calendar.add(Calendar.DAY_OF_YEAR, it.days)
    }
    return calendar.time
}

fun ProductDetails.toModelProduct(
    productName: String,
    productWeight: Int,
    productTier: String
): Product {
    // The !! throws when the product has no subscription offers, so only subscription products
    // convert.
    val defaultOfferDetails =
        getDefaultOfferDetails(subscriptionOfferDetails!!)
    // The trial is the period of the default offer's first zero-priced phase; it is null without a
    // default offer or a free phase.
    val freeTrialPeriod =
        defaultOfferDetails?.pricingPhases?.pricingPhaseList?.firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod

    val baseOfferDetails = getBaseOfferDetails(subscriptionOfferDetails!!)
    // Price, currency and term all come from this first phase of the base offer.
    val pricingPhase = baseOfferDetails.pricingPhases.pricingPhaseList.first()

    return Product(
        id = this.productId,
        name = productName,
        weight = productWeight,
        tier = productTier,
        price = formatPrice(pricingPhase.priceAmountMicros),
        currency = pricingPhase.priceCurrencyCode,
        formattedPrice = pricingPhase.formattedPrice,
        freeTrialPeriod = freeTrialPeriod?.let { period ->
            BillingPeriod.values().firstOrNull {
                // An unmatched period string falls back to the default of the first BillingPeriod
                // constant.
                it.key.lowercase() == period.lowercase()
            } ?: BillingPeriod.values().first().default
        },
        offerToken = defaultOfferDetails?.offerToken ?: baseOfferDetails.offerToken,
        offerId = defaultOfferDetails?.offerId ?: "",
        term = (BillingPeriod.values().firstOrNull { value ->
            value.key.lowercase() == pricingPhase.billingPeriod?.lowercase()
        } ?: BillingPeriod.values().first().default).term
    )
}

fun com.android.billingclient.api.Purchase.toModelPurchase(
    productPurchased: Product?
): Purchase {
    val purchaseDate = Date(this.purchaseTime)
    // Prefers the product's own expirationTime; otherwise uses its term (one month if null) plus
    // its trial; with no product, one month and no trial.
    val expirationDate = productPurchased?.let {
             val term = it.term ?: BillingPeriod.ONE_MONTH.term
        it.expirationTime ?: getExpirationDate(purchaseDate, term, it.freeTrialPeriod)
         } ?: getExpirationDate(purchaseDate, BillingPeriod.ONE_MONTH.term, null)

         // Throws NullPointerException when the purchase lists no products or has no order id.
         // State matches purchaseState's number, as text, against each PurchaseState key.
         return Purchase(
              productId = this.products.lastOrNull()!!,
              token = this.purchaseToken,
              transactionTime = purchaseDate,
              isActive = true,
              orderId = this.orderId!!,
              state = PurchaseState.values().firstOrNull { value ->
                   value.key.lowercase() == this.purchaseState.toString().lowercase()
              } ?: PurchaseState.values().first().default,
              isAutoRenewing = this.isAutoRenewing,
              isAcknowledged = this.isAcknowledged,
              expirationTime = expirationDate
         )
}

fun PurchaseHistoryRecord.toModelPurchase(
    productPurchased: Product?
): Purchase {
    val term = productPurchased!!.term ?: BillingPeriod.ONE_MONTH.term
    val expirationDate = productPurchased.expirationTime

    // This conversion always ends in an exception.
    throw NullPointerException()
}

/**
 * Each phase gets a 1-based index and three leading tabs so it nests under its offer line.
 */
fun ProductDetails.PricingPhases.toPrettyString(): String {
    val result = StringBuilder()
    pricingPhaseList.forEachIndexed { i, p ->
        result.append("\t\t\tphase ${i + 1}) ${p.toPrettyString()}\n")
    }
    return result.toString()
}

fun ProductDetails.PricingPhase.toPrettyString(): String {
    val cycleCount = this.billingCycleCount
    val billingPeriod = this.billingPeriod
    val amount = this.formattedPrice
    val phases = this.priceAmountMicros
    val code = this.priceCurrencyCode
    val recurringMode = this.recurrenceMode
    return "billingCycleCount=$cycleCount" +
            ", billingPeriod=" + billingPeriod +
            ", formattedPrice=" + amount +
            ", priceAmtMicros=" + phases +
            ", priceCurrencyCode=" + code +
            ", recurrenceMode=" + recurringMode
}

/**
 * Offer lines are built first; when subscriptionOfferDetails is null the header count prints as
 * null and no offers follow.
 */
fun ProductDetails.toPrettyString(): String {
    val offerDetailsString = StringBuilder("")
    subscriptionOfferDetails?.forEachIndexed { i, offer ->
        val pricingPhasesString = offer.pricingPhases.toPrettyString()
        val phaseCnt = offer.pricingPhases.pricingPhaseList.size
        offerDetailsString.append(
            "\toffer ${i + 1}) " +
                    "id: ${offer.offerId}, " +
                    "offerTags: ${offer.offerTags}, " +
                    "offerToken: ${offer.offerToken}, " +
                    "offerId : ${offer.offerId}, " +
                    "basePlanId: ${offer.basePlanId}" +
                    "\n\t\tpricingPhases($phaseCnt):\n $pricingPhasesString"
        )
    }
    return StringBuilder()
        .append("Name: ${this.name}\n")
        .append("ID: ${this.productId}\n")
        .append("Desc: ${this.description}\n")
        .append("Offer Details(${this.subscriptionOfferDetails?.size})\n")
        .append(offerDetailsString)
        .toString()
}
