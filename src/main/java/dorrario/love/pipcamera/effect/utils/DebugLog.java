package dorrario.love.pipcamera.effect.utils;

import android.util.Log;

/**
 * Debug messages of the app, under one log tag.
 */
public class DebugLog {

    private static final String TAG = "PipCameraEffect";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
