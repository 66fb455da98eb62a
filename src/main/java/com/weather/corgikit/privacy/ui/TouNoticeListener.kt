package com.weather.corgikit.privacy.ui

/**
 * The [ToastTouNoticePresenter] is intended to notify clients when the Snackbar is displayed,
 * dismissed (by either timeout or dismiss button) and when the Snackbar is no longer visible on a
 * user's screen. Some presenters may notify a client of other interactions such as link clicks.
 *
 */
interface TouNoticeListener {

    /**
     * Called by the presenter when the notice passed via the associated [TouNoticePresenter.show]
     * has been displayed to a user on screen.
     *
     */
    fun onDisplayed()

    /**
     * Called by the presenter when the notice passed via the associated [TouNoticePresenter.show]
     * is no longer being displayed (hidden or removed from the screen).
     *
     */
    fun onGone()

    /**
     * Some presenters may allow a user to dismiss a notice (by tapping a 'Close' button, for
     * example). If this action is possible, the presenter should invoke this method to indicate
     * to clients the type of action which occurred.
     *
     * @param dismissMethod The type of action which occurred to trigger this dismissal.
     */
    fun onDismissed(dismissMethod: String)

    /**
     * Some presenters may support rendering links within the notice they display. If this action
     * is possible, this method will be invoked by the presenter when a link has been clicked.
     *
     * @param linkTarget the target of the link that was clicked
     * @param interactionElement The specific element (e.g. button) within the notice that was used
     *                           to trigger the interaction
     */
    fun onLinkClicked(linkTarget: String, interactionElement: String)
}
