/*
 * Draws an animated wireframe globe on a Compose DrawScope: a tilted, spinning sphere with grid
 * lines, coarse continent outlines, dashed great-circle routes raised off the surface and an
 * airplane icon easing along each route. draw is the only entry point. It derives the center,
 * radius, spin angle and plane loop phase from the canvas size and the time passed in, then builds
 * slerp data for each route. It paints in layers: planes behind the sphere, then the outline and
 * grid, continents, route arcs and the planes in front. All geometry uses one rotate-about-Y then
 * tilt-about-X projection, and its depth value decides what is hidden; nothing held by the object
 * changes between calls.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Every draw call recomputes all geometry from its arguments, so one instance serves any number of
 * canvases.
 */
internal object GlobeRenderer {

    // Globe tilt, plane loop duration and how far route arcs rise above the surface.
    private val TILT = Math.toRadians(18.0)
    private const val PLANE_LOOP_SECONDS = 22.0
    private const val ARC_BUMP = 0.16

    /**
     * Widens integer degrees into the [lon, lat] DoubleArray shape that project reads as ll[0] and
     * ll[1].
     */
    private fun dp(lon: Int, lat: Int) = doubleArrayOf(lon.toDouble(), lat.toDouble())

    // Simplified continent outlines as [lon, lat] points.
    private val CONTINENTS: Array<Array<DoubleArray>> = arrayOf(
        // Americas
        arrayOf(dp(-124, 48), dp(-124, 40), dp(-120, 34), dp(-117, 32), dp(-114, 28), dp(-110, 24), dp(-106, 23), dp(-100, 17), dp(-96, 16), dp(-92, 15), dp(-88, 13), dp(-86, 11), dp(-83, 9), dp(-80, 8), dp(-78, 7), dp(-79, 2), dp(-81, -6), dp(-76, -14), dp(-70, -18), dp(-71, -30), dp(-73, -42), dp(-74, -50), dp(-69, -53), dp(-65, -47), dp(-62, -40), dp(-57, -38), dp(-54, -34), dp(-48, -25), dp(-40, -22), dp(-39, -13), dp(-35, -6), dp(-44, -3), dp(-50, 0), dp(-52, 5), dp(-62, 10), dp(-72, 11), dp(-77, 9), dp(-83, 10), dp(-87, 16), dp(-88, 18), dp(-87, 21), dp(-91, 21), dp(-94, 18), dp(-97, 22), dp(-97, 26), dp(-94, 29), dp(-89, 29), dp(-85, 30), dp(-83, 29), dp(-81, 25), dp(-80, 27), dp(-81, 31), dp(-76, 35), dp(-74, 39), dp(-70, 42), dp(-67, 45), dp(-60, 47), dp(-56, 51), dp(-64, 54), dp(-78, 60), dp(-95, 62), dp(-95, 68), dp(-115, 69), dp(-135, 69), dp(-156, 71), dp(-165, 66), dp(-167, 60), dp(-160, 56), dp(-150, 59), dp(-138, 58), dp(-130, 54), dp(-124, 48),
        ),
        // Africa
        arrayOf(dp(-17, 15), dp(-16, 21), dp(-10, 27), dp(-6, 32), dp(2, 36), dp(11, 33), dp(20, 32), dp(25, 32), dp(32, 31), dp(34, 28), dp(43, 12), dp(51, 11), dp(44, -2), dp(40, -10), dp(40, -17), dp(33, -26), dp(26, -34), dp(19, -34), dp(15, -26), dp(13, -16), dp(9, 4), dp(3, 6), dp(-8, 4), dp(-13, 8), dp(-17, 15),
        ),
        // Europe (mainland)
        arrayOf(dp(-9, 38), dp(-9, 43), dp(-2, 44), dp(0, 49), dp(-5, 49), dp(1, 51), dp(6, 53), dp(8, 54), dp(10, 57), dp(7, 58), dp(6, 62), dp(12, 65), dp(18, 69), dp(26, 71), dp(29, 66), dp(24, 60), dp(22, 57), dp(18, 55), dp(12, 54), dp(10, 48), dp(8, 44), dp(3, 43), dp(-3, 43), dp(-9, 38),
        ),
        // Asia
        arrayOf(dp(34, 28), dp(36, 36), dp(44, 40), dp(50, 44), dp(48, 38), dp(53, 38), dp(56, 26), dp(60, 25), dp(66, 25), dp(72, 21), dp(73, 16), dp(77, 8), dp(80, 13), dp(84, 19), dp(89, 22), dp(92, 21), dp(98, 9), dp(104, 1), dp(106, 10), dp(109, 18), dp(121, 31), dp(122, 38), dp(127, 40), dp(122, 42), dp(131, 46), dp(142, 54), dp(140, 62), dp(155, 60), dp(168, 66), dp(180, 68), dp(160, 72), dp(120, 74), dp(88, 76), dp(62, 70), dp(55, 68), dp(45, 66), dp(40, 62), dp(44, 54), dp(48, 46), dp(44, 40), dp(38, 38), dp(36, 32), dp(34, 28),
        ),
        // Australia
        arrayOf(dp(114, -22), dp(122, -18), dp(130, -12), dp(137, -12), dp(142, -11), dp(146, -18), dp(151, -24), dp(153, -31), dp(149, -38), dp(141, -38), dp(131, -32), dp(123, -34), dp(115, -35), dp(113, -26), dp(114, -22),
        ),
        // Greenland
        arrayOf(dp(-46, 60), dp(-40, 64), dp(-22, 70), dp(-20, 76), dp(-32, 82), dp(-50, 80), dp(-58, 76), dp(-54, 68), dp(-50, 62), dp(-46, 60),
        ),
        // UK
        arrayOf(dp(-5, 50), dp(-1, 51), dp(1, 53), dp(-2, 56), dp(-5, 58), dp(-6, 55), dp(-5, 53), dp(-5, 50)),
        // Madagascar
        arrayOf(dp(44, -13), dp(49, -15), dp(50, -21), dp(47, -25), dp(44, -22), dp(43, -17), dp(44, -13)),
        // Japan
        arrayOf(dp(131, 32), dp(136, 35), dp(141, 40), dp(141, 45), dp(137, 37), dp(132, 34), dp(131, 32)),
        // New Zealand
        arrayOf(dp(173, -35), dp(176, -38), dp(174, -41), dp(170, -44), dp(167, -46), dp(171, -42), dp(172, -38), dp(173, -35)),
        // Indonesia
        arrayOf(dp(95, 5), dp(100, 1), dp(105, -4), dp(112, -7), dp(120, -8), dp(114, -8), dp(106, -6), dp(100, -2), dp(96, 3), dp(95, 5)),
    )

