/*
 * When invoked, builds a log line naming the class of the action's view being skipped.
 */
package com.amplitude

class LandingPageResetUpdate(val action: MenuItemClickAction) : () -> String {
    override fun invoke(): String {
        return "View is not visible. Skipping. " + action.view::class.simpleName
    }
}
