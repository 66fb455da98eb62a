package com.weather.Weather.feed;

/**
 * The modules of the home feed, as the home screen's presenter drives them: where a module sits
 * in the feed, and a refresh of all of them.
 */
public interface ModulesManager {
    /** The position in the feed of the module with this id. */
    int getModulePosition(String moduleId);

    /** Reloads every module's data. */
    void runRefresh();
}
