/*
 * Log level constants, from VERBOSE 0 up to SILENT 6, plus setLevel, which passes a level to the
 * native logger.
 */
package com.weather.pangea.renderer.v2;

public class Logger {
    
    public static int DEBUG = 1;
    public static int ERROR = 4;
    public static int FATAL = 5;
    
    public static int INFO = 2;
    public static int SILENT = 6;
    public static int VERBOSE = 0;
    public static int WARN = 3;
    
    public static void setLevel(int level) {
        Bridge.INSTANCE.pangea_plog_set_level(level);
    }
    
}