    // Flight routes as [lon, lat] endpoint pairs.
    private val ROUTES: Array<Array<DoubleArray>> = arrayOf(
        arrayOf(doubleArrayOf(-74.0, 40.7), doubleArrayOf(0.0, 51.5)),
        arrayOf(doubleArrayOf(139.0, 35.7), doubleArrayOf(-118.0, 34.0)),
        arrayOf(doubleArrayOf(55.0, 25.0), doubleArrayOf(103.0, 1.3)),
        arrayOf(doubleArrayOf(-46.0, -23.0), doubleArrayOf(28.0, -26.0)),
    )

    /**
     * Holds either a 3D vector on the sphere or, when returned by project and project3D, a screen
     * x, a screen y and a depth where positive means facing the viewer.
     */
    class P3(val x: Double, val y: Double, val z: Double)

    /**
     * Turns [lon, lat] degrees into a unit vector using the same axes as project, so routePoint
     * results can go through project3D and land where project would put the same coordinates.
     */
    private fun vec(ll: DoubleArray): P3 {
        val lat = Math.toRadians(ll[1])
        val lon = Math.toRadians(ll[0])
        return P3(
            x = cos(lat) * sin(lon),
            y = sin(lat),
            z = cos(lat) * cos(lon),
        )
    }

    // Rotates a [lon, lat] point about the Y axis, tilts it and projects it onto the canvas. Returns (x, y, depth).
    private fun project(
        cx: Double, cy: Double, rad: Double, sinT: Double, cosT: Double, rotY: Double, lon: Double, lat: Double,
    ): P3 {
        // Rotating by rotY is done by adding it to the longitude before converting to Cartesian.
        val phi = Math.toRadians(lat)
        val theta = Math.toRadians(lon) + rotY
        val cosPhi = cos(phi)
        val bx = cosPhi * sin(theta)
        val by = sin(phi)
        val bz = cosPhi * cos(theta)
        // Tilts about the X axis by TILT so the north pole leans toward the viewer; zr is the
        // depth after tilting.
        val yr = by * cosT - bz * sinT
        val zr = by * sinT + bz * cosT
        // Screen y grows downward, so the tilted height is subtracted from cy; depth is returned
        // unscaled, between -1 and 1.
        return P3(cx + bx * rad, cy - yr * rad, zr)
    }

