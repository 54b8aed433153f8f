package com.bratetix.gp.models;

/**
 * The saved result of a category's last round, with the category's name.
 */
public class Score {
    private final int categoryId;
    private final String categoryName;
    private final int questionsAnswered;
    private final int correctAnswers;

    public Score(int categoryId, String categoryName, int questionsAnswered, int correctAnswers) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.questionsAnswered = questionsAnswered;
        this.correctAnswers = correctAnswers;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getQuestionsAnswered() {
        return questionsAnswered;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }
}
