/*
 * Runs one round of a four-option quiz. onCreate takes a question list from DbHelper, shows the
 * first entry and gives each of the four buttons the same answer handler. setPerguntasView draws
 * currentPergunta and then advances pergunta_id, so after each call that counter points at the
 * next entry to load. A click locks the buttons, colours the pressed one right or wrong and raises
 * score on a match. After a pause it either draws the next question or, once 25 have been shown,
 * opens ResultActivity_Dificil with the score and finishes.
 */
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

public class QuizActivity_Dificil extends AppCompatActivity {
    //Objects
    Button button_opc_a;
    Button button_opc_b;
    Button button_opc_c;
    Button button_opc_d;
    //Variables
    List<Pergunta> listaPerguntas;
    Pergunta currentPergunta;
    /**
     * Correct answers in this round, raised by one per matching click; with 25 questions it ends
     * between 0 and 25.
     */
    int score = 0;
    TextView textView_pergunta;
    /**
     * Index of the next question to load, not of the one shown: setPerguntasView raises it after
     * drawing, so it is 1 while the first question is on screen.
     */
    int pergunta_id = 0;

    /**
     * Each postDelayed call multiplies this by 750 rather than 1000, so the pause is 2 * 750 =
     * 1500 ms, not two seconds.
     */
    int delaySeconds = 2;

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
        setContentView(R.layout.activity_quiz_activity__dificil);

        //Database
        DbHelper db = new DbHelper(this);
        // The list needs at least 25 entries, since the delayed step reads indices up to 24 and a
        // shorter list throws IndexOutOfBoundsException there; an empty list already fails on the
        // next line.
        listaPerguntas = db.getRandomPerguntas_50();
        currentPergunta = listaPerguntas.get(pergunta_id);

        textView_pergunta = findViewById(R.id.textView_pergunta);
        button_opc_a = findViewById(R.id.button_opc_a);
        button_opc_b = findViewById(R.id.button_opc_b);
        button_opc_c = findViewById(R.id.button_opc_c);
        button_opc_d = findViewById(R.id.button_opc_d);

        // The views must be found first because this call writes to all of them; it shows index 0
        // and leaves pergunta_id at 1.
        setPerguntasView();

        //SET BOTOES OPCAO A
        button_opc_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //BOTAO OPCAO A
                Button resposta = findViewById(R.id.button_opc_a);
                // resposta is looked up by the same id as button_opc_a; the log line prints the
                // expected answer next to the pressed text under the tag user_resposta.
                Log.d("user_resposta",currentPergunta.getRESPOSTA()+" "+resposta.getText());

                // Locks all four options while the right or wrong colour is shown. They are
                // enabled again only when the next question is drawn.
                button_opc_a.setEnabled(false);
                button_opc_b.setEnabled(false);
                button_opc_c.setEnabled(false);
                button_opc_d.setEnabled(false);

                //verfica se resposta esta right
                if (!(currentPergunta.getRESPOSTA().equals(resposta.getText()))) {
                    //Muda cor do botao
                    resposta.setBackgroundResource(R.drawable.button_wrong);
                } else {
                    // Only an exact equals match between getRESPOSTA and the button text counts as
                    // right; any difference in case or spacing takes the wrong branch.
                    score++;
                    //Muda cor do botao
                    resposta.setBackgroundResource(R.drawable.button_right);
                }

