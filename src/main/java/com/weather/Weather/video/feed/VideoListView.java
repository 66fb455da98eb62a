package com.weather.Weather.video.feed;

import android.view.View;

/**
 * The video list as the picture-in-picture listener sees it: when the pip leaves towards a card,
 * the player's controller goes back to card mode in that card's view.
 */
interface VideoListView {

    void changePipControllerToCardMode(View cardView);
}
