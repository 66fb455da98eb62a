/*
 * Declares one callback that receives an EngagedClickReport for a classified click.
 */
package io.bidmachine.rendering.model.engagedclick

internal interface EngagedClickTrackingObject {

    fun reportEngagedClick(engagedClickReport: EngagedClickReport)

}
