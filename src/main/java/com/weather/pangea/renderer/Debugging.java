package com.weather.pangea.renderer;

/**
 * Debug drawing of a renderer layer.
 */
public interface Debugging {
    boolean getDrawGrid();

    void setDrawGrid(boolean value);
}
