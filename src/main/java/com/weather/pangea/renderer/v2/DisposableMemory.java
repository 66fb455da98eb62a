/*
 * Exposes JNA Memory's protected dispose so package code can free buffers immediately.
 */
package com.weather.pangea.renderer.v2;

import com.sun.jna.Memory;

class DisposableMemory extends Memory {
    
    DisposableMemory(long size) {
        super(size);
    }
    
    void disposeMemory() {
        dispose();
    }
    
}
