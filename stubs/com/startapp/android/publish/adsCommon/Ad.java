/*
 * Stand-in for a StartApp ad (ad service, not rebuilt).
 */
package com.startapp.android.publish.adsCommon;

public interface Ad {
}
