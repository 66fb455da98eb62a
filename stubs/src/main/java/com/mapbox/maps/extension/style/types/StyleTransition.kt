// Stand-in for Mapbox Maps v10/v11's StyleTransition (com.mapbox.maps:android is not served):
// a duration and a delay in milliseconds.
package com.mapbox.maps.extension.style.types

data class StyleTransition(val duration: Long?, val delay: Long?) {
    class Builder {
        private var duration: Long? = null
        private var delay: Long? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun delay(delay: Long) = apply { this.delay = delay }
        fun build() = StyleTransition(duration, delay)
    }
}

fun transitionOptions(block: StyleTransition.Builder.() -> Unit): StyleTransition =
    StyleTransition.Builder().apply(block).build()
