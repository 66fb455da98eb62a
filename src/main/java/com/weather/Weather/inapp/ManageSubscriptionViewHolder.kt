/*
 * Holds a subscription row's title and button, so recycled rows skip view lookups.
 */
package com.weather.Weather.inapp

import android.widget.Button
import android.widget.TextView

class ManageSubscriptionViewHolder ( var productTitle : TextView? = null,
                                     var button : Button? = null ) {
}
