/*
 * Serves as the main screen. onCreate creates ads, sets up an analytics tracker and sends a start
 * event, wires the close, share and menu buttons, and loads menu entries from MenuController on a
 * worker thread. The menu button opens a context menu whose items open FaleConosco with a contact
 * type, finish the activity, or run a database update or restore through DaoHelper. Those two
 * operations run on background threads that poll the static DaoHelper.estaAtualizando flag and
 * then show DaoHelper.statusOp in a toast, so two operations started together share one flag and
 * one result.
 */
package com.solmeren.easytransport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solmeren.easytransport.R;
import com.solmeren.easytransport.adapter.MenuAdapter;
import com.solmeren.easytransport.controller.MenuController;
import com.solmeren.easytransport.dao.DaoHelper;
import com.solmeren.easytransport.model.FeedbackVO;
import com.solmeren.easytransport.model.MenuVO;
import com.solmeren.easytransport.util.CriarAnuncios;
import com.solmeren.easytransport.util.EnviarFeedback;

import java.util.List;

public class Home extends Activity implements View.OnClickListener {

    ListView listView;
    MenuAdapter adapter;
    List<MenuVO> menus;
    private GoogleAnalytics analytics;
    private Tracker mTracker;
    /**
     * Item IDs added in onCreateContextMenu and matched in onContextItemSelected; each must be
     * distinct for the switch to route correctly.
     */
    private static final int ID_CONTEXT_MENU_ITEM_RELATAR_ERRO = 1;
    private static final int ID_CONTEXT_MENU_ITEM_SUGERIR_MELHORIAS = 2;
    private static final int ID_CONTEXT_MENU_ITEM_FECHAR = 3;
    private static final int ID_ATUALIZAR_BANCO_ONLINE = 4;
    private static final int ID_RESTAURAR_BANCO = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.new_home);

        CriarAnuncios.getInstance().criarAnuncios(this);
        analytics = GoogleAnalytics.getInstance(this);
        // Hits are batched locally and dispatched every 1800 seconds, that is every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);

        mTracker = analytics.newTracker("UA-00000000-0");
        mTracker.enableExceptionReporting(true);
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.enableAutoActivityTracking(true);

        // Sent each time onCreate runs, so a recreated activity reports the start again.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Transporte")
                .setAction("Iniciou aplicativo")
                .setLabel("Home")
                .build());

        listView = (ListView) findViewById(R.id.listView);

        ImageButton ibClose = (ImageButton) this.findViewById(R.id.ibClose);
        ImageButton ibShare = (ImageButton) this.findViewById(R.id.ibShare);
        ImageButton ibMenu = (ImageButton) this.findViewById(R.id.ibMenu);

        ibClose.setOnClickListener(this);
        ibShare.setOnClickListener(this);
        ibMenu.setOnClickListener(this);

        // Registering the button lets openContextMenu in onClick, and a long press, show the menu
        // built in onCreateContextMenu.
        this.registerForContextMenu(ibMenu);

        preencherMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests an interstitial ad as the home screen is torn down.
        CriarAnuncios.getInstance().criarAnuncioInterstitialByVersionApp();
    }

    /**
     * Builds the menu list on a worker thread and sets the adapter on the UI thread, since views
     * may only be touched there.
     */
    private void preencherMenu() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                menus = new MenuController().menus();
                adapter = new MenuAdapter(Home.this, menus);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listView.setAdapter(adapter);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibClose:
                this.finish();
                break;
            case R.id.ibShare:
                Intent compartilhar = new Intent(this, CompartilharFull.class);
                startActivity(compartilhar);
                break;
            case R.id.ibMenu:
                // A tap on the menu button opens the same context menu a long press would.
                openContextMenu(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Menu");
        // Items appear in the order they are added here, not in ID order; group and order
        // arguments are all 0.
        menu.add(0, ID_ATUALIZAR_BANCO_ONLINE, 0, "Atualizar Banco");
        menu.add(0, ID_RESTAURAR_BANCO, 0, "Reverter Banco");
        menu.add(0, ID_CONTEXT_MENU_ITEM_RELATAR_ERRO, 0, "Relatar Erro em horários");
        menu.add(0, ID_CONTEXT_MENU_ITEM_SUGERIR_MELHORIAS, 0, "Sugerir Melhorias");
        menu.add(0, ID_CONTEXT_MENU_ITEM_FECHAR, 0, "Fechar");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Stays true for every item handled here; unknown IDs return whatever the superclass
        // decides.
        boolean ret = true;
        switch (item.getItemId()) {
            case ID_CONTEXT_MENU_ITEM_RELATAR_ERRO:
                Intent erros = new Intent(this, FaleConosco.class);
                // FaleConosco receives the kind of contact as the string extra "tipoContato".
                erros.putExtra("tipoContato", "Relatar erros");
                startActivity(erros);
                break;
            case ID_CONTEXT_MENU_ITEM_SUGERIR_MELHORIAS:
                Intent melhorias = new Intent(this, FaleConosco.class);
                melhorias.putExtra("tipoContato", "Sugerir melhorias");
                startActivity(melhorias);
                break;
            case ID_CONTEXT_MENU_ITEM_FECHAR:
                finish();
                break;
            case ID_ATUALIZAR_BANCO_ONLINE:
                atualizarDB();
                break;
            case ID_RESTAURAR_BANCO:
                restaurarDB();
                break;
            default:
                ret = super.onContextItemSelected(item);
                break;
        }
        return ret;
    }

    /**
     * Runs EnviarFeedback on a new thread so the call does not block the caller's thread.
     */
    private void send(final FeedbackVO vo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new EnviarFeedback().enviarFeedback(vo);
            }
        }).start();
    }

    /**
     * Starts the update, then polls the static DaoHelper.estaAtualizando once a second until it is
     * false. The result is then reported from DaoHelper.statusOp on the UI thread.
     */
    private void atualizarDB() {
        // Shown at once on the UI thread; the result toast comes later from the worker.
        Toast.makeText(this, "Aguarde a conclusão.", Toast.LENGTH_LONG).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If estaAtualizando is already false when this returns, the loop below is skipped
                // and the result is shown right away.
                new DaoHelper(Home.this).updateDatabase();
                // This loop ends only when estaAtualizando becomes false. An interrupted sleep is
                // printed and polling continues.
                while (DaoHelper.estaAtualizando) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // statusOp is read only after the polling loop ends, on the UI thread,
                        // because a Toast needs it.
                        Toast.makeText(Home.this, DaoHelper.statusOp ? "Operação realizada com sucesso!!" : "Não foi possível completar a operação", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).start();
    }

    /**
     * Same polling pattern as atualizarDB. It waits on DaoHelper.estaAtualizando and reports
     * DaoHelper.statusOp.
     */
    private void restaurarDB() {
        Toast.makeText(this, "Aguarde a conclusão.", Toast.LENGTH_LONG).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Restores the original database; the waiting and reporting below match
                // atualizarDB step for step.
                new DaoHelper(Home.this).restaurarBancoOriginal();
                while (DaoHelper.estaAtualizando) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Home.this, DaoHelper.statusOp ? "Operação realizada com sucesso!!" : "Não foi possível completar a operação", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).start();
    }
}
