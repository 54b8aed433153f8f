package com.bratetix.gp.dao;

import android.content.Context;
import android.database.Cursor;

import com.bratetix.gp.models.Answer;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnswerData extends DBhelper {

    public AnswerData(Context context) {
        super(context);
    }

    /**
     * The question's answers keyed by answer id.
     */
    public Map<Integer, Answer> getAnswersByQuestionId(int questionId) {
        Map<Integer, Answer> answers = new LinkedHashMap<Integer, Answer>();
        Cursor cursor = getReadableDatabase().query("answers", new String[]{"_id", "text", "correct"},
                "questionId=?", new String[]{String.valueOf(questionId)}, null, null, "_id");
        while (cursor.moveToNext()) {
            answers.put(cursor.getInt(0), new Answer(cursor.getInt(0), cursor.getString(1), cursor.getInt(2) == 1));
        }
        cursor.close();
        return answers;
    }
}
