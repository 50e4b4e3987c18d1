/*
 * Plays each of the three quizzes through the real menu and screens under Robolectric, looking up
 * every right answer by question text in the full question list. After each tap it checks that all
 * four options lock, advances the main looper's clock 1.5 s, and at the end checks that every
 * question shown was distinct and that the result screen received the exact number of right
 * answers as its score extra. A separate test pins the colouring of a tapped option and the 1500
 * ms delay before the next question.
 */
package com.galtavel.nuno.galtavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizActivitiesTest {

    /**
     * The four option buttons, in the order option() searches them.
     */
    private static final int[] OPCOES = {R.id.button_opc_a, R.id.button_opc_b, R.id.button_opc_c, R.id.button_opc_d};

    private final MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Activity open(int menuButton, Class<? extends Activity> quiz) {
        menu.findViewById(menuButton).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(quiz.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(quiz, intent).setup().get();
    }

    /**
     * Moves the paused main looper's clock forward, running the delayed work that falls due in
     * that time.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String pergunta(Activity quiz) {
        return ((TextView) quiz.findViewById(R.id.textView_pergunta)).getText().toString();
    }

    /** The option whose text is (certa) or is not (!certa) the right answer. */
    private static Button option(Activity quiz, String resposta, boolean certa) {
        // Returns the first option whose match with the answer equals certa; with certa false any
        // wrong option will do.
        for (int id : OPCOES) {
            Button button = quiz.findViewById(id);
            if (button.getText().toString().equals(resposta) == certa) return button;
        }
        throw new AssertionError("no such option");
    }

    /** Answers every question, one in three wrongly, and checks the lock and the score sent to the result. */
    private void play(int menuButton, Class<? extends Activity> quiz, int perguntas, Class<? extends Activity> result) {
        Map<String, String> respostas = new HashMap<String, String>();
        // Keyed by question text, so two questions with the same text would keep only the last
        // answer.
        for (Pergunta p : new DbHelper(menu).getTodasPerguntas()) respostas.put(p.getPERGUNTA(), p.getRESPOSTA());
        Activity activity = open(menuButton, quiz);
        Set<String> vistas = new HashSet<String>();
        int certas = 0;
        for (int i = 0; i < perguntas; i++) {
            assertFalse(activity.isFinishing());
            vistas.add(pergunta(activity));
            // Wrong on i = 0, 3, 6, ...: 10 questions give 4 wrong and a score of 6, 20 give 7
            // wrong and 13, 25 give 9 wrong and 16.
            boolean certa = i % 3 != 0;
            option(activity, respostas.get(pergunta(activity)), certa).performClick();
            // All four, the tapped one too, so a second tap in the pause can't score or advance again.
            for (int id : OPCOES) assertFalse(activity.findViewById(id).isEnabled());
            if (certa) certas++;
            wait(1500);
        }
        assertEquals(perguntas, vistas.size());
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(result.getName(), intent.getComponent().getClassName());
        assertEquals(certas, intent.getExtras().getInt("score"));
    }

    @Test
    public void easyQuizScoresTenQuestions() {
        play(R.id.button_facil, QuizActivity.class, 10, ResultActivity.class);
    }

    @Test
    public void mediumQuizScoresTwentyQuestions() {
        play(R.id.button_medio, QuizActivity_Medio.class, 20, ResultActivity_Medio.class);
    }

    @Test
    public void hardQuizScoresTwentyFiveQuestions() {
        play(R.id.button_dificil, QuizActivity_Dificil.class, 25, ResultActivity_Dificil.class);
    }

    @Test
    public void tapColoursTheAnswerAndMovesOnAfterOneAndAHalfSeconds() {
        QuizActivity quiz = (QuizActivity) open(R.id.button_facil, QuizActivity.class);
        String primeira = pergunta(quiz);
        Button errada = option(quiz, quiz.currentPergunta.getRESPOSTA(), false);
        errada.performClick();
        assertEquals(R.drawable.button_wrong, shadowOf(errada.getBackground()).getCreatedFromResId());

        // At 1499 ms the question has not changed and one more millisecond brings the next one, so
        // the delay is exactly 1500 ms.
        wait(1499);
        assertEquals(primeira, pergunta(quiz));
        wait(1);
        assertFalse(primeira.equals(pergunta(quiz)));
        for (int id : OPCOES) {
            assertTrue(quiz.findViewById(id).isEnabled());
            assertEquals(R.drawable.button, shadowOf(quiz.findViewById(id).getBackground()).getCreatedFromResId());
        }

        Button certa = option(quiz, quiz.currentPergunta.getRESPOSTA(), true);
        certa.performClick();
        assertEquals(R.drawable.button_right, shadowOf(certa.getBackground()).getCreatedFromResId());
        // The earlier wrong tap added nothing, so the one right tap leaves score at 1.
        assertEquals(1, quiz.score);
    }
}
