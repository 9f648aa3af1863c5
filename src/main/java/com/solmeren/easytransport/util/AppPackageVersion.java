package com.solmeren.easytransport.util;

import com.solmeren.easytransport.BuildConfig;
import com.solmeren.easytransport.Constants;

/**
 * Links das lojas para cada versão do aplicativo.
 */
public class AppPackageVersion {

    private static final String URL_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";
    private static final String URL_AMAZON = "https://www.amazon.com/gp/mas/dl/android?p=";

    /**
     * Link da loja desta versão (Constants.VERSAO).
     */
    public static String getPackageVersion() {
        return getPackageVersionByVersion(Constants.VERSAO);
    }

    /**
     * O pacote da versão PADRAO é o APPLICATION_ID; as outras acrescentam "." e o nome do tipo em
     * minúsculas. As versões Amazon ficam na Amazon Appstore, as demais no Google Play.
     */
    public static String getPackageVersionByVersion(Constants.Type versao) {
        String pacote = versao == Constants.Type.PADRAO ? BuildConfig.APPLICATION_ID
                : BuildConfig.APPLICATION_ID + "." + versao.name().toLowerCase();
        if (versao == Constants.Type.GRATUITO_AMAZON || versao == Constants.Type.PAGO_AMAZON) {
            return URL_AMAZON + pacote;
        }
        return URL_GOOGLE_PLAY + pacote;
    }
}
