/*
 * Stand-in for the AppLovin SDK (ad service, not rebuilt): initialising it does nothing.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public static void initializeSdk(Context context) {
    }
}
