/*
 * Checks the menu: each of its four buttons starts its own screen, and the information screen's
 * back button finishes that screen.
 */
package com.galtavel.nuno.galtavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new instance per test, so each test gets a freshly set-up menu whose onCreate
     * also runs createDataBase.
     */
    private final MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Returns the intent the tap started, or null if nothing was started, in which case the
     * callers' getComponent throws.
     */
    private Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachMenuButtonStartsItsScreen() {
        assertEquals(QuizActivity.class.getName(), tap(menu, R.id.button_facil).getComponent().getClassName());
        assertEquals(QuizActivity_Medio.class.getName(), tap(menu, R.id.button_medio).getComponent().getClassName());
        assertEquals(QuizActivity_Dificil.class.getName(), tap(menu, R.id.button_dificil).getComponent().getClassName());
        assertEquals(InformacaoActivity.class.getName(), tap(menu, R.id.button_informacao).getComponent().getClassName());
    }

    @Test
    public void informationBackButtonFinishesIt() {
        Intent intent = tap(menu, R.id.button_informacao);
        // The information screen is built from the very intent the menu produced, as the system
        // would launch it.
        InformacaoActivity informacao = Robolectric.buildActivity(InformacaoActivity.class, intent).setup().get();
        informacao.findViewById(R.id.button_retroceder).performClick();
        assertTrue(informacao.isFinishing());
    }
}
