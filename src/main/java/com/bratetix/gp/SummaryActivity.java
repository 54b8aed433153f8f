package com.bratetix.gp;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetix.gp.adapters.ScoreListAdapter;
import com.bratetix.gp.base.BaseAdsActivity;
import com.bratetix.gp.dao.ScoreData;
import com.maxlogx.grammarpractice.R;

/**
 * Saves the score of QuestionActivity's round, shows its counts and lists every saved score.
 */
public class SummaryActivity extends BaseAdsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary_activity);
        int questionsAnswered = getIntent().getIntExtra("questionsAnswered", 0);
        int correctAnswers = getIntent().getIntExtra("correctAnswers", 0);
        ScoreData scoreData = new ScoreData(this);
        if (savedInstanceState == null) {
            scoreData.saveScore(getIntent().getIntExtra("categoryId", 0), questionsAnswered, correctAnswers);
        }
        ((TextView) findViewById(R.id.summaryText)).setText(getString(R.string.summary_result, correctAnswers, questionsAnswered));
        ((ListView) findViewById(R.id.scoreList)).setAdapter(new ScoreListAdapter(this, scoreData.getScores()));
        scoreData.close();
    }
}
