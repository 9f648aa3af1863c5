/*
 * Tests the other-apps screen and the JSON helpers against the stub file server. abrirAplicativos
 * taps the Home menu entry, builds Aplicativos from the intent Home fired, and waits until its
 * list has an adapter. The tests then read the rows and tap one, feed the screen a response that
 * is not a list, and read the lines file through SimpleJson and ReadJson.
 */
package com.solmeren.easytransport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.solmeren.easytransport.activity.Aplicativos;
import com.solmeren.easytransport.activity.Home;
import com.solmeren.easytransport.util.ReadJson;
import com.solmeren.easytransport.util.SimpleJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stub.ServidorArquivos;

/** The other apps from the server's aplicativos.json, and the JSON helpers. */
@RunWith(RobolectricTestRunner.class)
public class AplicativosTest {

    static Aplicativos abrirAplicativos(Home home) throws Exception {
        Apoio.tocarMenu(home, "Outros Aplicativos");
        // Robolectric does not start activities by itself, so the intent Home recorded is taken
        // and used to build the screen.
        final Aplicativos aplicativos = Robolectric.buildActivity(Aplicativos.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The list fills from a background load, and its adapter stays null until that load posts.
        Apoio.esperar(() -> Apoio.lista(aplicativos, R.id.listViewLinha).getAdapter() != null);
        return aplicativos;
    }

    @Test
    public void listaOsAplicativosDoServidorEmOrdemEAbreOLink() throws Exception {
        Aplicativos aplicativos = abrirAplicativos(Apoio.abrirHome());
        assertEquals("Outros Aplicativos", ((TextView) aplicativos.findViewById(R.id.tvInfo)).getText().toString());
        ListView listView = Apoio.lista(aplicativos, R.id.listViewLinha);
        String textos = "";
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view and its texts are joined: the name,
            // then the category, for each app.
            textos += Apoio.textos(listView.getAdapter().getView(i, null, listView));
        }
        // The rows must appear in the same order as in the server's file.
        assertEquals("easy Onibus\nÔnibus\nMetro Agora\nMetrô\nTrilhos SP\nTrens\n", textos);

        final View metro = Apoio.linha(listView, "Metro Agora");
        // The logo loads asynchronously, so the tap waits until its drawable is set.
        Apoio.esperar(() -> ((ImageButton) metro.findViewById(R.id.ibLogo)).getDrawable() != null);
        metro.findViewById(R.id.tvTitle).performClick();
        Intent aberto = shadowOf(aplicativos).getNextStartedActivity();
        // Tapping the title opens the app's link through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, aberto.getAction());
        assertEquals("http://site.example/apps/metro", aberto.getDataString());
    }

    @Test
    public void respostaQueNaoEListaDeixaAListaVazia() throws Exception {
        // A temporary server folder whose aplicativos.json holds a single object instead of an
        // array.
        File pasta = Files.createTempDirectory("servidor").toFile();
        new File(pasta, "aplicativos_publicados").mkdir();
        Files.write(new File(pasta, "aplicativos_publicados/aplicativos.json").toPath(), "{\"name\": \"X\"}".getBytes());
        Home home = Apoio.abrirHome();
        // The folder is swapped only after Home has loaded, so only the apps request sees this
        // file. The finally block restores the default folder for the other tests.
        ServidorArquivos.pasta = pasta;
        try {
            assertEquals(0, Apoio.lista(abrirAplicativos(home), R.id.listViewLinha).getAdapter().getCount());
        } finally {
            ServidorArquivos.pasta = new File("stubs/arquivos");
        }
    }

    @Test
    public void leJsonDaUrlPeloNetworkUtils() throws Exception {
        Home home = Apoio.abrirHome();
        String url = "https://files.example/teste/linhas.json";
        // The lines file holds two entries under listaLinha.
        assertEquals(2, new SimpleJson(home).getObject(url).getJSONArray("listaLinha").length());
        String[] valores = {url, "listaLinha", "linha"};
        String[] nomes = {"102 - Jardim Alegria", "215 - Vila Nova Era"};
        // Both readers take the URL, the array key and the field name, and return that field from
        // each element in order.
        assertArrayEquals(nomes, ReadJson.getInstance().build(home).readJsonMulti(valores));
        assertArrayEquals(nomes, ReadJson.getInstance().build(home).readJson(valores));
    }
}
