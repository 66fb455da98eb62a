/*
 * Builds a ticket outline by subtracting two circles, centred on the left and right edges, from a
 * rectangle rounded only at the bottom. The notch height comes from the lambda, which is read
 * every time an outline is created.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** Ticket stub shape: rectangle with rounded bottom corners and a circular notch cut into each side
 * edge at the perforation height (65% of the height when no notch position is given). */
internal class TicketShape(
  private val notchCenterY: () -> Float?,
) : Shape {
  override fun createOutline(
    size: Size,
    layoutDirection: LayoutDirection,
    density: Density,
  ): Outline {
    val cornerRadiusPx = with(density) { TICKET_CORNER_RADIUS.toPx() }
    val cornerRadius = CornerRadius(cornerRadiusPx)
    val notchRadiusPx = with(density) { TICKET_NOTCH_RADIUS.toPx() }
    // A null from the lambda falls back to 65% of the height. For example, a 200px-tall shape gets
    // its notches centred at 130px.
    val notchY = notchCenterY() ?: (size.height * 0.65f)

    val basePath = Path()
    basePath.addRoundRect(
      RoundRect(
        rect = Rect(0f, 0f, size.width, size.height),
        topLeft = CornerRadius.Zero,
        topRight = CornerRadius.Zero,
        bottomRight = cornerRadius,
        bottomLeft = cornerRadius,
      ),
    )

    val notchPath = Path()
    // Each circle is centred exactly on a side edge, so only its inner half overlaps the rectangle
    // and is cut away.
    notchPath.addOval(Rect(center = Offset(0f, notchY), radius = notchRadiusPx))
    notchPath.addOval(Rect(center = Offset(size.width, notchY), radius = notchRadiusPx))

    val outlinePath = Path()
    // Difference keeps only the rectangle area outside both circles, which leaves a semicircular
    // notch in each side. The result is no longer a plain or rounded rectangle, so it is returned
    // as a Generic outline.
    outlinePath.op(basePath, notchPath, PathOperation.Difference)

    return Outline.Generic(outlinePath)
  }
}
