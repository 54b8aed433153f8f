package com.bratetix.gp.models;

/**
 * One row of the answers table.
 */
public class Answer {
    private final int answerId;
    private final String text;
    private final boolean correct;

    public Answer(int answerId, String text, boolean correct) {
        this.answerId = answerId;
        this.text = text;
        this.correct = correct;
    }

    public int getAnswerId() {
        return answerId;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return correct;
    }
}
