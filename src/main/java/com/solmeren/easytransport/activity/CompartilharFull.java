/*
 * Opens the system share chooser with a plain-text message that carries the link from
 * AppPackageVersion, and finishes itself once the chooser returns.
 */
package com.solmeren.easytransport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solmeren.easytransport.util.AppPackageVersion;

/**
 * Activity que realiza o compartilhamento do link de Download do aplicativo
 */
public class CompartilharFull extends AppCompatActivity {

    /**
     * Computed once, when the class is loaded, so every share reuses the same link.
     */
    private static String LINK_DOWNLOAD = AppPackageVersion.getPackageVersion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Conheça esse aplicativo de consulta de horários de ônibus.");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Encontrei esse aplicativo no google play; muito interessante, com ele é possível ter acesso aos horários da empresa Moratense.\nSegue o link para Download " + LINK_DOWNLOAD);
        sendIntent.putExtra(Intent.EXTRA_TITLE, "Aplicativo de consulta de horários dos ônibus de Francisco Morato.");
        // Request code 0 is the one onActivityResult checks; the activity sets no layout of its
        // own and exists only to launch the chooser.
        startActivityForResult(Intent.createChooser(sendIntent, "Compartilhar"), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 0, whether the user shared or cancelled, closes this activity.
        if (requestCode == 0) {
            finish();
        }
    }
}
