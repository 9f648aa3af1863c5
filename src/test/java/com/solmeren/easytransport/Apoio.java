package com.solmeren.easytransport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solmeren.easytransport.activity.Home;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import stub.ServidorArquivos;

/** What the tests share: waiting for the background loads, and the taps on Home's menus. */
public class Apoio {

    /**
     * The screens load on their own threads and post to the main looper: run those posts, with the
     * clock going on as the time passes (Picasso's loaders wait on it), until the condition holds.
     */
    public static void esperar(Callable<Boolean> condicao) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condicao.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("tempo esgotado");
    }

    /** Home as the launcher starts it, with the stub server up (its TLS must be set up inside a test). */
    public static Home abrirHome() throws Exception {
        ServidorArquivos.iniciar();
        final Home home = Robolectric.buildActivity(Home.class).setup().get();
        esperar(() -> lista(home, R.id.listView).getAdapter() != null);
        return home;
    }

    public static ListView lista(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    /** The row's view as the list shows it, found by its text. */
    public static View linha(ListView listView, String texto) {
        Adapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, listView);
            if (textos(view).contains(texto)) {
                return view;
            }
        }
        throw new AssertionError("sem a linha " + texto);
    }

    public static void tocarMenu(Home home, String texto) {
        linha(lista(home, R.id.listView), texto).findViewById(R.id.tvInfo).performClick();
    }

    /** Taps ibMenu, then the context menu's item of that title. */
    public static void tocarMenuDeContexto(Home home, String titulo) {
        home.findViewById(R.id.ibMenu).performClick();
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        ListView itens = dialogo.getListView();
        for (int i = 0; i < itens.getAdapter().getCount(); i++) {
            if (itens.getAdapter().getItem(i).toString().equals(titulo)) {
                itens.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("sem o item " + titulo);
    }

    /** The texts of a view and its children. */
    public static String textos(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder textos = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textos.append(textos(((ViewGroup) view).getChildAt(i)));
            }
        }
        return textos.toString();
    }
}
