// Stand-in for the native ad service: its start-up settings.
package com.greedygame.core;

import android.content.Context;

public class AppConfig {
    public Context context;
    public String appId;
    public boolean facebookAds;

    public static class Builder {
        public final AppConfig config = new AppConfig();

        public Builder(Context context) {
            config.context = context;
        }

        public Builder withAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder enableFacebookAds(boolean enabled) {
            config.facebookAds = enabled;
            return this;
        }

        public AppConfig build() {
            return config;
        }
    }
}
