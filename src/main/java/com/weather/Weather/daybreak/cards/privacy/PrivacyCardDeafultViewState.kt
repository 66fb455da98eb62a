/*
 * Empty view state with no fields, which the privacy card presenter renders on every attach.
 */
package com.weather.Weather.daybreak.cards.privacy

class PrivacyCardDeafultViewState : PrivacyCardViewState {

}
