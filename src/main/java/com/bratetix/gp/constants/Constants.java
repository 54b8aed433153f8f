package com.bratetix.gp.constants;

import com.maxlogx.grammarpractice.R;

/**
 * Common app settings.
 */
public class Constants {
    /** ID of the CSV file to be used for importing categories data **/
    public static final int QUIZ_APP_CATEGORY_CSV_ID = R.raw.categories_data;
    /** ID of the CSV file to be used for importing questions data **/
    public static final int QUIZ_APP_QUESTIONS_CSV_ID = R.raw.questions_data;
    /** Max number of questions that belongs to one round of quiz. **/
    public static final int MAX_QUESTIONS_PER_ROUND = 10 ;

    public static final String DEVELOPER_URL ="http://appmaker.example/";

    public static final String APP_PAGE_URL = "" ;

    public static final String APP_LOG_NAME = "Grammar Practice" ;
}
