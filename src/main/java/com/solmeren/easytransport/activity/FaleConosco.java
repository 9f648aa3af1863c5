/*
 * Contact form screen: it shows the subject passed in the launching intent, then collects name,
 * e-mail and message. On a tap it sends them as feedback on a background thread and closes.
 * onCreate must run first, because onClick reads the fields it binds. Banner ads are placed
 * through the shared CriarAnuncios instance.
 */
package com.solmeren.easytransport.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solmeren.easytransport.BuildConfig;
import com.solmeren.easytransport.R;
import com.solmeren.easytransport.model.FeedbackVO;
import com.solmeren.easytransport.util.CriarAnuncios;
import com.solmeren.easytransport.util.EnviarFeedback;

import java.util.Date;

/**
 * Activity de contato: o assunto é o "tipoContato" recebido da Home.
 */
public class FaleConosco extends Activity implements View.OnClickListener {

    /**
     * Read from the intent extra, which is null when the caller set none. It becomes both the
     * header text and the feedback's subject.
     */
    private String tipoContato;
    private EditText etNome;
    private EditText etEmail;
    private EditText etMensagem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fale_conosco);
        CriarAnuncios.getInstance().criarAnuncios(this);

        tipoContato = getIntent().getStringExtra("tipoContato");
        TextView tv = (TextView) this.findViewById(R.id.tvInfo);
        tv.setText(tipoContato);

        etNome = (EditText) findViewById(R.id.etNome);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etMensagem = (EditText) findViewById(R.id.etMensagem);
        Button btEnviar = (Button) findViewById(R.id.btEnviar);
        btEnviar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the message is required. Trimming means an entry of only spaces counts as empty and
        // keeps the screen open.
        String mensagem = etMensagem.getText().toString().trim();
        if (mensagem.isEmpty()) {
            Toast.makeText(this, "Escreva a mensagem.", Toast.LENGTH_LONG).show();
            return;
        }
        // Name and e-mail may be empty strings. The app identity is the package id and the version
        // name joined by one space.
        final FeedbackVO vo = new FeedbackVO()
                .setNomeUsuario(etNome.getText().toString().trim())
                .setEmailUsuario(etEmail.getText().toString().trim())
                .setMensagem(mensagem)
                .setAssunto(tipoContato)
                .setNomeAplicativo(BuildConfig.APPLICATION_ID + " " + BuildConfig.VERSION_NAME)
                .setDataEnvio(new Date());

        // Enviado fora da thread de UI, como em Home.send.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new EnviarFeedback().enviarFeedback(vo);
            }
        }).start();
        // The toast and finish happen at once, without waiting for the send, so the screen never
        // learns whether the server accepted the message.
        Toast.makeText(this, "Enviando sua mensagem. Obrigado!", Toast.LENGTH_LONG).show();
        finish();
    }
}
