/*
 * Downloads a JSON array describing published apps through JsonRead and turns each element into an
 * AplicativoVO with Gson. Any exception, whether from the download, from parsing, or from a value
 * of the wrong JSON type, is caught and printed. The method then returns the list built so far, so
 * callers get an empty or partial list instead of an exception.
 */
package com.solmeren.easytransport.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solmeren.easytransport.model.AplicativoVO;
import com.solmeren.easytransport.util.JsonRead;

import java.util.ArrayList;
import java.util.List;

public class AplicativoController {

    public static final String URL_RAIZ = "https://files.example/aplicativos_publicados/";

    private static final String URL_APLICATIVOS_JSON =  "https://files.example/aplicativos_publicados/aplicativos.json";



    public List<AplicativoVO> aplicativos(Context context) {


        List<AplicativoVO> aplicativos = new ArrayList<AplicativoVO>();

        try {

            String string = new JsonRead().result(context,URL_APLICATIVOS_JSON);


            Gson gson = new Gson();

            JsonParser parser = new JsonParser();
            // If the top-level value is an object rather than an array, this cast throws and the
            // method returns an empty list.
            JsonArray ja = (JsonArray) parser.parse(string);

            JsonObject jo;
            for (int i = 0; i < ja.size(); i++) {
                // A non-object element stops the loop at that point; the elements already
                // converted are still returned.
                jo = (JsonObject) ja.get(i);
                aplicativos.add(gson.fromJson(jo, AplicativoVO.class));

                System.out.println("XXXXXXX");
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return aplicativos;
    }



}
