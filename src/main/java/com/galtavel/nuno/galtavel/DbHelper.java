/*
 * Gives the app read access to a prepackaged SQLite quiz database. createDataBase copies the asset
 * file of the same name over the app's database file, and the query methods then read the quiz
 * table through the SQLiteOpenHelper connection, turning each row into a Pergunta. The
 * random-selection methods filter on a dificuldade column and let SQLite shuffle and cap the rows.
 * The copy has to run before any query, because onCreate builds no tables. The dbase field holds
 * the last opened connection, which close() releases before the helper's own.
 */
package com.galtavel.nuno.galtavel;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "GaltaVel";
    // Quiz table name
    private static final String TABLE_QUIZ = "quiz";
    // Quiz Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_PERGUNTA = "pergunta";
    private static final String KEY_RESPOSTA = "resposta";
    private static final String KEY_OPC_A = "opc_a";
    private static final String KEY_OPC_B = "opc_b";
    private static final String KEY_OPC_C = "opc_c";
    private static final String KEY_OPC_D = "opc_d";
    /**
     * Starts as a fixed path, but the constructor replaces it with the platform's database
     * directory plus a trailing slash; being static, it is shared and rewritten by every instance.
     */
    private static String DATABASE_PATH = "/data/data/com.galtavel.nuno.galtavel/databases/";
    /**
     * Instance field; the constructor appends the database name once, giving a full file path
     * under the fixed directory.
     */
    String DATABASE_DROP_PATH="/data/data/com.galtavel.nuno.galtavel/databases/";

    private final Context myContext;

    /**
     * Last connection opened by openDataBase or by a query method; each query method overwrites
     * it, and close() releases whichever is current.
     */
    private  SQLiteDatabase dbase;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
        DATABASE_DROP_PATH += DATABASE_NAME;
    }

    public void createDataBase() throws IOException {
        // Check if the database file already exists
        boolean dbExist = checkDataBase();

        // Both branches do the same work, so a successful copy always overwrites the device file;
        // getReadableDatabase runs first so the database file exists at the path FileOutputStream
        // opens.
        if (dbExist) {
            // Call getReadableDatabase to create an empty database
            this.getReadableDatabase();

            // Copy database from assets
            try {
                copyDataBase();
            } catch (IOException e ) {
                // An IOException from the copy is rethrown as an unchecked Error, so callers never
                // receive the declared IOException from this step.
                throw new Error("Error copying database");
            }

        } else {
            // Call getReadableDatabase to create an empty database
            this.getReadableDatabase();

            // Copy database from assets
            try {
                copyDataBase();
            } catch (IOException e ) {
                throw new Error("Error copying database");
            }
        }
    }

    // Check if database file already exists on device
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;

        // A read-only open serves as the existence test: a SQLiteException on a missing or
        // unreadable file leaves checkDB null, giving false.
        try {
            // Open database to see if it already exists
            checkDB = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME,
                                                  null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // Database not found
        }

        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    private void copyDataBase() throws IOException {
        // Open asset database for reading
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        // Path to the just created empty database
        String outFileName = DATABASE_PATH + DATABASE_NAME;

        // Open the empty database as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // Transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
        // actually filled, so a last partial chunk, e.g. 300 of 1024, is copied exactly.
        while ((length = myInput.read(buffer))>0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void openDataBase() throws SQLException {
        // Open the database
        String myPath = DATABASE_PATH + DATABASE_NAME;
        // Opens read only, so the connection stored in dbase cannot write; a missing file makes
        // this throw.
        dbase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        // dbase stays null until openDataBase or a query method runs, hence the check.
        if (dbase != null)
            dbase.close();
        super.close();
    }

    /**
     * Left empty: the schema and rows come from the copied asset file, so the helper itself
     * creates no tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public List<Pergunta> getTodasPerguntas() {
        List<Pergunta> listaPerguntas = new ArrayList<Pergunta>();
        // Select All Query
        String selectQuery = "SELECT *FROM " + TABLE_QUIZ;
        dbase = getReadableDatabase();
        // Columns are read by position 0 to 6, so the table's first seven columns must be id,
        // question, answer and options A to D in that order; an empty table makes moveToFirst
        // false and returns an empty list.
        Cursor cursor = dbase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Pergunta pergunt = new Pergunta();
                pergunt.setID(cursor.getInt(0));
                pergunt.setPERGUNTA(cursor.getString(1));
                pergunt.setRESPOSTA(cursor.getString(2));
                pergunt.setOPC_A(cursor.getString(3));
                pergunt.setOPC_B(cursor.getString(4));
                pergunt.setOPC_C(cursor.getString(5));
                pergunt.setOPC_D(cursor.getString(6));

                // Adding question to list
                listaPerguntas.add(pergunt);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaPerguntas;
    }

    /**
     * ORDER BY RANDOM() shuffles the matching rows on each call and LIMIT keeps at most 10; if
     * only 6 rows have dificuldade 1, the list has 6 entries.
     */
    public List<Pergunta> getRandomPerguntas_10() {
        List<Pergunta> listaPerguntas = new ArrayList<Pergunta>();
        // Select 10 random questions of difficulty 1
        String selectQuery = "SELECT *FROM " + TABLE_QUIZ + " WHERE dificuldade = 1 ORDER BY RANDOM() LIMIT 10";
        dbase = getReadableDatabase();
        Cursor cursor = dbase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Pergunta pergunt = new Pergunta();
                pergunt.setID(cursor.getInt(0));
                pergunt.setPERGUNTA(cursor.getString(1));
                pergunt.setRESPOSTA(cursor.getString(2));
                pergunt.setOPC_A(cursor.getString(3));
                pergunt.setOPC_B(cursor.getString(4));
                pergunt.setOPC_C(cursor.getString(5));
                pergunt.setOPC_D(cursor.getString(6));

                // Adding question to list
                listaPerguntas.add(pergunt);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaPerguntas;
    }

    /**
     * The LIMIT, not the name, sets the size: at most 20 rows from difficulties 1 and 2, fewer if
     * fewer match.
     */
    public List<Pergunta> getRandomPerguntas_25() {
        List<Pergunta> listaPerguntas = new ArrayList<Pergunta>();
        // Select 20 random questions of difficulty 1 or 2
        String selectQuery = "SELECT *FROM " + TABLE_QUIZ + " WHERE dificuldade = 1 OR dificuldade = 2 ORDER BY RANDOM() LIMIT 20";
        dbase = getReadableDatabase();
        Cursor cursor = dbase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Pergunta pergunt = new Pergunta();
                pergunt.setID(cursor.getInt(0));
                pergunt.setPERGUNTA(cursor.getString(1));
                pergunt.setRESPOSTA(cursor.getString(2));
                pergunt.setOPC_A(cursor.getString(3));
                pergunt.setOPC_B(cursor.getString(4));
                pergunt.setOPC_C(cursor.getString(5));
                pergunt.setOPC_D(cursor.getString(6));

                // Adding question to list
                listaPerguntas.add(pergunt);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaPerguntas;
    }

    /**
     * At most 25 rows from difficulties 2 and 3, mapped by the same column positions as
     * getTodasPerguntas.
     */
    public List<Pergunta> getRandomPerguntas_50() {
        List<Pergunta> listaPerguntas = new ArrayList<Pergunta>();
        // Select 25 random questions of difficulty 2 or 3
        String selectQuery = "SELECT *FROM " + TABLE_QUIZ + " WHERE dificuldade = 2 OR dificuldade = 3 ORDER BY RANDOM() LIMIT 25";
        dbase = getReadableDatabase();
        Cursor cursor = dbase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Pergunta pergunt = new Pergunta();
                pergunt.setID(cursor.getInt(0));
                pergunt.setPERGUNTA(cursor.getString(1));
                pergunt.setRESPOSTA(cursor.getString(2));
                pergunt.setOPC_A(cursor.getString(3));
                pergunt.setOPC_B(cursor.getString(4));
                pergunt.setOPC_C(cursor.getString(5));
                pergunt.setOPC_D(cursor.getString(6));

                // Adding question to list
                listaPerguntas.add(pergunt);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listaPerguntas;
    }

    public int rowcount()
    {
        int row=0;
        String selectQuery = "SELECT *FROM " + TABLE_QUIZ;
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.rawQuery(selectQuery, null);
        // getCount forces the whole result set to be walked; an empty table gives 0.
        row=cursor.getCount();
        cursor.close();
        return row;

    }
}
