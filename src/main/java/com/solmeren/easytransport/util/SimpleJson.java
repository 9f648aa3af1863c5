/*
 * Fetches a URL through NetworkUtils.OpenHttpConnection, using the Context given to the
 * constructor, and parses the whole response body as one JSON object.
 */
package com.solmeren.easytransport.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleJson {
    Context context;
    JSONArray jsonArray;
    List listaObjetos;

    public SimpleJson(Context context) {
        this.context = context;
    }


    /**
     * Returns null when the connection or read fails, or when the body is not a JSON object, for
     * instance when the top level is an array.
     */
    public JSONObject getObject(String url) {
        JSONObject jObj = null;
        System.out.println(url);
        try {
            Log.i("Conexão","Conectando a url "+ url);
            InputStream is = NetworkUtils.OpenHttpConnection(url,context);
            BufferedReader streamReader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            StringBuilder jsonStrBuilder = new StringBuilder();
            String inputStr;
            // readLine strips the line breaks, which JSON tolerates because they can only be
            // whitespace between tokens.
            while ((inputStr = streamReader.readLine()) != null) {
                jsonStrBuilder.append(inputStr);
            }
            streamReader.close();

            jObj = new JSONObject(jsonStrBuilder.toString());
        } catch  (IOException e) {
            Log.i("readJson", e.getLocalizedMessage());
        } catch (JSONException e) {
            Log.i("readJson", e.getLocalizedMessage());
        }
        return jObj;
    }



}
