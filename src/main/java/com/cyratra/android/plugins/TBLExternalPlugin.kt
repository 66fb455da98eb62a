package com.cyratra.android.plugins

/**
 * className is the fully qualified plugin class name and must match the plugin exactly.
 */
internal abstract class TBLExternalPlugin(val className: String) {
    object TaboolaAdxPlugin : TBLExternalPlugin("com.cyratra.taboola_adx.TaboolaAdxPlugin")
    object TaboolaMetaPlugin : TBLExternalPlugin("com.cyratra.taboola_meta.TaboolaMetaPlugin")
    object TaboolaTopOnPlugin : TBLExternalPlugin("com.cyratra.taboola_topon.TaboolaTopOnPlugin")
}
