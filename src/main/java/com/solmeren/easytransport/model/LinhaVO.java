/*
 * Row object for the LINHA table. Static constants give the table name and column names, and
 * CAMPOS lists the six mapped columns in query order. Private fields hold one transport line, and
 * each setter returns this for chaining. url and dataAtualizacao have no column constant and are
 * left out of CAMPOS, so a query built from CAMPOS never fills them.
 */
package com.solmeren.easytransport.model;

import java.io.Serializable;

public class LinhaVO implements Serializable {

    //nome da tabela
    public static final String TABLE_NAME = "LINHA";

    /* Colunas da tabela
    Private na classe de entidade
    Public na classe de modelo do bd*/

    public static final String COLUMN_LINHA_ID = "_LINHA_ID";
    /**
     * Long rather than long, so null means the line has no id yet.
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public LinhaVO setId(Long id) {
        this.id = id;
        return this;
    }

    public static final String COLUMN_LINHA_NOME = "LINHA_NOME";
    private String linhaNome;

    public String getLinhaNome() {
        return linhaNome;
    }

    /**
     * The parameter is named nomeLinha but is stored in linhaNome.
     */
    public LinhaVO setLinhaNome(String nomeLinha) {
        this.linhaNome = nomeLinha;
        return this;
    }

    public static final String COLUMN_LINHA_TIPO = "LINHA_TIPO";
    private String linhaTipo;

    public String getLinhaTipo() {
        return linhaTipo;
    }

    public LinhaVO setLinhaTipo(String linhaTipo) {
        this.linhaTipo = linhaTipo;
        return this;
    }

    public static final String COLUMN_PONTO_INICIAL = "PONTO_INICIAL";
    private String pontoInicial;

    public String getPontoInicial() {
        return pontoInicial;
    }

    public LinhaVO setPontoInicial(String pontoInicial) {
        this.pontoInicial = pontoInicial;
        return this;
    }

    public static final String COLUMN_PONTO_FINAL = "PONTO_FINAL";
    private String pontoFinal;

    public String getPontoFinal() {
        return pontoFinal;
    }

    public LinhaVO setPontoFinal(String pontoFinal) {
        this.pontoFinal = pontoFinal;
        return this;
    }

    public static final String COLUMN_TARIFA = "TARIFA";
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    private String tarifa;

    public String getTarifa() {
        return tarifa;
    }

    public LinhaVO setTarifa(String tarifa) {
        this.tarifa = tarifa;
        return this;
    }

    /**
     * Has no column constant and stays null unless set explicitly.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public LinhaVO setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Like url, it is not in CAMPOS and is only filled by callers that set it.
     */
    private String dataAtualizacao;

    public String getDataAtualizacao() {
        return dataAtualizacao;
    }

    public LinhaVO setDataAtualizacao(String dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
        return this;
    }

    //array de campos da tabela
    public static final String[] CAMPOS = new String[]{
            COLUMN_LINHA_ID,
            COLUMN_LINHA_NOME,
            COLUMN_LINHA_TIPO,
            COLUMN_PONTO_INICIAL,
            COLUMN_PONTO_FINAL,
            COLUMN_TARIFA};

    @Override
    public String toString() {
        // Prints id and dataAtualizacao but leaves out url.
        return "LinhaVO{" +
                "id=" + id +
                ", linhaNome='" + linhaNome + '\'' +
                ", linhaTipo='" + linhaTipo + '\'' +
                ", pontoInicial='" + pontoInicial + '\'' +
                ", pontoFinal='" + pontoFinal + '\'' +
                ", tarifa='" + tarifa + '\'' +
                ", dataAtualizacao='" + dataAtualizacao + '\'' +
                '}';
    }
}
