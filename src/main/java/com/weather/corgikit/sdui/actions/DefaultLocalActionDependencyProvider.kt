package com.weather.corgikit.sdui.actions

/**
 * The provider an action gets when its caller passes none: it holds no local dependencies.
 */
object DefaultLocalActionDependencyProvider : LocalActionDependencyProvider()
