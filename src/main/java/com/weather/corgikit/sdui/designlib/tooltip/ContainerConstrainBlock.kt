package com.weather.corgikit.sdui.designlib.tooltip

import androidx.constraintlayout.compose.ConstrainScope

/** Constrains the container to the parent's start, end and bottom. */
internal val ContainerConstrainBlock: (ConstrainScope) -> Unit = { constraints ->
    with(constraints) {
        // With no top link, the vertical position comes from the bottom alone.
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
    }
}
