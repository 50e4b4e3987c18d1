package com.galtavel.nuno.galtavel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows a score out of 10 with a percentage and a message for its band, and offers a new round or
 * the menu.
 */
public class ResultActivity extends AppCompatActivity {

    // Propriedade ADs
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //Remove titulo da janela
        getSupportActionBar().hide();
        // Apaga a barra das notificaçoes
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // impede a orientação horizontal
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_result);


        //ADs
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        //Define os textView
        TextView msg_resultado = findViewById(R.id.textResult);
        TextView msg_acertadas = findViewById(R.id.textView_acertadas);
        TextView msg_acertou = findViewById(R.id.textView_acertou);

        //Mensagens apos resultado
        //MANDAR SCORE DA CLASS QUIZACTIVTY PARA RESULTACTIVITY - INICIO
        int score = getIntent().getExtras().getInt("score");
        // The score comes from the "score" extra. getExtras() must not be null, and a missing key
        // reads as 0. The percentage is computed in int before widening to float: score 7 gives
        // 700 / 10 = 70, shown as "70.0 %".
        float acertadas = score * 100 / 10;

        //COLOCAR MSG RESULTADO DO TESTE
        //MENSAGEM NO CASO DE TER ENTRE 0 E 5 RESPOSTAS CERTAS -- INICIO
        if (score >= 0 && score <= 5) {

            // The bands overlap at 5 and 7, and the blocks are not else-if, so the later block
            // overwrites: 5 gets the middle message and 7 the top one. A score below 0 or above 10
            // matches no band and leaves the layout's default texts.
            msg_acertou.setText(String.valueOf(score) + " / 10");

            msg_acertadas.setText(String.valueOf(acertadas) + " %");
            msg_resultado.setText("Opps, Continua a Aprender e Tenta de Novo...");
        }
        //MENSAGEM NO CASO DE TER ENTRE 0 E 5 RESPOSTAS CERTAS -- FIM

        //MENSAGEM NO CASO DE TER ENTRE 5 E 7 RESPOSTAS CERTAS -- INICIO
        if (score >= 5 && score <= 7) {

            msg_acertou.setText(String.valueOf(score) + " / 10");
            msg_acertadas.setText(String.valueOf(acertadas) + " %");
            msg_resultado.setText("Hmmmm.. Talvez Arrisque a Dizer que Já Sabes Algo Sobre o Assunto...");
        }
        //MENSAGEM NO CASO DE TER ENTRE 5 E 7 RESPOSTAS CERTAS -- FIM

        //MENSAGEM NO CASO DE TER ENTRE 7 E 10 RESPOSTAS CERTAS -- INICIO
        if (score >= 7 && score <= 10) {

            msg_acertou.setText(String.valueOf(score) + " / 10");
            msg_acertadas.setText(String.valueOf(acertadas) + " %");
            msg_resultado.setText("WoW... És um Expert sobre o Assunto");
        }
        //MENSAGEM NO CASO DE TER ENTRE 7 E 10 RESPOSTAS CERTAS -- FIM

        //EVENTOS DOS BUTTONS
        //Jogar Novamente
        //Define o nome do Button
        Button button_jogar_novamente = findViewById(R.id.button_jogar_novamente);
        //ONCLICK BUTTON
        button_jogar_novamente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts a new QuizActivity round. This screen is not finished and stays on the
                // back stack.
                Intent button_jogar_novamenteIntent = new Intent(getApplicationContext(), QuizActivity.class);
                startActivity(button_jogar_novamenteIntent);
            }
        });

        //Botao Menu ===================================
        //Define o nome do Button
        Button button_menu = findViewById(R.id.button_menu);
        //ONCLICK BUTTON
        button_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent button_menuIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(button_menuIntent);
            }
        });


    }
}
