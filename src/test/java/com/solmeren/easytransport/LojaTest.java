/*
 * Checks where Home's share, store and web-page entries lead. Share starts CompartilharFull, which
 * opens a chooser for a plain-text message ending in this build's store link and finishes when the
 * chooser returns. The paid-version and rating entries open store pages, Amazon versions get an
 * Amazon link, and the app page opens IWebview only when a network is active; without one it shows
 * a toast.
 */
package com.solmeren.easytransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.solmeren.easytransport.activity.CompartilharFull;
import com.solmeren.easytransport.activity.Home;
import com.solmeren.easytransport.activity.IWebview;
import com.solmeren.easytransport.util.AppPackageVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Share, the store pages and the app's web page. */
@RunWith(RobolectricTestRunner.class)
public class LojaTest {

    /**
     * Store page of this package; the paid version's page is this with ".pago" added.
     */
    private static final String GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=com.solmeren.easytransport";

    @Test
    public void compartilhaOLinkDestaVersaoEFechaNaVolta() throws Exception {
        Home home = Apoio.abrirHome();
        home.findViewById(R.id.ibShare).performClick();
        Intent aberto = shadowOf(home).getNextStartedActivity();
        assertEquals(CompartilharFull.class.getName(), aberto.getComponent().getClassName());

        CompartilharFull compartilhar = Robolectric.buildActivity(CompartilharFull.class, aberto).setup().get();
        // CompartilharFull starts the chooser for a result, so it is read from the
        // started-for-result record.
        Intent seletor = shadowOf(compartilhar).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, seletor.getAction());
        assertEquals("Compartilhar", seletor.getStringExtra(Intent.EXTRA_TITLE));
        Intent envio = seletor.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        // Only the ending is fixed: a space and the store link; the text before it is not checked.
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + GOOGLE_PLAY));

        // Sending back a cancelled result must be enough to finish CompartilharFull.
        shadowOf(compartilhar).receiveResult(seletor, Activity.RESULT_CANCELED, null);
        assertTrue(compartilhar.isFinishing());
    }

    @Test
    public void abreAPaginaDaVersaoPagaEADestaVersao() throws Exception {
        Home home = Apoio.abrirHome();
        Apoio.tocarMenu(home, "Versão sem propagandas");
        Intent pago = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pago.getAction());
        assertEquals(GOOGLE_PLAY + ".pago", pago.getDataString());

        Apoio.tocarMenu(home, "Avaliar");
        Intent avaliar = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, avaliar.getAction());
        assertEquals(GOOGLE_PLAY, avaliar.getDataString());
    }

    @Test
    public void versoesAmazonVaoParaAAmazonAppstore() {
        // For PAGO_AMAZON the link carries the package name with ".pago_amazon" as the p parameter
        // of the Amazon Appstore URL.
        assertEquals("https://www.amazon.com/gp/mas/dl/android?p=com.solmeren.easytransport.pago_amazon",
                AppPackageVersion.getPackageVersionByVersion(Constants.Type.PAGO_AMAZON));
    }

    @Test
    public void abreAPaginaDoAppComConexao() throws Exception {
        Home home = Apoio.abrirHome();
        Apoio.tocarMenu(home, "Pagina do App");
        Intent aberto = shadowOf(home).getNextStartedActivity();
        IWebview pagina = Robolectric.buildActivity(IWebview.class, aberto).setup().get();
        WebView webView = (WebView) pagina.findViewById(R.id.navegador);
        // The WebView shadow only records the last URL asked for, so this checks the address
        // without loading the page.
        assertEquals("http://site.example/index.php", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void semConexaoAvisaENaoAbreAPagina() throws Exception {
        Home home = Apoio.abrirHome();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app sees no connection, which leads to the toast and to
        // no started activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        Apoio.tocarMenu(home, "Pagina do App");
        assertEquals("Sem conexão com a internet. Verifique!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
