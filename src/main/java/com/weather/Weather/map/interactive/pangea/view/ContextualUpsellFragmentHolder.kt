/*
 * Holds an upsell fragment that is supplied by injection rather than built here.
 */
package com.weather.Weather.map.interactive.pangea.view

import javax.inject.Inject

class ContextualUpsellFragmentHolder {
    @Inject
    lateinit var upsellFragment: ConfigurableUpsellFragment
}
