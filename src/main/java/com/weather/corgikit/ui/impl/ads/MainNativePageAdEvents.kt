/*
 * Wraps each shown native page in a PageDefinition keyed by the page's own key and passes it to a
 * replaceable hook function.
 */
package com.weather.corgikit.ui.impl.ads

import com.weather.corgikit.sdui.codegen.notifyAdHooksOfNativePage
import com.weather.corgikit.sdui.composer.sdui.PageDefinition

class MainNativePageAdEvents(
    private val notifyHooks: (PageDefinition) -> Unit = ::notifyAdHooksOfNativePage,
) : NativePageAdEvents {
    override fun onPageShown(page: NativeAdPage) {
        notifyHooks(PageDefinition(ui = page, pageKey = page.pageKey))
    }
}
