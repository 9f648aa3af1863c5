/*
 * Boots the launcher activity Home inside Robolectric against the stub file server and reports
 * what its first screen shows. iniciar starts the server, builds and resumes Home, and lets the
 * main looper run until the menu list has rows. It then prints every visible, non-empty text by
 * walking the decor view with imprimirTextos, and renders that same view into a PNG under target.
 */
package com.solmeren.easytransport;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solmeren.easytransport.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stub.ServidorArquivos;

/**
 * The start, not a test: runs Home, the manifest's launcher activity, under Robolectric with the stub
 * server up, waits for its background load, prints the texts shown and writes target/inicio.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Inicio {

    @Test
    public void iniciar() throws Exception {
        ServidorArquivos.iniciar();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ListView listView = (ListView) home.findViewById(R.id.listView);
        // Waits at most 500 rounds of 10 ms, about five seconds, for the background load to post
        // its rows. On timeout it carries on and captures whatever is on screen.
        for (int i = 0; i < 500 && listView.getChildCount() == 0; i++) {
            Thread.sleep(10);
            // idle runs the posts queued on the main looper. Without it, rows posted by the loader
            // thread would never reach the list.
            shadowOf(Looper.getMainLooper()).idle();
        }
        View tela = home.getWindow().getDecorView();
        imprimirTextos(tela);
        // The bitmap takes the decor view's laid-out size, which the w360dp-h640dp qualifier
        // fixes.
        Bitmap imagem = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
        tela.draw(new Canvas(imagem));
        try (FileOutputStream out = new FileOutputStream("target/inicio.png")) {
            imagem.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Imagem da tela: target/inicio.png");
    }

    private static void imprimirTextos(View view) {
        // isShown also fails when any ancestor is hidden, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                imprimirTextos(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
