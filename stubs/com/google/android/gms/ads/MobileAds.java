// Stand-in for the Google Mobile Ads SDK's MobileAds (com.google.android.gms.ads), which no registry
// here serves: initialize answers its listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Completion(listener));
    }

    private static final class Completion implements Runnable {
        private final OnInitializationCompleteListener listener;

        Completion(OnInitializationCompleteListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (listener != null) {
                listener.onInitializationComplete(new InitializationStatus());
            }
        }
    }
}
