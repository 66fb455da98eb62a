/*
 * Declares an internal class with no constructor parameters or members.
 */
package com.weather.pangea.internal.graphics.particle

internal class AndroidParticleFrameOrchestrator
