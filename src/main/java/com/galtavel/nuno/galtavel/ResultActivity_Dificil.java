/*
 * Shows the end-of-quiz result for a round scored out of 25. It reads the score from the launching
 * intent and writes three things into text views: the raw count, a percentage and a tier message.
 * It also loads a banner ad and wires two buttons, one that starts QuizActivity_Dificil again and
 * one that starts MainActivity. All work happens in onCreate, and the window setup runs before
 * setContentView inflates the layout.
 */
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

public class ResultActivity_Dificil extends AppCompatActivity {

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_result_activity__dificil);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        TextView msg_resultado = findViewById(R.id.textResult);
        TextView msg_acertadas = findViewById(R.id.textView_acertadas);
        TextView msg_acertou = findViewById(R.id.textView_acertou);

        // The launching intent must carry extras, and an absent "score" key reads as 0.
        int score = getIntent().getExtras().getInt("score");

        // The multiplication and division are done in int before widening to float, so the value
        // is always whole: 7 correct gives 700 / 25 = 28, shown as "28.0 %".
        float acertadas = score * 100 / 25;

        // The three ranges share their end points and each block is tested in turn, so a later
        // match overwrites an earlier one: a score of 10 ends with the middle message and 20 with
        // the top one. A score outside 0 to 25 sets none of the three views.
        if(score >= 0 && score <= 10)
        {
            msg_acertou.setText(String.valueOf(score) + " / 25");
            msg_acertadas.setText(String.valueOf(acertadas) + " %");
            msg_resultado.setText("Opps, Continua a Aprender e Tenta de Novo...");
        }
        if(score >= 10 && score <= 20)
        {
            msg_acertou.setText(String.valueOf(score) + " / 25");
            msg_acertadas.setText(String.valueOf(acertadas) + " %");
            msg_resultado.setText("Hmmmm.. Talvez Arrisque a Dizer que Já Sabes Algo Sobre o Assunto...");
        }
        if(score >= 20 && score <= 25)
        {
            msg_acertou.setText(String.valueOf(score) + " / 25");
            msg_acertadas.setText(String.valueOf(acertadas) + " %");
            msg_resultado.setText("WoW... És um Expert sobre o Assunto");
        }

        Button button_jogar_novamente = findViewById(R.id.button_jogar_novamente);
        button_jogar_novamente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh quiz of the same level without finishing this screen, so it stays
                // on the back stack.
                Intent button_jogar_novamenteIntent = new Intent(getApplicationContext(), QuizActivity_Dificil.class);
                startActivity(button_jogar_novamenteIntent);
            }
        });

        Button button_menu = findViewById(R.id.button_menu);
        button_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the main menu the same way, leaving this activity on the back stack.
                Intent button_menuIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(button_menuIntent);
            }
        });
    }
}
