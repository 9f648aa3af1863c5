/*
 * Holds one mutable static setting, VERSAO, taken from a five-value enum and starting as PADRAO.
 */
package com.solmeren.easytransport;

public class Constants {

    public static Type VERSAO = Type.PADRAO;

    public static enum Type {
        PADRAO,
        GRATUITO,
        PAGO,
        GRATUITO_AMAZON,
        PAGO_AMAZON
    }
}
