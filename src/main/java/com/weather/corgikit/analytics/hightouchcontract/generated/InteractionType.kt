/*
 * Gives each interaction type its wire string, so LinkClicked sends "link-clicked".
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

/**
 * Hightouch contract enum.
 */
enum class InteractionType(val wire: String) {
  Dismissed("dismissed"),
  LinkClicked("link-clicked"),
  Accepted("accepted");
}
