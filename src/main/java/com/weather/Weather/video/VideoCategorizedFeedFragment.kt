package com.weather.Weather.video

import androidx.fragment.app.Fragment

/**
 * The older video screen's categorized feed page (its playlists by category). Callers name it as
 * the page VideoActivityStarter's intent opens; the older video activity that hosted it is not in
 * the tree, and the current app's Video Page shows that feed, so the page itself holds no view.
 */
class VideoCategorizedFeedFragment : Fragment()
