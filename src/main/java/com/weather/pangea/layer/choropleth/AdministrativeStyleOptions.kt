/*
 * A mutable builder for AdministrativeStyle that holds one nullable boundary style for each level
 * 0 through 4, all null until set. Each withLevel method assigns its field and returns the same
 * instance, so calls can be chained before the options are passed to the AdministrativeStyle
 * constructor.
 */
package com.weather.pangea.layer.choropleth

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.visual.BoundaryStyle

@ExperimentalPangeaApi
public class AdministrativeStyleOptions {
    public var level0: BoundaryStyle? = null
    public var level1: BoundaryStyle? = null
    public var level2: BoundaryStyle? = null
    public var level3: BoundaryStyle? = null
    public var level4: BoundaryStyle? = null

    /**
     * Passing null clears the level. The return of this is what allows chaining, as in
     * withLevel0(a).withLevel1(b).
     */
    public fun withLevel0(level0: BoundaryStyle?): AdministrativeStyleOptions {
        this.level0 = level0
        return this
    }
    public fun withLevel1(level1: BoundaryStyle?): AdministrativeStyleOptions {
        this.level1 = level1
        return this
    }
    public fun withLevel2(level2: BoundaryStyle?): AdministrativeStyleOptions {
        this.level2 = level2
        return this
    }
    public fun withLevel3(level3: BoundaryStyle?): AdministrativeStyleOptions {
        this.level3 = level3
        return this
    }
    public fun withLevel4(level4: BoundaryStyle?): AdministrativeStyleOptions {
        this.level4 = level4
        return this
    }

}
