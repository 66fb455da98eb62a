/*
 * Marker type for privacy card view states; it declares no members.
 */
package com.weather.Weather.daybreak.cards.privacy

interface PrivacyCardViewState{

}
