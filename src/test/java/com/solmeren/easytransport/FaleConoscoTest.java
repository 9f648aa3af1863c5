/*
 * Tests the contact form end to end. abrir opens Home, picks a context-menu item, and builds
 * FaleConosco from the intent that item started. One test fills the fields, clears earlier
 * uploads, taps send, and reads the JSON the stub server stored in RECEBIDOS. The other test
 * checks that a blank message is refused.
 */
package com.solmeren.easytransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solmeren.easytransport.activity.FaleConosco;
import com.solmeren.easytransport.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stub.ServidorArquivos;

/** The contact form sends its feedback to the server. */
@RunWith(RobolectricTestRunner.class)
public class FaleConoscoTest {

    private static FaleConosco abrir(String item) throws Exception {
        Home home = Apoio.abrirHome();
        Apoio.tocarMenuDeContexto(home, item);
        return Robolectric.buildActivity(FaleConosco.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void escrever(FaleConosco tela, int id, String texto) {
        ((EditText) tela.findViewById(id)).setText(texto);
    }

    private static File[] recebidos() {
        File[] arquivos = ServidorArquivos.RECEBIDOS.listFiles();
        // listFiles returns null when the folder does not exist yet, and that case counts as no
        // uploads.
        return arquivos == null ? new File[0] : arquivos;
    }

    @Test
    public void enviaOFeedbackAoServidor() throws Exception {
        FaleConosco tela = abrir("Relatar Erro em horários");
        // The menu item's title differs from the subject it passes; the subject arrives as Relatar
        // erros.
        assertEquals("Relatar erros", ((TextView) tela.findViewById(R.id.tvInfo)).getText().toString());
        escrever(tela, R.id.etNome, "Ana");
        escrever(tela, R.id.etEmail, "ana@site.example");
        escrever(tela, R.id.etMensagem, "O 102 passou às 05:10");
        // Earlier uploads are deleted, so the first file found belongs to this test.
        for (File antigo : recebidos()) {
            antigo.delete();
        }
        tela.findViewById(R.id.btEnviar).performClick();
        // The form closes at once, before the background send has finished.
        assertTrue(tela.isFinishing());
        // Waits until a file exists and has content.
        Apoio.esperar(() -> recebidos().length > 0 && recebidos()[0].length() > 0);

        // The stored body is decoded as UTF-8, matching how it was sent, so the accented message
        // compares equal.
        JsonObject feedback = JsonParser.parseString(new String(Files.readAllBytes(recebidos()[0].toPath()), "UTF-8")).getAsJsonObject();
        assertEquals("Ana", feedback.get("nomeUsuario").getAsString());
        assertEquals("ana@site.example", feedback.get("emailUsuario").getAsString());
        assertEquals("O 102 passou às 05:10", feedback.get("mensagem").getAsString());
        assertEquals("Relatar erros", feedback.get("assunto").getAsString());
        // Only the date's presence is checked, since its format comes from Gson's date handling.
        assertTrue(feedback.has("dataEnvio"));
    }

    @Test
    public void recusaMensagemVazia() throws Exception {
        FaleConosco tela = abrir("Sugerir Melhorias");
        // Only spaces, which trim to empty, so the form must refuse the message.
        escrever(tela, R.id.etMensagem, "   ");
        tela.findViewById(R.id.btEnviar).performClick();
        assertEquals("Escreva a mensagem.", ShadowToast.getTextOfLatestToast());
        // The screen stays open so the user can write a message.
        assertFalse(tela.isFinishing());
    }
}
