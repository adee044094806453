// Stand-in for the native ad service: keeps the settings it is started with and contacts nothing.
package com.greedygame.core;

public class GreedyGameAds {
    public static AppConfig appConfig;

    /**
     * The listener is ignored and never told that start-up ended, unlike the real service, which
     * reports success or failure to it.
     */
    public static void initWith(AppConfig appConfig, Object initListener) {
        GreedyGameAds.appConfig = appConfig;
    }
}
