package com.weather.pangea.renderer;

/**
 * A layer drawing iso lines and iso bands of its data at a given resolution.
 */
public interface ContourIsoLayer {
    float getResolution();

    void setResolution(float value);

    void AddIsoLine(IsoLineClass params);

    void addIsoBand(IsoBandClass params);

    void removeAllIsoLines();

    void removeAllIsoBands();

    void removeIsoBandAt(int id);

    void removeIsolineAt(int id);
}
