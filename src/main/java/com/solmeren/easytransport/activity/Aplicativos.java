/*
 * Shows a list titled "Outros Aplicativos". onCreate sets the layout, title and ads, then
 * consultarAplicativos loads the entries from AplicativoController on a worker thread and gives an
 * AplicativoAdapter to the ListView on the UI thread.
 */
package com.solmeren.easytransport.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.solmeren.easytransport.R;
import com.solmeren.easytransport.adapter.AplicativoAdapter;
import com.solmeren.easytransport.controller.AplicativoController;
import com.solmeren.easytransport.model.AplicativoVO;
import com.solmeren.easytransport.util.CriarAnuncios;

import java.util.List;

public class Aplicativos extends Activity {

    private ListView listView;
    private List<AplicativoVO> aplicativos;
    private AplicativoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.lista_generica);

        TextView tv = (TextView) this.findViewById(R.id.tvInfo);
        tv.setText("Outros Aplicativos");
        CriarAnuncios.getInstance().criarAnuncios(this);

        listView = (ListView) findViewById(R.id.listViewLinha);
        consultarAplicativos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void consultarAplicativos() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, so the lookup does not block the screen; the fields
                // aplicativos and adapter are written here before the UI work is posted.
                aplicativos = new AplicativoController().aplicativos(Aplicativos.this);
                adapter = new AplicativoAdapter(Aplicativos.this, aplicativos);
                // Views may only be changed on the UI thread, so setting the adapter is posted
                // there instead of done in the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listView.setAdapter(adapter);
                    }
                });
            }
        }).start();
    }
}
