package com.weather.watsonconversation.webview;

/**
 * this is an interface for handling the webClient launching of a URL
 */
public interface WebClientClickHandler {
    void handleClickWithUrl(String url);
}
