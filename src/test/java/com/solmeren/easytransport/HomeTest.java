/*
 * Opens Home under Robolectric and checks what it shows and sends: the menu rows with their labels
 * and icons, the start event that reaches the log, and closing by the button or the context menu.
 * Each check starts from a fresh Home opened through Apoio.
 */
package com.solmeren.easytransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.solmeren.easytransport.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home menu of this build's version, and closing Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void mostraOMenuComIconesEEnviaOInicioAoAnalytics() throws Exception {
        Home home = Apoio.abrirHome();
        ListView listView = Apoio.lista(home, R.id.listView);
        List<String> textos = new ArrayList<>();
        List<Integer> icones = new ArrayList<>();
        // getView gets a null convertView, so each row is inflated anew and holds only its own
        // label and icon.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View linha = listView.getAdapter().getView(i, null, listView);
            textos.add(((TextView) linha.findViewById(R.id.tvInfo)).getText().toString());
            // Drawables can't be compared directly, so the shadow gives the resource each icon was
            // created from, and the list of those ids is what the test checks.
            icones.add(shadowOf(((ImageButton) linha.findViewById(R.id.ibIcon)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList("Linhas Moratense", "Versão sem propagandas", "Outros Aplicativos",
                "Compartilhar", "Pagina do App", "Avaliar"), textos);
        assertEquals(Arrays.asList(R.mipmap.ic_near_me_blue, R.mipmap.ic_buy_blue, R.mipmap.ic_binoculo_blue,
                R.mipmap.ic_share_blue, R.mipmap.ic_www_blue, R.mipmap.ic_rating_blue), icones);
        // The Tracker stub logs every hit it is sent under the tag "GoogleAnalytics", so the start
        // event can be found through ShadowLog.
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").stream().anyMatch(l -> l.msg.contains("Iniciou aplicativo")));
    }

    @Test
    public void fechaPeloBotaoEPeloMenuDeContexto() throws Exception {
        Home home = Apoio.abrirHome();
        home.findViewById(R.id.ibClose).performClick();
        assertTrue(home.isFinishing());

        // The first Home is already finishing, so a second one is opened to try the context menu.
        home = Apoio.abrirHome();
        Apoio.tocarMenuDeContexto(home, "Fechar");
        assertTrue(home.isFinishing());
    }
}
