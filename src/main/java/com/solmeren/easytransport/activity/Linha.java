/*
 * Lists bus lines: all lines load through LinhaController on a worker thread, and typing in a
 * SearchView, shown or hidden by the search button, filters them by name. Every query change
 * starts its own worker whose result is used only if the query text is still the same, and the
 * full list is used only while the query is empty. Tapping a row opens Horario with the chosen
 * LinhaVO as the "linha" extra.
 */
package com.solmeren.easytransport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.solmeren.easytransport.R;
import com.solmeren.easytransport.adapter.LinhaAdapter;
import com.solmeren.easytransport.controller.LinhaController;
import com.solmeren.easytransport.model.LinhaVO;
import com.solmeren.easytransport.util.CriarAnuncios;

import java.util.List;

/**
 * Activit que apresentara as Linhas
 */
public class Linha extends Activity implements View.OnClickListener{

    private ListView listView;
    private List<LinhaVO> linhas;
    private LinhaAdapter adapter;
    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.new_linha);
        CriarAnuncios.getInstance().criarAnuncios(this);

        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Horario reads this object back with getSerializableExtra("linha"), so the key
                // must match there.
                LinhaVO vo = (LinhaVO) parent.getItemAtPosition(position);
                Intent intent = new Intent(Linha.this, Horario.class);
                intent.putExtra("linha", vo);
                startActivity(intent);
            }
        });

        ImageButton ibBack = (ImageButton) findViewById(R.id.ibBack);
        ImageButton ibSearch = (ImageButton) findViewById(R.id.ibSearch);
        ImageButton ibMenu = (ImageButton) findViewById(R.id.ibMenu);
        ibMenu.setOnClickListener(this);
        ibSearch.setOnClickListener(this);
        ibBack.setOnClickListener(this);

        searchView = (SearchView) findViewById(R.id.searchView);
        // Expanded so it is ready for typing, but hidden until the search button toggles it.
        searchView.setIconified(false);
        searchView.setVisibility(View.GONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false keeps the SearchView's default handling of submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every change, including clearing the field, which queries by the empty
                // string instead of restoring the preloaded full list.
                preencherListViewFiltro(newText);

                if (newText.length() > 3) {

                }
                return false;
            }
        });

        TextView tvDescricao = (TextView) this.findViewById(R.id.tvDescricao);
        tvDescricao.setText("Linhas Disponíveis");

        preencherListView();
    }

    /**
     * Queries lines by name off the main thread, then installs a new adapter on the UI thread if
     * the field still holds that text, so a slower older query can't replace a newer one.
     */
    private void preencherListViewFiltro(final String valor) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Kept in locals, not in the fields, so the fields still hold the full list from
                // preencherListView.
                final List<LinhaVO> linhas = new LinhaController(Linha.this).linhasPorNome(valor);
                final LinhaAdapter adapter = new LinhaAdapter(Linha.this, linhas);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: typing "ab" then "abc" starts two queries; if the "ab" result
                        // arrives last, the field reads "abc" and that result is discarded.
                        if (valor.equals(searchView.getQuery().toString()))
                            listView.setAdapter(adapter);
                    }
                });
            }
        }).start();
    }

    /**
     * Loads the full line list off the main thread, then sets the adapter on the UI thread unless
     * a search has been typed meanwhile.
     */
    private void preencherListView() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                linhas = new LinhaController(Linha.this).linhas();
                adapter = new LinhaAdapter(Linha.this, linhas);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If text was typed before the load finished, the filter result already
                        // set is kept.
                        if (searchView.getQuery().length() == 0)
                            listView.setAdapter(adapter);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibBack:
                finish();
                break;
            case R.id.ibSearch:
                // Toggles only visibility; hiding the field leaves its text and the current list
                // as they were.
                searchView.setVisibility(searchView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
