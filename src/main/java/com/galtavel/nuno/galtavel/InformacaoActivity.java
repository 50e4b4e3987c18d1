package com.galtavel.nuno.galtavel;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Information screen. The back button only calls finish(), so the user returns to whatever
 * activity lies beneath it on the back stack.
 */
public class InformacaoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // RETIRAR A NOTIFICATION BAR E A ACTION BAR E BLOQUEAR ECRÃ NA VERTICAL
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // DEFINIR LAYOUT DA ACTIVITY
        setContentView(R.layout.activity_informacao);

        // The layout must contain button_retroceder as a Button, or the assignment or
        // setOnClickListener fails.
        Button button_retroceder = findViewById(R.id.button_retroceder);
        // OUVINTE DE CLIQUES NO BOTAO button_retroceder
        button_retroceder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