    // Same as project, for a point given in sphere coordinates, placed [scale] radii from the center.
    private fun project3D(
        cx: Double, cy: Double, rad: Double, sinT: Double, cosT: Double, rotY: Double,
        x: Double, y: Double, z: Double, scale: Double,
    ): P3 {
        // Expands the same Y rotation as project: x*cosR + z*sinR equals cosPhi*sin(lon+rotY), so
        // both functions agree for scale 1.
        val cosR = cos(rotY)
        val sinR = sin(rotY)
        val zr = cosR * z - sinR * x
        // Only screen offsets are multiplied by rad*scale; the returned depth stays in unit-sphere
        // terms even when scale lifts the point.
        val s = rad * scale
        return P3((z * sinR + x * cosR) * s + cx, cy - (y * cosT - zr * sinT) * s, zr * cosT + y * sinT)
    }

    /**
     * Endpoint unit vectors a and b, the angle omega between them and sinO, its sine, cached once
     * per frame for routePoint.
     */
    private data class RD(val a: P3, val b: P3, val omega: Double, val sinO: Double)

    // Point at fraction t along the great-circle route, lifted off the surface towards the middle.
    private fun routePoint(
        cx: Double, cy: Double, rad: Double, sinT: Double, cosT: Double,
        rotY: Double, route: RD, t: Double,
    ): P3 {
        /**
         * Spherical linear interpolation: t = 0 gives a, t = 1 gives b. With identical endpoints
         * omega is 0, both weights are 0 and every point falls on the globe center.
         */
        val s1 = sin(route.omega * (1 - t)) / route.sinO
        val s2 = sin(route.omega * t) / route.sinO
        val vx = route.a.x * s1 + route.b.x * s2
        val vy = route.a.y * s1 + route.b.y * s2
        val vz = route.a.z * s1 + route.b.z * s2
        /**
         * The lift is 1 at both ends and 1.16 at t = 0.5, so mid-route points sit 16% outside the
         * sphere.
         */
        val lift = 1 + ARC_BUMP * sin(PI * t)
        return project3D(cx, cy, rad, sinT, cosT, rotY, vx, vy, vz, lift)
    }

    // Each plane eases back and forth along its route; PLANE_K sets the trips per loop, PLANE_OFF the phase.
    private val PLANE_K = doubleArrayOf(1.0, 1.0, 2.0, 1.0)
    /**
     * Phases at loopFrac 0 put plane 0 at t = 0, planes 1 and 3 at t = 1 and t = 0.5, and plane 2
     * at t = 0 making two round trips.
     */
    private val PLANE_OFF = doubleArrayOf(0.0, PI, 0.0, PI / 2)

    /**
     * Maps the loop to t in [0, 1] with a cosine, so planes slow to a stop at each endpoint.
     * Example: k = 1, offset 0, loopFrac 0.25 gives 0.5 - cos(PI/2)*0.5 = 0.5. PLANE_K, PLANE_OFF
     * and ROUTES must have the same length.
     */
    private fun tOf(loopFrac: Double, routeIndex: Int): Double =
        0.5 - cos(PLANE_K[routeIndex] * 2 * PI * loopFrac + PLANE_OFF[routeIndex]) * 0.5

    // 24x24 airplane icon, nose pointing up.
    private val plane: Path = planePath()

    /**
     * Coordinates lie in a 24 by 24 box with the nose at (12, 2); drawPlane centers the box by
     * shifting it by -12 on both axes.
     */
    private fun planePath(): Path = Path().apply {
        moveTo(12f, 2f)
        cubicTo(12.6f, 2f, 13f, 3f, 13f, 5f)
        lineTo(13f, 9.6f)
        lineTo(21f, 14.6f)
        lineTo(21f, 16.6f)
        lineTo(13f, 14f)
        lineTo(13f, 18.6f)
        lineTo(15.4f, 20.4f)
        lineTo(15.4f, 22f)
        lineTo(12f, 21f)
        lineTo(8.6f, 22f)
        lineTo(8.6f, 20.4f)
        lineTo(11f, 18.6f)
        lineTo(11f, 14f)
        lineTo(3f, 16.6f)
        lineTo(3f, 14.6f)
        lineTo(11f, 9.6f)
        lineTo(11f, 5f)
        cubicTo(11f, 3f, 11.4f, 2f, 12f, 2f)
        close()
    }

    /**
     * Keeps the tint's RGB and replaces only its alpha.
     */
    private fun routeC(c: Color, alpha: Double) = c.copy(alpha = alpha.toFloat())

