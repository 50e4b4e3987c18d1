/*
 * Builds each result screen straight from an intent carrying a score, checks its hits line,
 * percentage and message band, then checks that play-again reopens the matching quiz and the menu
 * button opens MainActivity.
 */
package com.galtavel.nuno.galtavel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivitiesTest {

    /**
     * The three messages the result screens pick from, used below for the low, middle and top
     * bands.
     */
    private static final String BAIXO = "Opps, Continua a Aprender e Tenta de Novo...";
    private static final String MEIO = "Hmmmm.. Talvez Arrisque a Dizer que Já Sabes Algo Sobre o Assunto...";
    private static final String TOPO = "WoW... És um Expert sobre o Assunto";

    /** Builds the result screen with the score, checks its texts, then where its two buttons lead. */
    private void check(Class<? extends Activity> result, int score, String acertou, String acertadas,
                       String mensagem, Class<? extends Activity> quiz) {
        // No quiz runs here: the score extra alone drives what the screen shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), result).putExtra("score", score);
        Activity activity = Robolectric.buildActivity(result, intent).setup().get();
        assertEquals(acertou, ((TextView) activity.findViewById(R.id.textView_acertou)).getText().toString());
        assertEquals(acertadas, ((TextView) activity.findViewById(R.id.textView_acertadas)).getText().toString());
        assertEquals(mensagem, ((TextView) activity.findViewById(R.id.textResult)).getText().toString());

        activity.findViewById(R.id.button_jogar_novamente).performClick();
        assertEquals(quiz.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.button_menu).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void easyResultAtTheOverlapShowsTheMiddleBand() {
        // 5 of 10 shows as "50.0 %" (5 / 10 × 100) and must fall in the middle band, not the low
        // one.
        check(ResultActivity.class, 5, "5 / 10", "50.0 %", MEIO, QuizActivity.class);
    }

    @Test
    public void mediumResultAtTheOverlapShowsTheTopBand() {
        // 15 of 20 gives 75.0 % and must show the top message rather than the middle one.
        check(ResultActivity_Medio.class, 15, "15 / 20", "75.0 %", TOPO, QuizActivity_Medio.class);
    }

    @Test
    public void hardResultShowsTheLowBand() {
        // 3 of 25 gives 12.0 %, well inside the low band.
        check(ResultActivity_Dificil.class, 3, "3 / 25", "12.0 %", BAIXO, QuizActivity_Dificil.class);
    }
}
