package com.bratetix.gp.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetix.analytics.Tracking;
import com.bratetix.gp.BaseActivity;
import com.bratetix.gp.QuizApp;
import com.bratetix.gp.base.BaseAdsFragment;
import com.bratetix.gp.dao.ResultItem;
import com.bratetix.gp.dao.ScoreData;
import com.maxlogx.grammarpractice.R;

import java.util.ArrayList;

/**
 * The result of a round: how many answers were right, and each question with the chosen answer.
 */
public class SummaryFragment extends BaseAdsFragment {

    public static final String CATEGORY_ID = "categoryId";
    public static final String QUESTIONS_ANSWERED = "questionsAnswered";
    public static final String CORRECT_ANSWERS = "correctAnswers";
    public static final String RESULT_ITEMS = "resultItems";

    public static SummaryFragment newInstance(int categoryId, int questionsAnswered, int correctAnswers, ArrayList<ResultItem> resultItems) {
        SummaryFragment summaryFragment = new SummaryFragment();
        Bundle args = new Bundle();
        args.putInt(CATEGORY_ID, categoryId);
        args.putInt(QUESTIONS_ANSWERED, questionsAnswered);
        args.putInt(CORRECT_ANSWERS, correctAnswers);
        args.putSerializable(RESULT_ITEMS, resultItems);
        summaryFragment.setArguments(args);
        return summaryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ScoreData scoreData = new ScoreData(getActivity());
            scoreData.saveScore(getArguments().getInt(CATEGORY_ID), getArguments().getInt(QUESTIONS_ANSWERED),
                    getArguments().getInt(CORRECT_ANSWERS));
            scoreData.close();
            ((QuizApp) getActivity().getApplication()).examFinished();
            showInterestitialAdIfDue();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.summary, container, false);
        ((TextView) view.findViewById(R.id.summaryText)).setText(getString(R.string.summary_result,
                getArguments().getInt(CORRECT_ANSWERS), getArguments().getInt(QUESTIONS_ANSWERED)));
        LinearLayout resultList = (LinearLayout) view.findViewById(R.id.resultList);
        for (ResultItem resultItem : (ArrayList<ResultItem>) getArguments().getSerializable(RESULT_ITEMS)) {
            View row = inflater.inflate(R.layout.result_item, resultList, false);
            row.setBackgroundResource(resultItem.isCorrect ? R.drawable.card_green_corner : R.drawable.card_red_corner);
            ((TextView) row.findViewById(R.id.resultQuestion)).setText(resultItem.questionText);
            ((TextView) row.findViewById(R.id.resultAnswer)).setText(resultItem.answerText);
            resultList.addView(row);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).getTracking().LogEventScreen(Tracking.Screen.SUMMARY);
    }
}
