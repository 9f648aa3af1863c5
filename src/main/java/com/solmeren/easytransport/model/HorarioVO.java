/*
 * Row object for the HORARIO table. Static constants give the table name and column names, and
 * CAMPOS lists the columns in order for queries. Instance fields hold one schedule entry plus its
 * LinhaVO. Setters return this so a row can be filled in one chained expression.
 */
package com.solmeren.easytransport.model;

import java.io.Serializable;

public class HorarioVO implements Serializable {

    //nome da tabela
    public static final String TABLE_NAME = "HORARIO";

    /* Colunas da tabela
    Private na classe de entidade
    Public na classe de modelo do bd*/

    private String keyListAdapter;

    /**
     * Not backed by any column constant, so it is only filled by code that sets it.
     */
    public String getKeyListAdapter() {
        return keyListAdapter;
    }

    public HorarioVO setKeyListAdapter(String keyListAdapter) {
        this.keyListAdapter = keyListAdapter;
        return this;
    }

    /**
     * Holds the whole LinhaVO object rather than only its id, so a caller must load or attach the
     * line separately.
     */
    private LinhaVO linha;

    public LinhaVO getLinha() {
        return linha;
    }

    public HorarioVO setLinha(LinhaVO linha) {
        this.linha = linha;
        return this;
    }

    public static final String COLUMN_ID = "_HORARIO_ID";
    /**
     * Long rather than long, so null means no id has been set.
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public HorarioVO setId(Long id) {
        this.id = id;
        return this;
    }

    public static final String COLUMN_DIA_SEMANA = "DIA_SEMANA";
    private String diaSemana;

    public String getDiaSemana() {
        return diaSemana;
    }

    public HorarioVO setDiaSemana(String diaSemana) {
        this.diaSemana = diaSemana;
        return this;
    }

    public static final String COLUMN_HORA = "HORA";
    private String hora;

    public String getHora() {
        return hora;
    }

    public HorarioVO setHora(String hora) {
        this.hora = hora;
        return this;
    }

    public static final String COLUMN_SENTIDO = "SENTIDO";
    private String sentido;

    public String getSentido() {
        return sentido;
    }

    public HorarioVO setSentido(String sentido) {
        this.sentido = sentido;
        return this;
    }

    /**
     * No field of this class is named after this column.
     */
    public static final String COLUMN_KEY_ESPANDAMBLE_LIST = "KEY_ESPANDAMBLE_LIST";

    /**
     * Differs from LinhaVO.COLUMN_LINHA_ID ("_LINHA_ID"), so a join must name each side's column
     * explicitly.
     */
    public static final String COLUMN_LINHA_ID = "LINHA_ID";

    //array de campos da tabela
    public static final String[] CAMPOS = new String[] {
            COLUMN_ID,
            COLUMN_SENTIDO,
            COLUMN_DIA_SEMANA,
            COLUMN_HORA,
            COLUMN_KEY_ESPANDAMBLE_LIST,
            COLUMN_LINHA_ID};
}
