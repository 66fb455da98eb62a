package com.weather.pangea.dal;

/**
 * Receives the TileDownloadFilterResult from a TileDownloadFilter.
 */
public interface TileDownloadFilterReceiver<UserDataT> {

    /**
     * Receives the TileDownloadFilterResult from a TileDownloadFilter.
     *
     * @param response The TileDownloadFilterResult response from the filter.
     * @param userData The UserDataT passed in by the caller.
     */
    void onComplete(TileDownloadFilterResult response, UserDataT userData);
}
