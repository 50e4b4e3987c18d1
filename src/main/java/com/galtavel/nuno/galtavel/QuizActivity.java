package com.galtavel.nuno.galtavel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

/**
 * Runs one quiz of 10 difficulty-1 questions. After each answer it shows the right or wrong color
 * for 1.5 s, then sends the count of correct answers to ResultActivity.
 */
public class QuizActivity extends AppCompatActivity {
    List<Pergunta> listaPerguntas;
    Pergunta currentPergunta;
    TextView textView_pergunta;
    Button button_opc_a, button_opc_b, button_opc_c, button_opc_d;
    /**
     * Correct answers so far. Sent to ResultActivity under the key "score".
     */
    int score = 0;
    /**
     * Index of the next question, not the shown one. setPerguntasView increments it after showing
     * a question, so while index 0 is on screen it holds 1.
     */
    int pergunta_id = 0;
    /**
     * Multiplied by 750 below, not 1000, so 2 gives a 1500 ms pause.
     */
    int delaySeconds = 2;

    /**
     * Needs at least 10 rows with dificuldade = 1. An empty list fails on the first get; fewer
     * than 10 fail on a later get with IndexOutOfBoundsException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // RETIRAR A NOTIFICATION BAR E A ACTION BAR E BLOQUEAR ECRÃ NA VERTICAL
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A rotation would recreate the activity, reloading a new random set and resetting score
        // and pergunta_id.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // DEFINIR LAYOUT DA ACTIVITY
        setContentView(R.layout.activity_quiz);

        // CRIAR ACESSO AO HELPER DA DB
        DbHelper db = new DbHelper(this);

        // CHAMAR O MÉTODO getRandomPerguntas_10(); E COLOCAR O RESULTADO EM listaPerguntas
        // É UMA LISTA DE 10 PERGUNTAS NO MODO 'FÁCIL'
        listaPerguntas = db.getRandomPerguntas_10();

        // OBTER A PERGUNTA ATUAL
        currentPergunta = listaPerguntas.get(pergunta_id);

        // INICIALIZAR OS TEXTVIEWs/BUTTONs DA ATIVITY
        textView_pergunta = findViewById(R.id.textView_pergunta);
        button_opc_a = findViewById(R.id.button_opc_a);
        button_opc_b = findViewById(R.id.button_opc_b);
        button_opc_c = findViewById(R.id.button_opc_c);
        button_opc_d = findViewById(R.id.button_opc_d);

        // SETAR A VISTA NA ACTIVITY
        setPerguntasView();

        // OPCAO BUTTON_OPC_A ____________________________________________________________________
        button_opc_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OBTER A RESPOSTA DO UTILIZADOR EM FUNÇÃO DO BUTÃO CARREGADO (A/B/C/D)
                Button resposta = findViewById(R.id.button_opc_a);

                // CONTROLAR A LEITURA DA RESPOSTA ATUAL E A RESPOSTA DO UTILIZADOR
                Log.d("user_resposta", currentPergunta.getRESPOSTA() + " " + resposta.getText());

                // DEPOIS DE RESPONDER DESATIVAR AS OPÇÕES (A/B/C/D)
                button_opc_a.setEnabled(false);
                button_opc_b.setEnabled(false);
                button_opc_c.setEnabled(false);
                button_opc_d.setEnabled(false);

                // GOOD AND BAD COLOR FEEDBACK
                if( currentPergunta.getRESPOSTA().equals(resposta.getText()) == false)
                    resposta.setBackgroundResource(R.drawable.button_wrong);

                // COMPARAR A RESPOSTA ATUAL COM A RESPOSTA DADA PELO UTILIZADOR
                // SE FOR CORRETA FAZEMOS SCORE++
                if( currentPergunta.getRESPOSTA().equals(resposta.getText()) == true) {
                    // Same test as the one above with the opposite outcome, so exactly one of the
                    // two colors is applied.
                    score++;
                    resposta.setBackgroundResource(R.drawable.button_right);
                }

                // A no-argument Handler binds to the current thread's looper, here the UI thread,
                // so run() may update views.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Checked before get. The first question leaves pergunta_id at 1, so
                        // indexes 1 to 9 follow. Answering the tenth, with pergunta_id at 10, ends
                        // the quiz.
                        if (pergunta_id < 10) {
                            // OBTER A PRÓXIMA PERGUNTA
                            currentPergunta = listaPerguntas.get(pergunta_id);
                            // SETAR A VISTA NA ACTIVITY
                            setPerguntasView();

                            // DEPOIS DE RESPONDER REATIVAR AS OPÇÕES (A/B/C/D)
                            button_opc_a.setEnabled(true);
                            button_opc_b.setEnabled(true);
                            button_opc_c.setEnabled(true);
                            button_opc_d.setEnabled(true);
                        } else {
                            // QUANDO RESPONDEMOS ÀS 10 PERGUNTAS CHAMAR O RESULTACTIVITY
                            // INTENÇÃO DE PASSAR AO RESULTACTIVITY
                            Intent mainintent = new Intent(QuizActivity.this, ResultActivity.class);
                            // OBJECTO PARA FAZER A TRANSFERENCIA DO SCORE PARA O RESULTACTIVITY
                            Bundle b = new Bundle();
                            // The key must match the one ResultActivity reads.
                            b.putInt("score", score);
                            mainintent.putExtras(b);
                            // finish() removes this quiz from the back stack, so Back from the
                            // result screen does not return to it.
                            startActivity(mainintent);
                            // FECHAR O QUIZACTIVITY
                            finish();
                        }
                    }
                }, delaySeconds * 750);
            }
        });

        // OPCAO BUTTON_OPC_B ____________________________________________________________________
        button_opc_b.setOnClickListener(new View.OnClickListener() {
            // Same flow as the option A listener, with the two color checks merged into one
            // if/else. A change to the flow must be repeated in all four listeners.
            @Override
            public void onClick(View v) {
                // OBTER A RESPOSTA DO UTILIZADOR EM FUNÇÃO DO BUTÃO CARREGADO (A/B/C/D)
                Button resposta = findViewById(R.id.button_opc_b);

                // CONTROLAR A LEITURA DA RESPOSTA ATUAL E A RESPOSTA DO UTILIZADOR
                Log.d("user_resposta", currentPergunta.getRESPOSTA() + " " +resposta.getText());

                // DEPOIS DE RESPONDER DESATIVAR AS OPÇÕES (A/B/C/D)
                button_opc_a.setEnabled(false);
                button_opc_b.setEnabled(false);
                button_opc_c.setEnabled(false);
                button_opc_d.setEnabled(false);

                // GOOD AND BAD COLOR FEEDBACK
                if(currentPergunta.getRESPOSTA().equals(resposta.getText()) == false)
                    resposta.setBackgroundResource(R.drawable.button_wrong);
                else {
                    score++;
                    resposta.setBackgroundResource(R.drawable.button_right);
                }


                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (pergunta_id < 10) {
                            // OBTER A PRÓXIMA PERGUNTA
                            currentPergunta = listaPerguntas.get(pergunta_id);
                            // SETAR A VISTA NA ACTIVITY
                            setPerguntasView();

                            // DEPOIS DE RESPONDER REATIVAR AS OPÇÕES (A/B/C/D)
                            button_opc_a.setEnabled(true);
                            button_opc_b.setEnabled(true);
                            button_opc_c.setEnabled(true);
                            button_opc_d.setEnabled(true);
                        } else {
                            // QUANDO RESPONDEMOS ÀS 10 PERGUNTAS CHAMAR O RESULTACTIVITY
                            // INTENÇÃO DE PASSAR AO RESULTACTIVITY
                            Intent mainintent = new Intent(QuizActivity.this, ResultActivity.class);
                            // OBJECTO PARA FAZER A TRANSFERENCIA DO SCORE PARA O RESULTACTIVITY
                            Bundle b = new Bundle();
                            b.putInt("score", score);
                            mainintent.putExtras(b);
                            startActivity(mainintent);
                            // FECHAR O QUIZACTIVITY
                            finish();
                        }
                    }
                }, delaySeconds * 750);
            }
        });

        // OPCAO BUTTON_OPC_C ____________________________________________________________________
        button_opc_c.setOnClickListener(new View.OnClickListener() {
            // Same flow as option B, except for which button is read.
            @Override
            public void onClick(View v) {
                // OBTER A RESPOSTA DO UTILIZADOR EM FUNÇÃO DO BUTÃO CARREGADO (A/B/C/D)
                Button resposta = findViewById(R.id.button_opc_c);

                // CONTROLAR A LEITURA DA RESPOSTA ATUAL E A RESPOSTA DO UTILIZADOR
                Log.d("user_resposta", currentPergunta.getRESPOSTA() + " " + resposta.getText());

                // DEPOIS DE RESPONDER DESATIVAR AS OPÇÕES (A/B/C/D)
                button_opc_a.setEnabled(false);
                button_opc_b.setEnabled(false);
                button_opc_c.setEnabled(false);
                button_opc_d.setEnabled(false);

                // GOOD AND BAD COLOR FEEDBACK
                if(currentPergunta.getRESPOSTA().equals(resposta.getText()) == false)
                    resposta.setBackgroundResource(R.drawable.button_wrong);
                else {
                    score++;
                    resposta.setBackgroundResource(R.drawable.button_right);
                }


                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (pergunta_id < 10) {
                            // OBTER A PRÓXIMA PERGUNTA
                            currentPergunta = listaPerguntas.get(pergunta_id);
                            // SETAR A VISTA NA ACTIVITY
                            setPerguntasView();

                            // DEPOIS DE RESPONDER REATIVAR AS OPÇÕES (A/B/C/D)
                            button_opc_a.setEnabled(true);
                            button_opc_b.setEnabled(true);
                            button_opc_c.setEnabled(true);
                            button_opc_d.setEnabled(true);
                        } else {
                            // QUANDO RESPONDEMOS ÀS 10 PERGUNTAS CHAMAR O RESULTACTIVITY
                            // INTENÇÃO DE PASSAR AO RESULTACTIVITY
                            Intent mainintent = new Intent(QuizActivity.this, ResultActivity.class);
                            // OBJECTO PARA FAZER A TRANSFERENCIA DO SCORE PARA O RESULTACTIVITY
                            Bundle b = new Bundle();
                            b.putInt("score", score);
                            mainintent.putExtras(b);
                            startActivity(mainintent);
                            // FECHAR O QUIZACTIVITY
                            finish();
                        }
                    }
                }, delaySeconds * 750);

            }
        });

        // OPCAO BUTTON_OPC_D ____________________________________________________________________
        button_opc_d.setOnClickListener(new View.OnClickListener() {
            // Same flow as option C, except for which button is read.
            @Override
            public void onClick(View v) {
                // OBTER A RESPOSTA DO UTILIZADOR EM FUNÇÃO DO BUTÃO CARREGADO (A/B/C/D)
                Button resposta = findViewById(R.id.button_opc_d);

                // CONTROLAR A LEITURA DA RESPOSTA ATUAL E A RESPOSTA DO UTILIZADOR
                Log.d("user_resposta", currentPergunta.getRESPOSTA() + " " +resposta.getText());

                // DEPOIS DE RESPONDER DESATIVAR AS OPÇÕES (A/B/C/D)
                button_opc_a.setEnabled(false);
                button_opc_b.setEnabled(false);
                button_opc_c.setEnabled(false);
                button_opc_d.setEnabled(false);

                // GOOD AND BAD COLOR FEEDBACK
                if(currentPergunta.getRESPOSTA().equals(resposta.getText()) == false)
                    resposta.setBackgroundResource(R.drawable.button_wrong);
                else {
                    score++;
                    resposta.setBackgroundResource(R.drawable.button_right);
                }



                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (pergunta_id < 10) {
                            // OBTER A PRÓXIMA PERGUNTA
                            currentPergunta = listaPerguntas.get(pergunta_id);
                            // SETAR A VISTA NA ACTIVITY
                            setPerguntasView();

                            // DEPOIS DE RESPONDER REATIVAR AS OPÇÕES (A/B/C/D)
                            button_opc_a.setEnabled(true);
                            button_opc_b.setEnabled(true);
                            button_opc_c.setEnabled(true);
                            button_opc_d.setEnabled(true);
                        } else {
                            // QUANDO RESPONDEMOS ÀS 10 PERGUNTAS CHAMAR O RESULTACTIVITY
                            // INTENÇÃO DE PASSAR AO RESULTACTIVITY
                            Intent mainintent = new Intent(QuizActivity.this, ResultActivity.class);
                            // OBJECTO PARA FAZER A TRANSFERENCIA DO SCORE PARA O RESULTACTIVITY
                            Bundle b = new Bundle();
                            b.putInt("score", score);
                            mainintent.putExtras(b);
                            startActivity(mainintent);
                            // FECHAR O QUIZACTIVITY
                            finish();
                        }
                    }
                }, delaySeconds * 750);

            }
        });
    }

    // MÉTODO QUE ACTUALIZA TODA A VISTA QUANDO UMA PERGUNTA É RESPONDIDA
    private void setPerguntasView() {
        // SETAR A PERGUNTA ATUAL
        textView_pergunta.setText(currentPergunta.getPERGUNTA());

        // SETAR A VISTA DOS BUTOES-> BACKGROUND NORMAL
        button_opc_a.setBackgroundResource(R.drawable.button);
        // Resets all four backgrounds so the right or wrong color from the previous answer does
        // not carry over.
        button_opc_b.setBackgroundResource(R.drawable.button);
        button_opc_c.setBackgroundResource(R.drawable.button);
        button_opc_d.setBackgroundResource(R.drawable.button);

        // SETAR OS TEXTOS DAS OPCOES A/B/C/D DA ATIVITY
        button_opc_a.setText(currentPergunta.getOPC_A());
        // The listeners compare these texts with getRESPOSTA, so option and answer text must match
        // character for character.
        button_opc_b.setText(currentPergunta.getOPC_B());
        button_opc_c.setText(currentPergunta.getOPC_C());
        button_opc_d.setText(currentPergunta.getOPC_D());

        // INCREMENTAR A CONTAGEM DE PERGUNTA À MEDIDA QUE AS VÃO RESPONDENDO
        pergunta_id++;
    }
}
