/*
 * Gives each interaction element the lowercase string it sends on the wire.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

/**
 * Hightouch contract enum.
 */
enum class InteractionElement(val wire: String) {
  Header("header"),
  Body("body");
}
