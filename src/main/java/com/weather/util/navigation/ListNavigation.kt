package com.weather.util.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

/**
 * Renders a full-screen surface with a title and one button per route; each button navigates
 * to the route's name.
 *
 * @param list: A list of NavigationRoute.
 * @param controller: A NavController allows switching between screens
 */
@Composable
private fun ListNavigation(list:List<NavigationRoute>, controller:NavController){
    Surface(modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background){
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top){
            Text(text = "Sample App",
                modifier = Modifier.padding(vertical = 24.dp),
                style = MaterialTheme.typography.h5,
                textAlign = TextAlign.Center)
            //One button per route
            LazyColumn(modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally){
                // An empty list shows only the title.
                items(list){ route ->
                    Button(onClick = { controller.navigate(route.name) },
                        modifier = Modifier.fillMaxWidth(0.8f)) {
                        Text(text = route.name, modifier = Modifier.padding(8.dp))
                    }
                }
            }

        }
    }
}

/**
 * This composable creates the NavHost with a "home" destination listing all routes and one destination per route.
 *
 * @param routes: An array of NavigationRoute.
 */
@Composable
fun ListNavigationContainer(routes: Array<NavigationRoute>){
    // Remembered, so the back stack survives recomposition.
    val controller = rememberNavController()
    val startLabel ="home"
    // The start destination must equal the "home" route registered below. Route names are also
    // navigation keys, so no route should be named "home" or share a name with another route.
    NavHost(navController = controller, startDestination = startLabel, builder = {
        composable("home"){
            ListNavigation(routes.toList(), controller)
        }
        for (route in routes){
            composable(route.name){
                ListNavigationRoute(controller, route.screen)
            }
        }
    })
}

@Composable
private fun ListNavigationRoute(controller: NavController, function: @Composable (NavController) -> Unit){
    // The screen receives the controller so it can navigate further or pop back.
    function(controller)
}
