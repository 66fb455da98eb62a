/*
 * Names four subscription levels, from NotASubscriber through PremiumPro.
 */
package com.weather.corgikit.context

enum class Subscription { NotASubscriber, AdFree, Premium, PremiumPro }
