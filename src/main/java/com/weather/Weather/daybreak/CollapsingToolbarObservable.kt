package com.weather.Weather.daybreak

import io.reactivex.Observable

/**
 * The home screen's collapsing toolbar, seen from the feed: [stream] emits the toolbar's vertical
 * offset in pixels each time it collapses or expands, which changes the feed's visible area
 * without a scroll.
 */
interface CollapsingToolbarObservable {
    val stream: Observable<Int>
}
