package com.bratetix.gp.models;

/**
 * One row of the questions table.
 */
public class Question {
    private final int questionId;
    private final String text;
    private final String description;

    public Question(int questionId, String text, String description) {
        this.questionId = questionId;
        this.text = text;
        this.description = description;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }
}
