/*
 * Empty marker interface implemented by TaboolaAdxPluginImpl.
 */
package com.taboola.taboola_adx

interface TaboolaAdxPlugin {
}
