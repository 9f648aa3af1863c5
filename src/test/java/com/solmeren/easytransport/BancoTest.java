/*
 * Tests the database menu actions on Home: updating from the stub server, restoring the bundled
 * copy, and failing without damage. operar taps a context-menu item and waits for the toast naming
 * the expected outcome. Other tests stop the server, cut a large download partway, remove the
 * network, or set DaoHelper's static flags to show that reads wait while a copy is in progress.
 * Each test that changes or stops the server restores it in a finally block, so later tests see
 * the default stub.
 */
package com.solmeren.easytransport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.solmeren.easytransport.activity.Home;
import com.solmeren.easytransport.controller.LinhaController;
import com.solmeren.easytransport.dao.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;

import stub.ServidorArquivos;

/** The database update from the server and the restore of the bundled one. */
@RunWith(RobolectricTestRunner.class)
public class BancoTest {

    private static final String SUCESSO = "Operação realizada com sucesso!!";
    private static final String FALHA = "Não foi possível completar a operação";

    private static void operar(Home home, String item, final String resultado) throws Exception {
        Apoio.tocarMenuDeContexto(home, item);
        // The update runs in the background, so its outcome is known only from the latest toast
        // text.
        Apoio.esperar(() -> resultado.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void atualizaDoServidorEReverteAoBancoOriginal() throws Exception {
        Home home = Apoio.abrirHome();
        operar(home, "Atualizar Banco", SUCESSO);
        // The server's database adds a fourth line after the three bundled ones.
        assertEquals(Arrays.asList("215 - Vila Nova Era", "102 - Jardim Alegria", "390 - Franco da Rocha",
                "480 - Caieiras"), LinhaTest.nomes(LinhaTest.abrirLinhas()));

        // Reverting puts back the bundled database with its three lines.
        operar(home, "Reverter Banco", SUCESSO);
        assertEquals(Arrays.asList("215 - Vila Nova Era", "102 - Jardim Alegria", "390 - Franco da Rocha"),
                LinhaTest.nomes(LinhaTest.abrirLinhas()));
    }

    @Test
    public void servidorQueNaoRespondeDeixaOBancoEAvisa() throws Exception {
        Home home = Apoio.abrirHome();
        // With the server down, the update must fail and say so.
        ServidorArquivos.parar();
        try {
            operar(home, "Atualizar Banco", FALHA);
        } finally {
            ServidorArquivos.iniciar();
        }
        // statusOp stays false after the failed attempt, and all three bundled lines remain.
        assertFalse(DaoHelper.statusOp);
        assertEquals(3, LinhaTest.nomes(LinhaTest.abrirLinhas()).size());
    }

    @Test
    public void quedaNoMeioDoDownloadMantemOBancoEmUso() throws Exception {
        Home home = Apoio.abrirHome();
        // rlc_db, in the app's files folder, is the database the app reads.
        File banco = new File(home.getFilesDir(), "rlc_db");
        new DaoHelper(home);
        byte[] antes = Files.readAllBytes(banco.toPath());
        File pasta = Files.createTempDirectory("servidor").toFile();
        File grande = new File(pasta, "app_updates/db/app_db");
        grande.getParentFile().mkdirs();
        try (RandomAccessFile arquivo = new RandomAccessFile(grande, "rw")) {
            // A 50,000,000-byte file, created by setting its length, so the download lasts long
            // enough to be cut off.
            arquivo.setLength(50_000_000);
        }
        ServidorArquivos.pasta = pasta;
        try {
            Apoio.tocarMenuDeContexto(home, "Atualizar Banco");
            // Polls for the Script log entry written when the copy starts, then stops the server
            // so the transfer breaks partway.
            while (ShadowLog.getLogsForTag("Script").stream().noneMatch(l -> l.msg.equals("Copiando inputstream"))) {
                Thread.sleep(1);
            }
            ServidorArquivos.parar();
            Apoio.esperar(() -> FALHA.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ServidorArquivos.pasta = new File("stubs/arquivos");
            ServidorArquivos.iniciar();
        }
        // The database in use must be byte for byte what it was before the failed download.
        assertArrayEquals(antes, Files.readAllBytes(banco.toPath()));
    }

    @Test
    public void lerOBancoEsperaACopiaEmCurso() throws Exception {
        final Home home = Apoio.abrirHome();
        new DaoHelper(home);
        // O estado que updateDatabase e copyDataBase deixam enquanto gravam o arquivo.
        DaoHelper.estaAtualizando = true;
        // With estaAtualizando set and statusOp false, reading the lines must block.
        DaoHelper.statusOp = false;
        Thread leitura = new Thread(() -> new LinhaController(home).linhas());
        leitura.start();
        leitura.join(1000);
        // After one second the reader must still be waiting.
        assertTrue(leitura.isAlive());
        // Clearing the flag must let the reader finish within five seconds.
        DaoHelper.estaAtualizando = false;
        leitura.join(5000);
        assertFalse(leitura.isAlive());
    }

    @Test
    public void semConexaoAvisaSemTravar() throws Exception {
        Home home = Apoio.abrirHome();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the update must give up at once, showing the failure toast and
        // the connection notice.
        shadowOf(cm).setActiveNetworkInfo(null);
        operar(home, "Atualizar Banco", FALHA);
        assertTrue(ShadowToast.showedToast("Não foi possível executar a atualização.\n Verifique a conexão com a internet e tente novamente."));
    }
}
