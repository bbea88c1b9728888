package dorrario.love.pipcamera.effect.utils;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

import dorrario.love.pipcamera.effect.InterstitialAdHelper;

public class AdsInitializer {

    /**
     * Sets up the ad networks and loads the first interstitial, which the share screen shows.
     */
    public static void initialize(Context context) {
        AppLovinSdk.initializeSdk(context);
        InterstitialAdHelper.loadInterstitialAd(context);
    }
}
