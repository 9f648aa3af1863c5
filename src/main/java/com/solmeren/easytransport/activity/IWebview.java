/*
 * Shows the page whose address comes in the "url" string extra in a WebView with JavaScript turned
 * on, after creating ads.
 */
package com.solmeren.easytransport.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.solmeren.easytransport.R;
import com.solmeren.easytransport.util.CriarAnuncios;

public class IWebview extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_web_view);
        Log.i("Script", "Removendo propaganda de aplicativo pago");
        CriarAnuncios.getInstance().criarAnuncios(this);
        // Any exception while finding the view or loading the address is logged and not rethrown,
        // so the activity stays open.
        try {
            WebView webView = (WebView) this.findViewById(R.id.navegador);
            String url = this.getIntent().getStringExtra("url");

            Log.i("Script", "Url pegada por parametro " + url);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);

        } catch (Exception e) {
            Log.e("Script", "Errp ", e);
        }
    }


}
