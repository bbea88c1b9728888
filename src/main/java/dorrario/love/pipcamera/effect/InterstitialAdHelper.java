/*
 * Holds one app-wide AdMob interstitial in a static field. loadInterstitialAd replaces it and
 * starts a load, isInterstitialReady reports whether that load has finished, and
 * showInterstitialAd displays it once.
 */
package dorrario.love.pipcamera.effect;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHelper {

    private static InterstitialAd interstitialAd;

    public static void loadInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interestial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public static boolean isInterstitialReady() {
        if (interstitialAd != null) {
            return interstitialAd.isLoaded();
        }
        return false;
    }

    public static void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show();
            // Clearing the field keeps isInterstitialReady false until loadInterstitialAd runs
            // again.
            interstitialAd = null;
        }
    }

}
