/*
 * An immutable set of optional boundary styles, one for each administrative level from country
 * borders (level0) to neighborhoods (level4). A null level carries no style.
 */
package com.weather.pangea.layer.choropleth

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.visual.BoundaryStyle

/**
 * Border styling by level
 */
@ExperimentalPangeaApi
public data class AdministrativeStyle(
    /** country borders */
    val level0: BoundaryStyle? = null,

    /** states/provinces */
    val level1: BoundaryStyle? = null,

    /** DMA/counties/districts */
    val level2: BoundaryStyle? = null,

    /** cities */
    val level3: BoundaryStyle? = null,

    /** toponyms/neighborhoods */
    val level4: BoundaryStyle? = null,
){
    /**
     * Copies the five levels from the options when it is built, so later changes to the options
     * object do not affect this instance.
     */
    public constructor(options: AdministrativeStyleOptions):this(
        options.level0,
        options.level1,
        options.level2,
        options.level3,
        options.level4
    )
}
