/*
 * Keeps the app's SQLite database as one file in the app's private files directory, seeded from a
 * bundled raw resource and replaceable by a file downloaded over HTTP. The constructor runs
 * createDataBase, which reads the existing file's user version and copies the bundled file over it
 * when the file is missing or its version differs from DB_VERSION. copyDataBase and updateDatabase
 * both write the file, then set statusOp and open it to stamp DB_VERSION. The static volatile
 * flags estaAtualizando and statusOp are shared by every instance, so openDataBase polls until a
 * write started anywhere has finished.
 */
package com.solmeren.easytransport.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.solmeren.easytransport.R;
import com.solmeren.easytransport.util.VerificaConexao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;

public class DaoHelper extends SQLiteOpenHelper {

    public static final String URL_ATUALIZACAO_DB = "https://files.example/app_updates/db/app_db";
    /**
     * Becomes true once a copy or download has fully written the file, and false again if stamping
     * the version fails.
     */
    public static volatile boolean statusOp = false;
    /**
     * True while the file is being rewritten; openDataBase blocks while this is true and statusOp
     * is false.
     */
    public static volatile boolean estaAtualizando;
    private static String DB_PATH = "";
    /**
     * Appended straight to getFilesDir(), so the leading slash supplies the path separator.
     */
    private static final String DB_NAME = "/rlc_db";
    /**
     * Written into the file's user version after each copy; a stored version that differs makes
     * createDataBase copy again.
     */
    private static int DB_VERSION = 3;
    private SQLiteDatabase mSqlSqLiteDatabase;
    private Context context;

