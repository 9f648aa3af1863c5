/*
 * Posts a FeedbackVO, serialized by Gson, as a UTF-8 JSON body to the fixed feedback address, and
 * reports whether the reply was HTTP 200.
 */
package com.solmeren.easytransport.util;

import android.util.Log;

import com.google.gson.Gson;
import com.solmeren.easytransport.model.FeedbackVO;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Envia o feedback do usuário, em JSON, ao site do aplicativo.
 */
public class EnviarFeedback {

    public static final String URL_FEEDBACK = "http://site.example/feedback.php";

    /**
     * Retorna true quando o servidor aceitou o feedback.
     */
    public boolean enviarFeedback(FeedbackVO vo) {
        // Blocks on network I/O, so callers run it off the UI thread. Any exception, such as an
        // unreachable host, yields false.
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(URL_FEEDBACK).openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = urlConnection.getOutputStream();
            out.write(new Gson().toJson(vo).getBytes("UTF-8"));
            out.close();
            // Reading the status completes the request. Only 200 counts as success, so a 201 or
            // 204 reply returns false.
            int status = urlConnection.getResponseCode();
            urlConnection.disconnect();
            return status == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            Log.i("Script", "Falha ao enviar feedback " + e);
            return false;
        }
    }
}
