/*
 * Serializable holder for a feedback message: sender name and email, an app name, subject, body
 * and send date. Setters return this for chaining, and toString lists every field.
 */
package com.solmeren.easytransport.model;

import java.io.Serializable;
import java.util.Date;

public class FeedbackVO implements Serializable {

    private String nomeUsuario;
    private String emailUsuario;
    private String nomeAplicativo;
    private String assunto;
    private String mensagem;
    /**
     * The setter stores the caller's Date reference, so later changes to that Date show through
     * this object.
     */
    private Date dataEnvio;

    public String getAssunto() {
        return assunto;
    }

    /**
     * Returns this, so a message can be built in one chained expression.
     */
    public FeedbackVO setAssunto(String assunto) {
        this.assunto = assunto;
        return this;
    }

    public String getNomeUsuario() {
        return nomeUsuario;
    }

    public FeedbackVO setNomeUsuario(String nomeUsuario) {
        this.nomeUsuario = nomeUsuario;
        return this;
    }

    public String getEmailUsuario() {
        return emailUsuario;
    }

    public FeedbackVO setEmailUsuario(String emailUsuario) {
        this.emailUsuario = emailUsuario;
        return this;
    }

    public String getNomeAplicativo() {
        return nomeAplicativo;
    }

    public FeedbackVO setNomeAplicativo(String nomeAplicativo) {
        this.nomeAplicativo = nomeAplicativo;
        return this;
    }

    public String getMensagem() {
        return mensagem;
    }

    public FeedbackVO setMensagem(String mensagem) {
        this.mensagem = mensagem;
        return this;
    }

    public Date getDataEnvio() {
        return dataEnvio;
    }

    public FeedbackVO setDataEnvio(Date dataEnvio) {
        this.dataEnvio = dataEnvio;
        return this;
    }

    @Override
    public String toString() {
        // dataEnvio goes through Date.toString and, unlike the string fields, is printed without
        // quotes.
        return "FeedbackVO{" +
                "nomeUsuario='" + nomeUsuario + '\'' +
                ", emailUsuario='" + emailUsuario + '\'' +
                ", nomeAplicativo='" + nomeAplicativo + '\'' +
                ", assunto='" + assunto + '\'' +
                ", mensagem='" + mensagem + '\'' +
                ", dataEnvio=" + dataEnvio +
                '}';
    }
}
