/*
 * Three-constant enum classifying the kind of navigation an action performs.
 */
package com.moengage.cards.core.model.enums

enum class NavigationType { DEEPLINK, RICHLANDING, SCREENNAME }
