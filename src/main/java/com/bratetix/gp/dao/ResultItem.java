package com.bratetix.gp.dao;

import java.io.Serializable;

/**
 * POJO class representing question and answer selected by the user.
 * It's used as an item in result screen's list.
 */
public class ResultItem implements Serializable {
    public int questionId;
    public String questionText;
    public String answerText;
    public boolean isCorrect;
}
