/*
 * Shows one bus line's schedule grouped by day type and direction in an expandable list. onCreate
 * reads the LinhaVO passed as the "linha" extra and starts prepareMap, which on a worker thread
 * loads that line's HorarioVO entries through HorarioController and sorts them into six lists by
 * getKeyListAdapter. Each group with at least one entry gets its key in chave and its list in
 * mapa, and the UI thread then builds a HorarioAdapter from the two.
 */
package com.solmeren.easytransport.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import com.solmeren.easytransport.R;
import com.solmeren.easytransport.adapter.HorarioAdapter;
import com.solmeren.easytransport.controller.HorarioController;
import com.solmeren.easytransport.model.HorarioVO;
import com.solmeren.easytransport.model.LinhaVO;
import com.solmeren.easytransport.util.CriarAnuncios;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activit que apresentará os horário de ida e volta de uma determinada linha.
 * Fora implementando um ExpandableListView para que exiba ida uteis, sabados,
 * domingos e feriados
 */
public class Horario extends Activity {

    /**
     * chave holds the group titles in display order and mapa maps each title to its entries; both
     * are filled on the worker thread before the adapter is created.
     */
    ExpandableListView expandableListView;
    List<HorarioVO> horarios;
    HorarioAdapter adapter;
    private LinhaVO linha;
    List<String> chave = new ArrayList<>();
    Map<String, List<HorarioVO>> mapa = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.new_horario);
        CriarAnuncios.getInstance().criarAnuncios(this);

        ImageButton ibBack = (ImageButton) this.findViewById(R.id.ibBack);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);

        // The launching Intent must carry a LinhaVO under "linha"; without it linha is null and
        // the log call below throws.
        this.linha = (LinhaVO) getIntent().getSerializableExtra("linha");

        Log.i("Script", "Linha Selecionada " + linha.toString());

        prepareMap();
    }

    /**
     * Runs once per onCreate; since chave and mapa start empty for each instance, the group keys
     * are not added twice.
     */
    private void prepareMap() {
        Log.i("Script", "Preparendo Map");
        new Thread(new Runnable() {
            @Override
            public void run() {

                horarios = new HorarioController(Horario.this).horariosPorLinha(linha);

                List<HorarioVO> horarioUteisIda = new ArrayList<>();
                List<HorarioVO> horarioSabadoIda = new ArrayList<>();
                List<HorarioVO> horarioDomingoIda = new ArrayList<>();
                List<HorarioVO> horarioUteisVolta = new ArrayList<>();
                List<HorarioVO> horarioSabadoVolta = new ArrayList<>();
                List<HorarioVO> horarioDomingoVolta = new ArrayList<>();

                Log.i("Script", "Tamanho da lista de Horarios " + Horario.this.horarios.size());

                // The first match for a key stores its list object in mapa and skips the other
                // checks; later matches add to that same list, which mapa already holds. For
                // example, two "Sabado - Ida" entries give one map key whose list has both. An
                // entry whose key matches none of the six strings is dropped.
                for (HorarioVO hvo : horarios) {
                    if (hvo.getKeyListAdapter().equals("Dias uteis - Ida")) {
                        horarioUteisIda.add(hvo);
                        if (!mapa.containsKey("Dias uteis - Ida")) {
                            mapa.put("Dias uteis - Ida", horarioUteisIda);
                            continue;
                        }
                    }

                    if (hvo.getKeyListAdapter().equals("Sabado - Ida")) {
                        horarioSabadoIda.add(hvo);
                        if (!mapa.containsKey("Sabado - Ida")) {
                            mapa.put("Sabado - Ida", horarioSabadoIda);
                            continue;
                        }
                    }

                    if (hvo.getKeyListAdapter().equals("Domingos e Feriados - Ida")) {
                        horarioDomingoIda.add(hvo);
                        if (!mapa.containsKey("Domingos e Feriados - Ida")) {
                            mapa.put("Domingos e Feriados - Ida", horarioDomingoIda);
                            continue;
                        }
                    }

                    if (hvo.getKeyListAdapter().equals("Dias uteis - Volta")) {
                        horarioUteisVolta.add(hvo);
                        if (!mapa.containsKey("Dias uteis - Volta")) {
                            mapa.put("Dias uteis - Volta", horarioUteisVolta);
                            continue;
                        }
                    }

                    if (hvo.getKeyListAdapter().equals("Sabado - Volta")) {
                        horarioSabadoVolta.add(hvo);
                        if (!mapa.containsKey("Sabado - Volta")) {
                            mapa.put("Sabado - Volta", horarioSabadoVolta);
                            continue;
                        }
                    }


                    // The last check needs no continue because nothing follows it in the loop.
                    if (hvo.getKeyListAdapter().equals("Domingos e Feriados - Volta")) {
                        horarioDomingoVolta.add(hvo);
                        if (!mapa.containsKey("Domingos e Feriados - Volta")) {
                            mapa.put("Domingos e Feriados - Volta", horarioDomingoVolta);
                        }
                    }
                }

                // Chaves adicionadas em ordem; grupos vazios sao ignorados
                if (horarioUteisIda.size() > 0) {
                    // Example: a line with only weekday and Sunday trips in both directions yields
                    // four keys, ordered weekdays Ida, Sundays Ida, weekdays Volta, Sundays Volta.
                    chave.add("Dias uteis - Ida");
                }
                if (horarioSabadoIda.size() > 0) {
                    chave.add("Sabado - Ida");
                }
                if (horarioDomingoIda.size() > 0) {
                    chave.add("Domingos e Feriados - Ida");
                }
                if (horarioUteisVolta.size() > 0) {
                    chave.add("Dias uteis - Volta");
                }
                if (horarioSabadoVolta.size() > 0) {
                    chave.add("Sabado - Volta");
                }
                if (horarioDomingoVolta.size() > 0) {
                    chave.add("Domingos e Feriados - Volta");
                }

                // The lists were filled on the worker; the adapter is created on the UI thread
                // only after all sorting finishes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        expandableListView.setAdapter(new HorarioAdapter(chave, mapa));
                    }
                });
            }
        }).start();

    }
}
