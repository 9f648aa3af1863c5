package com.solmeren.easytransport.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtils {

    /**
     * Abre a url e devolve o corpo da resposta; uma resposta de erro lança IOException.
     */
    public static InputStream OpenHttpConnection(String url, Context context) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
        urlConnection.setDoInput(true);
        return urlConnection.getInputStream();
    }
}
