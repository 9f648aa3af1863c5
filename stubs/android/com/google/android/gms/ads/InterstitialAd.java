/*
 * Stand-in for the interstitial of Google's ad service (see AdView): show() only notes in the log
 * that it was shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private boolean carregado;

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
        carregado = true;
    }

    public boolean isLoaded() {
        return carregado;
    }

    public void show() {
        Log.i("InterstitialAd", "interstitial exibido");
    }
}