    private fun DrawScope.drawArc(
        tint: Color, cx: Double, cy: Double, rad: Double, sinT: Double, cosT: Double,
        rotY: Double, route: RD,
    ) {
        var path0 = Path()
        var drawing = false
        var t = 0.0
        // Takes 29 samples at steps of 1/28; the 1.0001 bound lets the sample near t = 1 through
        // despite rounding drift in t.
        while (t <= 1.0001) {
            val p = routePoint(cx, cy, rad, sinT, cosT, rotY, route, t)
            // A hidden sample ends the current subpath, so the next visible sample starts a new
            // one with moveTo instead of a line across the hidden part.
            if (p.z < -0.02) { drawing = false; t += 1.0 / 28; continue }
            if (!drawing) { path0.moveTo(p.x.toFloat(), p.y.toFloat()); drawing = true }
            else path0.lineTo(p.x.toFloat(), p.y.toFloat())
            t += 1.0 / 28
        }
        // Dashes are 2 px on and 4 px off at 40% alpha.
        drawPath(
            path0,
            color = routeC(tint, 0.4),
            style = Stroke(width = 1.2f, cap = StrokeCap.Round, pathEffect = PathEffect.dashPathEffect(floatArrayOf(2f, 4f), 0f)),
        )
        // Endpoint dots sit on the surface (scale 1) and are skipped when their depth is negative.
        listOf(route.a, route.b).forEach { p ->
            val proj = project3D(cx, cy, rad, sinT, cosT, rotY, p.x, p.y, p.z, 1.0)
            if (proj.z < 0) return@forEach
            drawCircle(routeC(tint, 0.6), radius = 2.2f, center = Offset(proj.x.toFloat(), proj.y.toFloat()))
        }
    }

    private fun DrawScope.drawPlane(
        tint: Color, cx: Double, cy: Double, rad: Double, sinT: Double, cosT: Double,
        rotY: Double, routes: List<RD>, loopFrac: Double, i: Int,
    ) {
        val route = routes[i]
        // s is the same t that draw used to sort this plane into the back or front layer, so the
        // layer matches the drawn position.
        val s = tOf(loopFrac, i)
        val pos = routePoint(cx, cy, rad, sinT, cosT, rotY, route, s)
        val da = PLANE_K[i]
        // d is the derivative of tOf with respect to loopFrac; only its sign is used, to tell
        // whether the plane is moving toward b or toward a.
        val d = sin(da * 2 * PI * loopFrac + PLANE_OFF[i]) * (da * 0.5 * (2 * PI))
        // A point 0.01 further along the direction of travel gives the screen heading; clamping
        // keeps it on the route near the endpoints.
        val fwd = s + (if (d < 0) -1.0 else 1.0) * 0.01
        val ahead = routePoint(cx, cy, rad, sinT, cosT, rotY, route, fwd.coerceIn(0.0, 1.0))
        val ang = atan2(ahead.y - pos.y, ahead.x - pos.x)

        // Depth maps z in [-1, 1] to [0, 0.5]: z = 1 gives scale density*1.0 and alpha 0.95, while
        // z = -1 gives scale density*0.5 and alpha 0.45.
        val depth = (pos.z + 1) / 2 * 0.5 // depth cue: planes further back are drawn smaller and fainter
        val densityScale = (density * (depth + 0.5)).toFloat()

        // The steps apply inside out: the icon is centered by the -12 shift, scaled, rotated, then
        // moved to pos.
        withTransform({
            translate(pos.x.toFloat(), pos.y.toFloat())
            // The icon's nose points to screen angle -PI/2, so adding PI/2 turns it onto the
            // heading ang.
            rotate(Math.toDegrees(ang + PI / 2).toFloat(), pivot = Offset.Zero)
            scale(densityScale, densityScale, pivot = Offset.Zero)
            translate(-12f, -12f)
        }) {
            drawPath(plane, routeC(tint, depth + 0.45))
        }
    }

    private fun DrawScope.strokePoly(
        cx: Double, cy: Double, rad: Double, sinT: Double, cosT: Double, rotY: Double,
        pts: Array<DoubleArray>, closed: Boolean, color: Color, widthDp: Float,
    ) {
        val path = Path()
        var drawing = false
        // Closing appends the first point so the last segment returns to the start.
        val poly = if (closed) pts + pts[0] else pts
        for (ll in poly) {
            val p = project(cx, cy, rad, sinT, cosT, rotY, ll[0], ll[1])
            // A small tolerance below zero keeps lines visible right up to the horizon; hidden
            // points break the path as in drawArc.
            if (p.z < -0.02) { drawing = false; continue }
            if (!drawing) { path.moveTo(p.x.toFloat(), p.y.toFloat()); drawing = true }
            else path.lineTo(p.x.toFloat(), p.y.toFloat())
        }
        drawPath(path, color, style = Stroke(width = widthDp, cap = StrokeCap.Round, join = StrokeJoin.Round))
    }

