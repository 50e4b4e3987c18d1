/*
 * Checks the question database under Robolectric: createDataBase yields 35 questions whose answers
 * each match one of their four options, and running it again over a file with rows deleted brings
 * all 35 back. It also checks that the three random sets hold 10, 20 and 25 distinct questions
 * from their allowed difficulty levels, as read from the quiz table.
 */
package com.galtavel.nuno.galtavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void createDataBaseCopiesTheQuestionsAndReplacesAChangedFile() throws IOException {
        new DbHelper(context).createDataBase();
        DbHelper db = new DbHelper(context);
        List<Pergunta> todas = db.getTodasPerguntas();
        assertEquals(35, todas.size());
        assertEquals(35, db.rowcount());
        for (Pergunta p : todas) {
            // The question text is the failure message, so a row whose answer matches no option
            // names itself.
            assertTrue(p.getPERGUNTA(), Arrays.asList(p.getOPC_A(), p.getOPC_B(), p.getOPC_C(), p.getOPC_D())
                    .contains(p.getRESPOSTA()));
        }
        // Deleting every row except id 1 leaves a changed file with one row, which the second
        // createDataBase must replace for the count to return to 35.
        db.getWritableDatabase().delete("quiz", "id > ?", new String[] {"1"});
        assertEquals(1, db.rowcount());
        db.close();

        new DbHelper(context).createDataBase();
        assertEquals(35, new DbHelper(context).rowcount());
    }

    @Test
    public void randomSetsHoldDistinctQuestionsOfTheirLevels() throws IOException {
        DbHelper db = new DbHelper(context);
        db.createDataBase();
        db = new DbHelper(context);
        Map<Integer, Integer> nivel = new HashMap<Integer, Integer>();
        // Maps each id to its dificuldade level from the table itself, so the checks below don't
        // rest on the helper's own queries.
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT id, dificuldade FROM quiz", null);
        while (cursor.moveToNext()) nivel.put(cursor.getInt(0), cursor.getInt(1));
        cursor.close();

        check(db.getRandomPerguntas_10(), 10, nivel, 1, 1);
        check(db.getRandomPerguntas_25(), 20, nivel, 1, 2);
        check(db.getRandomPerguntas_50(), 25, nivel, 2, 3);
    }

    /**
     * Passes only if every question's level lies in min..max inclusive and exactly count distinct
     * ids fill a list of exactly count items, so a repeated question fails.
     */
    private static void check(List<Pergunta> perguntas, int count, Map<Integer, Integer> nivel, int min, int max) {
        Set<Integer> ids = new HashSet<Integer>();
        for (Pergunta p : perguntas) {
            ids.add(p.getID());
            assertTrue(nivel.get(p.getID()) >= min && nivel.get(p.getID()) <= max);
        }
        assertEquals(count, ids.size());
        assertEquals(count, perguntas.size());
    }
}
