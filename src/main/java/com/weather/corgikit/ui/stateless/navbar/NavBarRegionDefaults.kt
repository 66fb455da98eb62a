package com.weather.corgikit.ui.stateless.navbar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Default geometry for region nav bars. */
public object NavBarRegionDefaults {
    /**
     * Read only through contentBottomPadding; callers never reach this value directly.
     */
    private val ContentBottomPadding = 8.dp

    /** Bottom padding below the nav bar content. */
    public val contentBottomPadding: Dp get() = ContentBottomPadding
}
