package com.weather.corgikit.analytics.analytics.model.custom.adobe

/**
 * The nested Type shadows AdobeEvent.Type here, hence the qualified name; every order is sent as a
 * link click named after its order type.
 */
class OrderAdobeEvent(
    type: Type,
    productName: ProductName,
    billingPeriod: BillingPeriod?,
) : AdobeEvent(
    name = type.eventName,
    type = AdobeEvent.Type.linkClicks,
    referrer = null,
    attributes = mapOf(
        "productName" to productName.key,
        "productType" to billingPeriod?.key,
    )
) {
    /**
     * Billing period, reported in TitleCase.
     */
    enum class BillingPeriod(val key: String) {
        Monthly("Monthly"),
        Yearly("Yearly");
    }

    /**
     * Product name, reported in TitleCase with spaces.
     */
    enum class ProductName(val key: String) {
        AdFree("Ad Free"),
        Premium("Premium");
    }

    /**
     * Order type, reported in camelCase.
     */
    enum class Type(val eventName: String) {
        Start("orderStart"),
        Confirmation("orderConfirmation");
    }
}
