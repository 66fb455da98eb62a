/*
 * A single shared SduiViewModelData object whose id is always the fixed string INVALID_ID.
 */
package com.weather.corgikit.viewmodel

object NoSduiData : SduiViewModelData {
    override val id: String = "INVALID_ID"
}
