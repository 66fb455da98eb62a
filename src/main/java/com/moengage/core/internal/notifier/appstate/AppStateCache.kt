/*
 * App state cache holding just one state, replaced through keepOnly.
 */
package com.moengage.core.internal.notifier.appstate

import com.moengage.core.internal.notifier.StateCache

internal class AppStateCache : StateCache<AppStateData>() {

    fun keepOnly(data: AppStateData) = storeSingle(data)
}
