package com.galtavel.nuno.galtavel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import java.io.IOException;

/**
 * Menu. Puts the question database in place, then opens the three quizzes and the information
 * screen.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // RETIRAR A NOTIFICATION BAR E A ACTION BAR E BLOQUEAR ECRÃ NA VERTICAL
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // DEFINIR LAYOUT DA ACTIVITY
        setContentView(R.layout.activity_main);

        // COPIAR A BASE DE DADOS DAS PERGUNTAS DOS ASSETS
        DbHelper db = new DbHelper(this);
        try {
            db.createDataBase();
        } catch (IOException e) {
            Log.e("DbHelper", "createDataBase", e);
        }

        abrir(R.id.button_facil, QuizActivity.class);
        abrir(R.id.button_medio, QuizActivity_Medio.class);
        abrir(R.id.button_dificil, QuizActivity_Dificil.class);
        abrir(R.id.button_informacao, InformacaoActivity.class);
    }

    // O BUTAO COM O ID DADO ABRE A ACTIVITY DADA
    private void abrir(int id, final Class<?> activity) {
        Button button = findViewById(id);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), activity));
            }
        });
    }
}
