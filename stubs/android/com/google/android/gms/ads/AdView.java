/*
 * Stand-in for the banner of Google's ad service, which can't be had here: a plain view that shows
 * the word "Anúncio". Only the members that the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Anúncio");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        setTextColor(Color.BLACK);
        setPadding(0, 24, 0, 24);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner carregado");
    }
}
