package com.weather.corgikit.view

import androidx.navigation.NavHostController

/**
 * NavHostControllerProvider is a simple class that provides a NavHostController
 */
class NavHostControllerProvider(private val navController: NavHostController) : (CorgiActivity) -> NavHostController {
    /**
     * The activity argument is ignored, so every caller gets the same controller.
     */
    override fun invoke(activity: CorgiActivity): NavHostController = navController
}
