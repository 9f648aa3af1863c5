package com.solmeren.easytransport.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class VerificaConexao {
    private static VerificaConexao instance;

    public static VerificaConexao getInstance(){
        if( instance == null ){
            instance = new VerificaConexao();
        }
        return instance;
    }

    public boolean temConexao(Context context) {
        boolean retorno = false;
        try {  //Recuperamos um objeto do tipo ConnectivityManager do contexto

            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            //Esse objeto serve para pegar o estado atual da conexao
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            //Se tiver conexão com a internet retorna verdadeiro
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED
                    || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                retorno = true;
            }
        } catch (Exception e) {
            // seta false em caso de algum erro
            retorno = false;
        }
        return retorno;
    }
}
