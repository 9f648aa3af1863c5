/*
 * Stub file server: plays the app's hosts on this machine, files.example over https (port 443) and
 * site.example over http (port 80), with the JDK's com.sun.net.httpserver. A GET serves the file of
 * pasta (stubs/arquivos) at the URL's path (404 when there is none); a POST is kept as a file under
 * target/recebidos and answered 200. The JVM reaches it by -Djdk.net.hosts.file=stubs/hosts; its
 * https key is the trust store that keytool makes at build time (javax.net.ssl.trustStore).
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServidorArquivos implements HttpHandler {

    public static File pasta = new File("stubs/arquivos");
    public static final File RECEBIDOS = new File("target/recebidos");

    private static HttpsServer https;
    private static HttpServer http;

    public static synchronized void iniciar() throws Exception {
        if (https != null) {
            return;
        }
        char[] senha = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore chaves = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            chaves.load(in, senha);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(chaves, senha);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", new ServidorArquivos());
        https.start();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", new ServidorArquivos());
        http.start();
    }

    public static synchronized void parar() {
        https.stop(0);
        http.stop(0);
        https = null;
        http = null;
    }

    @Override
    public void handle(HttpExchange troca) throws IOException {
        if ("POST".equals(troca.getRequestMethod())) {
            RECEBIDOS.mkdirs();
            Files.write(new File(RECEBIDOS, System.nanoTime() + ".json").toPath(), troca.getRequestBody().readAllBytes());
            troca.sendResponseHeaders(200, -1);
        } else {
            File arquivo = new File(pasta, troca.getRequestURI().getPath());
            if (arquivo.isFile()) {
                byte[] corpo = Files.readAllBytes(arquivo.toPath());
                troca.sendResponseHeaders(200, corpo.length);
                troca.getResponseBody().write(corpo);
            } else {
                troca.sendResponseHeaders(404, -1);
            }
        }
        troca.close();
    }
}
