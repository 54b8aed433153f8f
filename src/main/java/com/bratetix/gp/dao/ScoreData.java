package com.bratetix.gp.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bratetix.gp.models.Score;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class ScoreData extends DBhelper {

    public ScoreData(Context context) {
        super(context);
    }

    /**
     * Saves a category's result with the date and time; it replaces that category's last one.
     */
    public void saveScore(int categoryId, int questionsAnswered, int correctAnswers) {
        Date now = new Date();
        ContentValues values = new ContentValues();
        values.put("categoryId", categoryId);
        values.put("questionsAnswered", questionsAnswered);
        values.put("correctAnswers", correctAnswers);
        values.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
        values.put("time", new SimpleDateFormat("HH:mm:ss", Locale.US).format(now));
        getWritableDatabase().replace("scores", null, values);
    }

    /**
     * Every saved score with its category's name, keyed by category id.
     */
    public Map<Integer, Score> getScores() {
        Map<Integer, Score> scores = new LinkedHashMap<Integer, Score>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT s.categoryId, c.name, s.questionsAnswered, s.correctAnswers "
                + "FROM scores s LEFT JOIN categories c ON c._id = s.categoryId ORDER BY s.categoryId", null);
        while (cursor.moveToNext()) {
            scores.put(cursor.getInt(0), new Score(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
        }
        cursor.close();
        return scores;
    }
}
