/*
 * Declares a configuration type with no properties or constructor arguments.
 */
package com.weather.corgikit.sdui.composer.adconfig

internal class AdConfig(){

}