    public DaoHelper(Context context) {
        // Because the name is an absolute path, the helper's own opens hit the same file that
        // openDataBase and checkDataBase open directly.
        super(context, context.getFilesDir() + DB_NAME, null, DB_VERSION);
        this.context = context;
        try {
            // Runs synchronously, so building a helper may copy the whole bundled file before the
            // constructor returns.
            createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Quem abre o banco espera enquanto uma cópia ou atualização grava o arquivo; a própria operação
     * só abre o banco depois de gravar (statusOp = true) e por isso não espera por si mesma.
     */
    private void aguardarAtualizacao() {
        // An interrupted sleep is swallowed and the loop simply checks the flags again.
        while (estaAtualizando && !statusOp) {
            try {
                Thread.sleep(3000);
            } catch (Exception e) {
            }
        }
    }

    private void copyDataBase() throws IOException {
        // Set before any byte is written, so a concurrent openDataBase waits instead of opening a
        // half-written file.
        statusOp = false;
        estaAtualizando = true;

        InputStream myInput = context.getResources().openRawResource(R.raw.moratense_db);

        String outFileName = context.getFilesDir() + DB_NAME;
        // FileOutputStream truncates the existing file, so the old database is overwritten in
        // place.
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            Log.i("Script", "Compiando banco original");
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();

        // Set before the open below, so this method's own openDataBase call passes the wait loop.
        statusOp = true;

        try {
            SQLiteDatabase db = openDataBase();
            // Stamping DB_VERSION makes the next createDataBase find a match and skip the copy.
            db.setVersion(DB_VERSION);
            db.close();
        } catch (Exception e) {
            statusOp = false;
            e.printStackTrace();
        }

        estaAtualizando = false;
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        // Waits until no copy or download is writing the file.
        aguardarAtualizacao();

        SQLiteDatabase openDatabase = null;
        // Open the database
        try {
            // On failure the exception is only logged and null is returned, so callers get null
            // rather than an exception.
            openDatabase = SQLiteDatabase.openDatabase(context.getFilesDir() + DB_NAME, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return openDatabase;
    }

    public void createDataBase() throws IOException {
        // Stays 0 when the file is missing, which also fails the version check below.
        int dbVersion = 0;
        boolean dbExist = checkDataBase();

        if (dbExist) {
            SQLiteDatabase db;
            try {
                db = openDataBase();
                dbVersion = db.getVersion();
                db.close();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
        }

        // Example: an existing file stamped 2 with DB_VERSION 3 gives 3 != 2, so the bundled file
        // is copied in.
        if (!dbExist || DB_VERSION != dbVersion) {
            // The helper opens the file and compares versions first. A missing file is created
            // empty and onCreate does nothing. A lower version triggers onUpgrade, which also
            // copies. Then copyDataBase copies again.
            this.getReadableDatabase().close();
            try {
                copyDataBase();
            } catch (Exception e) {
                // Any copy failure becomes an Error, which ends the constructor unless a caller
                // catches it.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * A file counts as existing only if a read-only open succeeds; a SQLiteException yields false.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;

        try {
            checkDB = SQLiteDatabase.openDatabase(context.getFilesDir() + DB_NAME, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {

        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("Script", "OnUpgrade");

        // The whole file is replaced, so any rows written locally are lost.
        if (newVersion > oldVersion) {
            try {
                copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocking network I/O, which Android rejects on the main thread. Both flags are set first so
     * readers wait for the download.
     */
    public void updateDatabase() {
        estaAtualizando = true;
        statusOp = false;
        Log.i("Script", "Tentando conexão para atualizar banco");

        if (VerificaConexao.getInstance().temConexao(context)) {
            try {
                URL url = new URL(URL_ATUALIZACAO_DB);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoInput(true);
                InputStream stream = urlConnection.getInputStream();

                String outFileName = context.getFilesDir() + DB_NAME;
                // Baixa ao lado e só troca o banco em uso quando o download chega inteiro.
                File baixado = new File(outFileName + ".tmp");
                OutputStream myOutput = new FileOutputStream(baixado);
                byte[] buffer = new byte[1024];
                int bufLength;
                long recebidos = 0;
                // getContentLength returns -1 when the server sends no length; then recebidos <
                // tamanho is false and only the rename decides success.
                int tamanho = urlConnection.getContentLength();
                while ((bufLength = stream.read(buffer)) > 0) {
                    Log.i("Script", "Copiando inputstream");
                    myOutput.write(buffer, 0, bufLength);
                    recebidos += bufLength;
                }

                myOutput.flush();
                myOutput.close(); //fecha o stream
                stream.close(); //fecha o inputstream
                urlConnection.disconnect();
                // Example: tamanho 50000 and recebidos 32768 throws, leaving the live file
                // untouched and the partial .tmp on disk. A failed rename throws the same way.
                if (recebidos < tamanho || !baixado.renameTo(new File(outFileName))) {
                    throw new IOException("Download incompleto");
                }
                Log.i("Script", "Copia do banco concluída");

                // Set before openDataBase, so stamping the version does not wait on this method's
                // own flag.
                statusOp = true;
                // SETA VERSION
                try {
                    SQLiteDatabase db = openDataBase();
                    db.setVersion(DB_VERSION);
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    statusOp = false;
                }
            } catch (Exception e) {
                // Any failure is only logged; statusOp stays false and estaAtualizando is cleared
                // just below.
                Log.i("Script", e.toString());
            }
            estaAtualizando = false;
        } else {
            // Chamado fora da thread de UI (Home.atualizarDB): o Toast vai para a main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Não foi possível executar a atualização.\n Verifique a conexão com a internet e tente " +
                            "novamente.", Toast.LENGTH_LONG).show();
                }
            });
            statusOp = false;
            estaAtualizando = false;
        }
    }

    /**
     * Replaces whatever file is present with the bundled copy, discarding a downloaded database.
     */
    public void restaurarBancoOriginal() {
        try {
            estaAtualizando = true;
            copyDataBase();
            estaAtualizando = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy as restaurarBancoOriginal, relying on copyDataBase alone to manage the flags.
     */
    public void reverterAtualizacaoDB() {
        try {
            copyDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
