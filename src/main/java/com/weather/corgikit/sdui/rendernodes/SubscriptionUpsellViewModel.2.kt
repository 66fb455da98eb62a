/*
 * Declares a private log tag constant visible only within this file.
 */
package com.weather.corgikit.sdui.rendernodes

private const val TAG = "SubscriptionUpsellViewModel"
