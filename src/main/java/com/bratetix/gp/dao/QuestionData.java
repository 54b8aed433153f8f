package com.bratetix.gp.dao;

import android.content.Context;
import android.database.Cursor;

import com.bratetix.gp.models.Question;

import java.util.LinkedHashMap;
import java.util.Map;

public class QuestionData extends DBhelper {

    public QuestionData(Context context) {
        super(context);
    }

    /**
     * The category's questions keyed by question id. Synchronized like close(), so a screen that
     * closes this store while the questions load waits for the query.
     */
    public synchronized Map<Integer, Question> getQuestionsByCategoryId(int categoryId) {
        Map<Integer, Question> questions = new LinkedHashMap<Integer, Question>();
        Cursor cursor = getReadableDatabase().query("questions", new String[]{"_id", "text", "description"},
                "categoryId=?", new String[]{String.valueOf(categoryId)}, null, null, "_id");
        while (cursor.moveToNext()) {
            questions.put(cursor.getInt(0), new Question(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return questions;
    }
}
