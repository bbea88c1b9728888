/*
 * Stand-in for a StartApp native ad (ad service, not rebuilt); the stand-in loads none.
 */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

public interface NativeAdDetails {
    void sendClick(Context context);

    void sendImpression(Context context);

    String getPackacgeName();

    String getImageUrl();
}