    /**
     * Draws the rotating globe with its flight routes and planes. [timeSec] drives the rotation, one full
     * turn every [rotationSeconds], and the plane loop of PLANE_LOOP_SECONDS.
     */
    fun draw(
        scope: DrawScope,
        timeSec: Double,
        tint: Color,
        routeTint: Color,
        rotationSeconds: Double,
    ) {
        val cx: Double
        val cy: Double
        // A radius of 0.395 of the shorter side puts a route midpoint, lifted by 1.16, at about
        // 0.458 of that side from the center, still inside the canvas.
        val rad = minOf(scope.size.width, scope.size.height) * 0.395
        cx = scope.size.width / 2.0
        cy = scope.size.height / 2.0

        val sinT = sin(TILT)
        val cosT = cos(TILT)
        // Example: timeSec 30 gives 30 % 22 = 8, so loopFrac is about 0.364.
        val loopFrac = (timeSec % PLANE_LOOP_SECONDS) / PLANE_LOOP_SECONDS
        // Example: rotationSeconds 40 and timeSec 30 give 0.75 of a turn, 3*PI/2 radians; a
        // rotationSeconds of 0 makes the remainder NaN.
        val rotY = (timeSec % rotationSeconds) / rotationSeconds * (2 * PI)

        val routes = ROUTES.map { r ->
            val A = vec(r[0]); val B = vec(r[1])
            val dot = A.x * B.x + A.y * B.y + A.z * B.z
            // Rounding can push the dot product slightly past plus or minus 1, where acos returns
            // NaN, so it is clamped first; sinO is floored at 1e-6 so routePoint never divides by
            // zero.
            val omega = acos(dot.coerceIn(-1.0, 1.0))
            RD(A, B, omega, maxOf(sin(omega), 1e-6))
        }

        // Planes behind the globe are drawn before it so the globe lines are drawn over them.
        val stateBack = BooleanArray(PLANE_K.size) { i ->
            val route = routes[i]
            val s = tOf(loopFrac, i)
            routePoint(cx, cy, rad, sinT, cosT, rotY, route, s).z < 0
        }

        // Planes behind the globe
        PLANE_K.indices.filter { stateBack[it] }.forEach { i ->
            scope.drawPlane(routeTint, cx, cy, rad, sinT, cosT, rotY, routes, loopFrac, i)
        }

        // Globe body
        scope.drawCircle(tint.copy(alpha = 0.32f), radius = rad.toFloat(), center = Offset(cx.toFloat(), cy.toFloat()), style = Stroke(width = 1.2f))

        // Meridians every 30 degrees.
        for (dlon in -150..180 step 30) {
            // Latitudes from -90 to 90 in steps of 4 give 46 points per meridian, including both
            // poles.
            val pts = (-90..90 step 4).map { doubleArrayOf(dlon.toDouble(), it.toDouble()) }.toTypedArray()
            scope.strokePoly(cx, cy, rad, sinT, cosT, rotY, pts, closed = false, color = tint.copy(alpha = 0.22f), widthDp = 1.0f)
        }
        // Parallels every 30 degrees.
        for (dlat in -60..60 step 30) {
            // Longitudes -180 to 180 in steps of 4 include both ends, so each parallel returns to
            // its start without closed = true.
            val pts = (-180..180 step 4).map { doubleArrayOf(it.toDouble(), dlat.toDouble()) }.toTypedArray()
            scope.strokePoly(cx, cy, rad, sinT, cosT, rotY, pts, closed = false, color = tint.copy(alpha = 0.22f), widthDp = 1.0f)
        }
        // Equator slightly stronger.
        scope.strokePoly(cx, cy, rad, sinT, cosT, rotY, (-180..180 step 4).map { doubleArrayOf(it.toDouble(), 0.0) }.toTypedArray(), closed = false, color = tint.copy(alpha = 0.3f), widthDp = 1.1f)

        // Continents
        CONTINENTS.forEach { poly ->
            scope.strokePoly(cx, cy, rad, sinT, cosT, rotY, poly, closed = true, color = tint.copy(alpha = 0.55f), widthDp = 1.5f)
        }

        // Route arcs, then the planes in front of the globe.
        routes.forEach { scope.drawArc(routeTint, cx, cy, rad, sinT, cosT, rotY, it) }
        // Front planes come last so they are drawn over the globe lines and the route arcs.
        PLANE_K.indices.filter { !stateBack[it] }.forEach { i -> scope.drawPlane(routeTint, cx, cy, rad, sinT, cosT, rotY, routes, loopFrac, i) }
    }
}
