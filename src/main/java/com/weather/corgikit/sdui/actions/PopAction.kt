package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonClass
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.navigation.PageKey
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@JsonClass(generateAdapter = true)
data class PopAction(
    override val _actionType: String,
    val element: Int? = 1,
    val options: PopOptions?,
) : Action(), KoinComponent {
    val logger: Logger by inject()

    override fun invoke(localDependencyProvider: LocalActionDependencyProvider) {
        // A MainNavigation from the local provider takes priority. Otherwise Koin's root scope
        // supplies one and throws if none is defined.
        val navigation = localDependencyProvider.get<MainNavigation>() ?: getKoin().scopeRegistry.rootScope.get<MainNavigation>()
        options?.upToPage?.let { upToPage ->
            if (navigation.popUpTo(upToPage, true)) {
                return
            }

            // A page not found on the stack is pushed instead of popping by count.
            if (options.pushIfNotFound) {
                navigation.navigateTo(PageKey(upToPage)) {
                    navigation.popPage()
                }
                // Early return to prevent any further popping
                return
            }
        }
        
        // A null element becomes 0 and is then raised to 1. Example: element 5 with 3 pages pops 2
        // and keeps the first page. With one page nothing is popped.
        if (navigation.size() <= 1) return
        val count = (element ?: 0).coerceIn(1, navigation.size() - 1)

        repeat(count) {
            navigation.popPage()
        }
    }
}
