/*
 * Names external plugin classes by fully qualified class name, one singleton for each of three
 * plugins.
 */
package com.taboola.android.plugins

internal abstract class TBLExternalPlugin(val className: String) {
    object TaboolaAdxPlugin : TBLExternalPlugin("com.taboola.taboola_adx.TaboolaAdxPlugin")
    object TaboolaMetaPlugin : TBLExternalPlugin("com.taboola.taboola_meta.TaboolaMetaPlugin")
    object TaboolaTopOnPlugin : TBLExternalPlugin("com.taboola.taboola_topon.TaboolaTopOnPlugin")
}
