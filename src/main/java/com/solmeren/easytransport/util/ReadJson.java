/*
 * Downloads JSON over HTTP through NetworkUtils.OpenHttpConnection and pulls values out of an
 * array held under a named key of the top-level object. Callers get the single shared instance
 * from getInstance and call build with a Context, which every later request passes to the
 * connection helper. readJson and readJsonMulti return one string per array element, while
 * getObjects hands the array to a printing helper chosen by its key. Read and parse failures are
 * caught inside each method, so callers see a null array or the returned list rather than an
 * exception.
 */
package com.solmeren.easytransport.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadJson {

    // chave de autenticacao
    private static String TOKEN = "YOUR_API_TOKEN";
    public static String URL_API = "http://api.olhovivo.sptrans.com.br/v0";
    public static String URL_LOGIN = "/Login/Autenticar?token=";
    /**
     * Built once at class initialization from the base URL, the login path and TOKEN, so changing
     * TOKEN later does not change this value.
     */
    public static String URL_AUTH = URL_API.concat(URL_LOGIN).concat(TOKEN);
    /**
     * Every path from here to URL_PREVISAO_PARADA_LINHA except URL_CORREDORES_INTELIGENTES ends in
     * '=', so a search term or code can be appended straight after it.
     */
    public static String URL_LINHAS = "/Linha/Buscar?termosBusca=" ;
    public static String URL_CARREGAR_DETALHES  = "/Linha/CarregarDetalhes?codigoLinha=";
    public static String URL_PARADAS_CIDADE = "/Parada/Buscar?termosBusca=";
    public static String URL_PARADAS_POR_LINHA = "/Parada/BuscarParadasPorLinha?codigoLinha=";
    public static String URL_PARADAS_POR_CORREDOR = "/Parada/BuscarParadasPorCorredor?codigoCorredor=";
    public static String URL_CORREDORES_INTELIGENTES = "/Corredor";
    public static String URL_POSICAO_VEICULOS = "/Posicao?codigoLinha=";
    public static String URL_PREVISAO_CHEGADA_LINHA = "/Previsao/Linha?codigoLinha=";
    public static String URL_PREVISAO_PARADA_LINHA = "/Previsao/Parada?codigoParada=";

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static ReadJson instance;
    /**
     * Set by build; a later build call replaces it for all users of the shared instance.
     */
    private Context context;
    private String termosBusca;
    private String codigoLinha;
    private String codigoCorredor;
    private String codigoParada;

    public static ReadJson getInstance(){
        if( instance == null ){
            instance = new ReadJson();
        }
        return instance;
    }

    /**
     * Returns this so a call can be chained, as in getInstance().build(ctx).readJson(...).
     */
    public ReadJson build(Context context){
        this.context = context;
        return this;
    }

    private ReadJson(){
    }


    /**
     * valores[0] is the URL, valores[1] the key of the array and valores[2] the field read from
     * each element; for a body {"l":[{"c":"1"},{"c":"2"}]} and keys "l" and "c" the result is
     * {"1","2"}. If the array is missing the result is null, and if an element lacks the field the
     * loop stops and later entries stay null.
     */
    public String[] readJson(String[] valores) {
        JSONObject jObj = null;
            String[] strArray = null;
        try {
            // Only spaces are encoded as %20; every other character in the URL is sent unchanged.
            InputStream is = NetworkUtils.OpenHttpConnection(valores[0].replace(" ", "%20"), this.context);
            System.out.println(  valores[0].replace(" ","%20"));

            BufferedReader streamReader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            StringBuilder jsonStrBuilder = new StringBuilder();
            String inputStr;
            // Lines are joined without separators, which leaves the JSON meaning intact because a
            // raw line break can only be whitespace between tokens.
            while ((inputStr = streamReader.readLine()) != null)
                jsonStrBuilder.append(inputStr);
                // Runs once after the loop, whose body is only the append above.
                streamReader.close();
                jObj = new JSONObject(jsonStrBuilder.toString());
                JSONArray jArray = jObj.getJSONArray(valores[1]);
                strArray = new String[jArray.length()];
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    strArray[i] = jObject.getString(valores[2]);

                    System.out.println(valores[2]);

                }
        } catch  (IOException e) {
            Log.i("readJson", e.getLocalizedMessage() );
        } catch (JSONException e) {
            Log.i("readJson", e.getLocalizedMessage() );
        }

        return strArray;
    }

    /**
     * Takes the same three-element array and follows the same steps as readJson, without printing
     * each field name.
     */
    public String[] readJsonMulti(String[] valores) {
        JSONObject jObj = null;
        String[] strArray = null;
        try {
            InputStream is = NetworkUtils.OpenHttpConnection(valores[0].replace(" ", "%20"), this.context);
            System.out.println(valores[0].replace(" ", "%20"));
            BufferedReader streamReader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            StringBuilder jsonStrBuilder = new StringBuilder();
            String inputStr;
            while ((inputStr = streamReader.readLine()) != null)
                jsonStrBuilder.append(inputStr);
            streamReader.close();
            jObj = new JSONObject(jsonStrBuilder.toString());
            JSONArray jArray = jObj.getJSONArray(valores[1]);

            strArray = new String[jArray.length()];
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                strArray[i] = jObject.getString(valores[2]);

            }
        } catch  (IOException e) {
            Log.i("readJson", e.getLocalizedMessage() );
        } catch (JSONException e) {
            Log.i("readJson", e.getLocalizedMessage() );
        }

        return strArray;
    }

    /**
     * valores[0] is used as the URL without space encoding, and valores[1] is both the key of the
     * array and the selector for the switch below.
     */
    public List getObjects(String ... valores){
        JSONObject jObj = null;
        JSONArray jsonArray = null;
        List listaObjetos = new ArrayList();
        String url = valores[0];
        String objeto = valores[1];
        System.out.println("Passou aqui....");

        try {
            System.out.println("Passou aqui 2....");
            InputStream is = NetworkUtils.OpenHttpConnection(url, this.context);
            System.out.println(url);
            BufferedReader streamReader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            System.out.println(is);
            StringBuilder jsonStrBuilder = new StringBuilder();
            String inputStr;
            while ((inputStr = streamReader.readLine()) != null){
                jsonStrBuilder.append(inputStr);
                System.out.println(inputStr);
                System.out.println("Passou aqui 3....");

            }
            streamReader.close();
            jObj = new JSONObject(jsonStrBuilder.toString());
            jsonArray = jObj.getJSONArray(objeto);
            System.out.println(jObj);
            // Only "listaLinha" and "horarioLinha" lead to a helper; any other key leaves the
            // array unprocessed.
            switch (objeto) {
                case "listaLinha": {
                    gerarListaLinhas(jsonArray);
                    break;
                }
                case "horarioLinha": {
                    gerarListaHorariosLinhas(jsonArray);
                    break;
                }
                case "": {
                    break;
                }
            }

        } catch  (IOException e) {
            // fillInStackTrace only records the current stack in the exception; nothing is logged
            // or rethrown, so the list is returned as it stands.
            e.fillInStackTrace();
        } catch (JSONException e) {
            e.fillInStackTrace();
        }

        return listaObjetos;
    }

    /**
     * Prints seven fields of each element; get throws JSONException when a key is absent, which
     * ends the loop for all remaining elements.
     */
    private void gerarListaLinhas(JSONArray jsonArray){
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.getJSONObject(i);
                System.out.println(jObject.get("id"));
                System.out.println(jObject.get("dataAtualizacao"));
                System.out.println(jObject.get("diaSemana"));
                System.out.println(jObject.get("linha"));
                System.out.println(jObject.get("observacao"));
                System.out.println(jObject.get("regiao"));
                System.out.println(jObject.get("sentido"));

                System.out.println("imprimindo"+i);
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prints the line id and bus schedule id of each element; a missing key stops the loop at that
     * element.
     */
    private void gerarListaHorariosLinhas(JSONArray jsonArray){
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.getJSONObject(i);
                System.out.println(jObject.get("tbl_linha_id"));
                System.out.println(jObject.get("horarioOnibus_id"));

                System.out.println("imprimindo" + i);
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prints id and hora of each element, stopping at the first element that lacks either key.
     */
    private void gerarListaHorarios(JSONArray jsonArray){
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.getJSONObject(i);
                System.out.println(jObject.get("id"));
                System.out.println(jObject.get("hora"));

                System.out.println("imprimindo" + i);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

}
