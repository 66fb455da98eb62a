/*
 * Wraps an Amazon AdError; message "Bid failed" with slot "top" reads "Bid failed slotName=top".
 */
package com.weather.helios.ssps.amazon

import com.amazon.device.ads.AdError

class AmazonException(
    message: String,
    slotName: String,
    val adError: AdError
) : Exception("$message slotName=$slotName")
