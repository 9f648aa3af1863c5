/*
 * Adds ads to a screen only in the free builds, deciding from Constants.VERSAO at each call.
 * criarAnuncios needs an activity whose layout has an anuncio container. It adds a banner there
 * and starts loading a full-screen ad, which a later criarAnuncioInterstitialByVersionApp call
 * shows once loading has finished.
 */
package com.solmeren.easytransport.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.solmeren.easytransport.Constants;
import com.solmeren.easytransport.R;

/**
 * Anúncios das versões gratuitas (GRATUITO, PADRAO e GRATUITO_AMAZON); as pagas não têm anúncios.
 */
public class CriarAnuncios {
    /**
     * One shared instance, created on first use. The interstitial it holds comes from the last
     * activity that called criarAnuncios.
     */
    private static CriarAnuncios instance;
    private InterstitialAd interstitialAd;

    public static CriarAnuncios getInstance(){
        if( instance == null ){
            instance = new CriarAnuncios();
        }
        return instance;
    }

    private boolean versaoGratuita() {
        return Constants.VERSAO == Constants.Type.GRATUITO || Constants.VERSAO == Constants.Type.PADRAO
                || Constants.VERSAO == Constants.Type.GRATUITO_AMAZON;
    }

    /**
     * Coloca o banner no rodapé da tela e prepara o interstitial.
     */
    public void criarAnuncios(Activity activity) {
        if (!versaoGratuita()) {
            return;
        }
        AdView adView = new AdView(activity);
        ((ViewGroup) activity.findViewById(R.id.anuncio)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Exibe o interstitial preparado por criarAnuncios.
     */
    public void criarAnuncioInterstitialByVersionApp() {
        // Does nothing before criarAnuncios has run, or while the ad is still loading.
        if (versaoGratuita() && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
