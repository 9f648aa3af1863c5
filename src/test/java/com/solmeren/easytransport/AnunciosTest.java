/*
 * Checks that ads depend on the build type in Constants.VERSAO. anuncios sets that type, runs Home
 * through its whole life, and returns the texts of the ad container followed by those of the menu
 * list. The tests compare those texts and count the InterstitialAd log entries.
 */
package com.solmeren.easytransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.solmeren.easytransport.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Free versions show a banner, and an interstitial when Home closes; paid versions none. */
@RunWith(RobolectricTestRunner.class)
public class AnunciosTest {

    private static String anuncios(Constants.Type versao) throws Exception {
        // VERSAO is static shared state, so the finally block restores PADRAO for the following
        // tests.
        Constants.VERSAO = versao;
        try {
            ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
            final Home home = controller.get();
            Apoio.esperar(() -> Apoio.lista(home, R.id.listView).getAdapter() != null);
            String tela = Apoio.textos(home.findViewById(R.id.anuncio)) + Apoio.textos(Apoio.lista(home, R.id.listView));
            // Pause, stop and destroy so that Home's closing path runs, which is when the
            // interstitial is shown.
            controller.pause().stop().destroy();
            return tela;
        } finally {
            Constants.VERSAO = Constants.Type.PADRAO;
        }
    }

    @Test
    public void versaoGratuitaMostraBannerEInterstitial() throws Exception {
        // The ad container's text comes first, so a banner shows up as a leading Anúncio line.
        assertTrue(anuncios(Constants.Type.PADRAO).startsWith("Anúncio\n"));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void versaoPagaNaoMostraAnuncios() throws Exception {
        String tela = anuncios(Constants.Type.PAGO);
        assertFalse(tela.contains("Anúncio"));
        assertTrue(tela.contains("Outros Aplicativos"));
        // Paid builds also drop the menu entry offering the ad-free version, while keeping the
        // other-apps entry.
        assertFalse(tela.contains("Versão sem propagandas"));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }
}