                // The Handler is built on the main thread, so the runnable runs there and may
                // touch the views; the 1500 ms pause keeps the coloured answer visible before it
                // is replaced.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Worked count: indices 0 to 24 are shown. Once index 24 is drawn,
                        // pergunta_id is 25, so the click on that question takes the else branch,
                        // giving 25 answered questions.
                        if (pergunta_id < 25) {
                            currentPergunta = listaPerguntas.get(pergunta_id);
                            setPerguntasView();

                            // Buttons come back on only in this branch, so they stay locked on the
                            // last question while the result screen opens.
                            button_opc_a.setEnabled(true);
                            button_opc_b.setEnabled(true);
                            button_opc_c.setEnabled(true);
                            button_opc_d.setEnabled(true);
                        } else {
                            Intent intent = new Intent(QuizActivity_Dificil.this, ResultActivity_Dificil.class);
                            //Mandar o score para a class ResultActivity - inicio
                            Bundle b = new Bundle();
                            b.putInt("score", score);
                            intent.putExtras(b);
                            //Mandar o score para a class ResultActivity - fim
                            startActivity(intent);
                            // finish takes the quiz off the back stack, so Back from the result
                            // screen does not return to this spent round.
                            finish();
                        }
                    }
                }, delaySeconds * 750);

            }
        });
        //-------------------- FIM BOTAO OPCAO A --------------------

        //SET BOTOES OPCAO B
        button_opc_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //BOTAO OPCAO B
                Button resposta = findViewById(R.id.button_opc_b);
                // Same flow as option A with resposta bound to button_opc_b; any change to
                // scoring, timing or the question bound has to be made in all four listeners.
                Log.d("user_resposta",currentPergunta.getRESPOSTA()+" "+resposta.getText());

                // Locking before the check also stops a second tap from raising score twice or
                // posting a second runnable that would skip a question.
                button_opc_a.setEnabled(false);
                button_opc_b.setEnabled(false);
                button_opc_c.setEnabled(false);
                button_opc_d.setEnabled(false);

                //verfica se resposta esta right
                if (!(currentPergunta.getRESPOSTA().equals(resposta.getText()))) {
                    //Muda cor do botao
                    resposta.setBackgroundResource(R.drawable.button_wrong);
                } else {
                    score++;
                    //Muda cor do botao
                    resposta.setBackgroundResource(R.drawable.button_right);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The bound 25 repeats in all four listeners; whichever listener fires on
                        // the last question decides when the round ends, so the four literals must
                        // match.
                        if (pergunta_id < 25) {
                            currentPergunta = listaPerguntas.get(pergunta_id);
                            setPerguntasView();

                            button_opc_a.setEnabled(true);
                            button_opc_b.setEnabled(true);
                            button_opc_c.setEnabled(true);
                            button_opc_d.setEnabled(true);
                        } else {
                            Intent intent = new Intent(QuizActivity_Dificil.this, ResultActivity_Dificil.class);
                            //Mandar o score para a class ResultActivity - inicio
                            Bundle b = new Bundle();
                            b.putInt("score", score);
                            intent.putExtras(b);
                            //Mandar o score para a class ResultActivity - fim
                            startActivity(intent);
                            finish();
                        }
                    }
                }, delaySeconds * 750);

            }
        });
        //-------------------- FIM BOTAO OPCAO B --------------------

        //SET BOTOES OPCAO C
        button_opc_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //BOTAO OPCAO C
                Button resposta = findViewById(R.id.button_opc_c);
                Log.d("user_resposta",currentPergunta.getRESPOSTA()+" "+resposta.getText());

                button_opc_a.setEnabled(false);
                button_opc_b.setEnabled(false);
                button_opc_c.setEnabled(false);
                button_opc_d.setEnabled(false);

                //verfica se resposta esta right
                if (!(currentPergunta.getRESPOSTA().equals(resposta.getText()))) {
                    //Muda cor do botao
                    resposta.setBackgroundResource(R.drawable.button_wrong);
                } else {
                    // score can rise at most once per question because all four buttons were
                    // disabled before this check.
                    score++;
                    //Muda cor do botao
                    resposta.setBackgroundResource(R.drawable.button_right);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // pergunta_id is read when the runnable fires, after setPerguntasView has
                        // already raised it for the question just answered, so it names the next
                        // one.
                        if (pergunta_id < 25) {
                            currentPergunta = listaPerguntas.get(pergunta_id);
                            setPerguntasView();

                            button_opc_a.setEnabled(true);
                            button_opc_b.setEnabled(true);
                            button_opc_c.setEnabled(true);
                            button_opc_d.setEnabled(true);
                        } else {
                            // The explicit QuizActivity_Dificil.this is needed because plain this
                            // inside the Runnable refers to the Runnable, not a Context.
                            Intent intent = new Intent(QuizActivity_Dificil.this, ResultActivity_Dificil.class);
                            //Mandar o score para a class ResultActivity - inicio
                            Bundle b = new Bundle();
                            b.putInt("score", score);
                            intent.putExtras(b);
                            //Mandar o score para a class ResultActivity - fim
                            startActivity(intent);
                            finish();
                        }
                    }
                }, delaySeconds * 750);

            }
        });
        //-------------------- FIM BOTAO OPCAO C --------------------

        //SET BOTOES OPCAO D
        button_opc_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //BOTAO OPCAO D
                Button resposta = findViewById(R.id.button_opc_d);
                Log.d("user_resposta",currentPergunta.getRESPOSTA()+" "+resposta.getText());

                button_opc_a.setEnabled(false);
                button_opc_b.setEnabled(false);
                button_opc_c.setEnabled(false);
                button_opc_d.setEnabled(false);

                //verfica se resposta esta right
                if (!(currentPergunta.getRESPOSTA().equals(resposta.getText()))) {
                    //Muda cor do botao
                    resposta.setBackgroundResource(R.drawable.button_wrong);
                } else {
                    score++;
                    //Muda cor do botao
                    resposta.setBackgroundResource(R.drawable.button_right);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (pergunta_id < 25) {
                            currentPergunta = listaPerguntas.get(pergunta_id);
                            // setPerguntasView also resets every background, clearing the right or
                            // wrong colour this tap applied.
                            setPerguntasView();

                            button_opc_a.setEnabled(true);
                            button_opc_b.setEnabled(true);
                            button_opc_c.setEnabled(true);
                            button_opc_d.setEnabled(true);
                        } else {
                            Intent intent = new Intent(QuizActivity_Dificil.this, ResultActivity_Dificil.class);
                            //Mandar o score para a class ResultActivity - inicio
                            Bundle b = new Bundle();
                            b.putInt("score", score);
                            intent.putExtras(b);
                            //Mandar o score para a class ResultActivity - fim
                            startActivity(intent);
                            finish();
                        }
                    }
                }, delaySeconds * 750);

            }
        });
        //-------------------- FIM BOTAO OPCAO D --------------------

    }

    /**
     * Resets all four buttons to the neutral drawable, then writes currentPergunta's question and
     * options A to D into the views and advances pergunta_id by one. Callers set currentPergunta
     * first and call this once per question; a second call would skip an index.
     */
    private void setPerguntasView() {
        //Set os botoes
        button_opc_a.setBackgroundResource(R.drawable.button);
        button_opc_b.setBackgroundResource(R.drawable.button);
        button_opc_c.setBackgroundResource(R.drawable.button);
        button_opc_d.setBackgroundResource(R.drawable.button);

        //Set perguntas
        textView_pergunta.setText(currentPergunta.getPERGUNTA());

        button_opc_a.setText(currentPergunta.getOPC_A());
        button_opc_b.setText(currentPergunta.getOPC_B());
        button_opc_c.setText(currentPergunta.getOPC_C());
        button_opc_d.setText(currentPergunta.getOPC_D());

        // Raising the index here rather than in the listeners makes pergunta_id equal the number
        // of questions shown: 1 after the first, 25 after the last.
        pergunta_id++;
    }
}
