/*
 * Creates and seeds the app's SQLite database. On first open, onCreate builds five tables and
 * fills categories, questions and answers from two raw CSV resources; an upgrade drops everything
 * and repeats that. Each CSV is read whole by readDataFromFileResource. Each question row produces
 * one question plus four answer rows, the first of them marked correct. The constructor's Context
 * is kept in a static field because the importers use it to open the raw resources.
 */
package com.bratetix.gp.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import au.com.bytecode.opencsv.CSVReader;

import com.bratetix.gp.constants.Constants;
import com.maxlogx.grammarpractice.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class DBhelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "QuizApp.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which wipes and reseeds every
     * table.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Static, so resource reads use the context of the most recently constructed helper.
     */
    private static Context mContext = null;

    public DBhelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Holds one settings row; sound defaults to 1, which reads as enabled.
     */
    private static final String CREATE_TABLE_USER_PREFS =
            "CREATE TABLE " + UserPrefsData.TABLE_NAME + " (" +
                    "_id INTEGER PRIMARY KEY, " +
                    UserPrefsData.SOUND + " INTEGER DEFAULT 1);";

    private static final String CREATE_TABLE_CATEGORIES =
            "CREATE TABLE categories (" +
                    "_id INTEGER PRIMARY KEY, " +
                    "name TEXT);";

    private static final String CREATE_TABLE_QUESTIONS =
            "CREATE TABLE questions (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "categoryId INTEGER, " +
                    "difficulty INTEGER, " +
                    "text TEXT," +
                    "description TEXT" +
                    ");";

    private static final String CREATE_TABLE_ANSWERS =
            "CREATE TABLE answers (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "questionId INTEGER, " +
                    "text TEXT," +
                    "correct INTEGER" +
                    ");";

    /**
     * Keyed by categoryId, so there is at most one score row per category. Date and time are kept
     * as text.
     */
    private static final String CREATE_TABLE_SCORES =
            "CREATE TABLE scores (" +
                    "categoryId INTEGER PRIMARY KEY, " +
                    "questionsAnswered INTEGER," +
                    "correctAnswers INTEGER," +
                    "date TEXT," +
                    "time TEXT" +
                    ");";

    /**
     * Runs only when the database file does not yet exist. The tables are created before the
     * imports because the inserts need them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(Constants.APP_LOG_NAME, "Creating database tables.");
        db.execSQL(CREATE_TABLE_USER_PREFS);
        db.execSQL(CREATE_TABLE_CATEGORIES);
        db.execSQL(CREATE_TABLE_QUESTIONS);
        db.execSQL(CREATE_TABLE_ANSWERS);
        db.execSQL(CREATE_TABLE_SCORES);
        Log.d(Constants.APP_LOG_NAME, "Populating database tables");
        importCategoriesData(db);
        importQuestionsData(db);
    }

    /**
     * Drops all five tables, so saved scores and the sound preference are lost before onCreate
     * reseeds them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : new String[]{UserPrefsData.TABLE_NAME, "categories", "questions", "answers", "scores"}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    /**
     * Column 0 of each row becomes _id and column 1 becomes name. A row with fewer than two fields
     * throws ArrayIndexOutOfBoundsException.
     */
    private void importCategoriesData(SQLiteDatabase db) {
        List<String[]> records = readDataFromFileResource(Constants.QUIZ_APP_CATEGORY_CSV_ID);
        for (int i = 0; i < records.size(); i++) {
            String[] recordData = records.get(i);
            ContentValues values = new ContentValues();
            values.put("_id", recordData[0]);
            values.put("name", recordData[1]);
            db.insert("categories", null, values);
        }
    }

    /**
     * Expected row layout is difficulty, question text, correct answer, three wrong answers,
     * categoryId. For example, the row 2,Pick one,a,b,c,d,5 gives a difficulty-2 question in
     * category 5 with a correct and b, c, d wrong. A 6-field row is logged and skipped.
     */
    private void importQuestionsData(SQLiteDatabase db) {
        List<String[]> records = readDataFromFileResource(Constants.QUIZ_APP_QUESTIONS_CSV_ID);
        for (int i = 0; i < records.size(); i++) {
            String[] recordData = records.get(i);
            if (recordData.length < 7) {
                Log.e(Constants.APP_LOG_NAME, "Question record too "
                        + "short at index " + i +
                        " while importing resource ID " + R.raw.questions_data);
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("categoryId", recordData[6]);
            values.put("difficulty", recordData[0]);
            values.put("text", recordData[1]);
            // Always stored empty, since the CSV has no column for it.
            values.put("description", "");
            // The returned row id links the four answers to this question.
            long questionId = db.insert("questions", "_id", values);
            importAnswerData(db, questionId, recordData[2], true);
            importAnswerData(db, questionId, recordData[3], false);
            importAnswerData(db, questionId, recordData[4], false);
            importAnswerData(db, questionId, recordData[5], false);
        }
    }

    /**
     * The boolean goes through ContentValues and is stored by SQLite as integer 1 or 0.
     */
    private void importAnswerData(SQLiteDatabase db, long questionId, String answerText, boolean correct) {
        ContentValues values = new ContentValues();
        values.put("questionId", questionId);
        values.put("text", answerText);
        values.put("correct", correct);
        db.insert("answers", "_id", values);
    }

    /**
     * Reads every row at once with CSVReader.readAll; on IOException it logs the error and returns
     * null.
     */
    private List<String[]> readDataFromFileResource(int resourceID) {
        List<String[]> records = null;
        try {
            CSVReader reader = new CSVReader(new InputStreamReader(mContext.getResources().openRawResource(resourceID)));
            records = reader.readAll();
            reader.close();
        } catch (IOException e) {
            Log.e(Constants.APP_LOG_NAME, "Failed to read data from file: " + e.getMessage());
            e.printStackTrace();
        }
        return records;
    }
}
