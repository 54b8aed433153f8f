/*
 * Runs one quiz round for the category given in the categoryId extra. onCreate binds the views and
 * starts PrepareQuestionsTask, which loads the category's questions off the UI thread, shuffles
 * their IDs and keeps at most Constants.MAX_QUESTIONS_PER_ROUND; its onPostExecute then shows the
 * first question. Each question's answers are shuffled into buttons. A tap disables them, colours
 * the choice, updates the counters and, two seconds later through mHandler, shows the next
 * question or opens SummaryActivity with the counts. onDestroy removes pending callbacks, cancels
 * the task and closes both data sources.
 */
package com.bratetix.gp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bratetix.gp.base.BaseAdsActivity;
import com.bratetix.gp.constants.Constants;
import com.bratetix.gp.dao.AnswerData;
import com.bratetix.gp.dao.QuestionData;
import com.bratetix.gp.models.Answer;
import com.bratetix.gp.models.Question;
import com.bratetix.gp.utils.Sound;
import com.bratetix.utils.RobotoTextView;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;
import com.maxlogx.grammarpractice.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class QuestionActivity extends BaseAdsActivity {

    public static final int DEFAULT_BEEP_TIME_BEFORE_END = 2000;
    public static final int DEFAULT_BEEP_TIME_DELTA = 1000;
    public static final int DEFAULT_MINIMUM_FOR_BEEPING = 3000;
    public static final int MILLISEC_IN_SEC = 1000;
    Typeface robotoSlabLight;
    QuestionData mQuestionData;
    AnswerData mAnswerData;
    ProgressDialog mProgressDialog;
    PrepareQuestionsTask mPrepareQuestionsTask;
    private Question mCurrentQuestion;
    private TextView mViewHeader;
    private TextView mQuestionText;
    private TextView mQuestionDescriptionText;
    private LinearLayout mAnswersFrame;
    private ScrollView mQuestionScrollView;
    private LinearLayout.LayoutParams mAnswerButtonLayout;
    /**
     * Shuffled question IDs for this round. mNextQuestionIndex points at the next one to show, so
     * once a question is on screen it equals that question's 1-based number.
     */
    private List<Integer> mQuestionIndexList;
    /**
     * Answers of the current question, keyed by answer ID, which is also each button's view ID.
     */
    private Map<Integer, Answer> mAnswers;
    private Map<Integer, Question> mQuestions;
    private int mCategoryId;
    private int mNextQuestionIndex = 0;
    private List<RobotoTextView> answerButtons;
    /**
     * mTotalQuestions is set by the background task. The other two counters grow in
     * answerButtonClickHandler and are passed to SummaryActivity.
     */
    private int mTotalQuestions = 0;
    private int mQuestionsAnswered = 0;
    private int mCorrectAnswers = 0;
    Handler mHandler = new Handler();
    /**
     * Posted two seconds after an answer; passing null works because both click handlers ignore
     * their View.
     */
    Runnable mNextRunnable = new Runnable() {
        @Override
        public void run() {
            nextQuestionButtonClickHandler(null);
        }
    };

    Runnable mFinishedRunnable = new Runnable() {
        @Override
        public void run() {
            completeButtonClickHandler(null);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        robotoSlabLight = Typeface.createFromAsset(getAssets(), "fonts/RobotoSlab-Light.ttf");
        // Falls back to 0 when the extra is absent.
        mCategoryId = getIntent().getIntExtra("categoryId", 0);

        Log.i(Constants.APP_LOG_NAME, "Getting question for category ID " + mCategoryId);

        mAnswerButtonLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 30 on each side and 20 above each answer button.
        mAnswerButtonLayout.setMargins(30, 20, 30, 0);

        mViewHeader = (TextView) findViewById(R.id.viewHeader);
        mQuestionScrollView = (ScrollView) findViewById(R.id.questionScrollView);
        mQuestionText = (TextView) findViewById(R.id.questionText);
        mAnswersFrame = (LinearLayout) findViewById(R.id.answersFrame);
        mQuestionDescriptionText = (TextView) findViewById(R.id.questionDescriptionText);

        mQuestionData = new QuestionData(this);
        mAnswerData = new AnswerData(this);

        mPrepareQuestionsTask = new PrepareQuestionsTask();
        mPrepareQuestionsTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A round left during the pause or while loading goes no further.
        mHandler.removeCallbacks(mNextRunnable);
        mHandler.removeCallbacks(mFinishedRunnable);
        if (mPrepareQuestionsTask != null) {
            // cancel(false) lets a running doInBackground finish, but onPostExecute is then
            // skipped, so no question is shown on a destroyed screen.
            mPrepareQuestionsTask.cancel(false);
        }
        if (mQuestionData != null) {
            mQuestionData.close();
        }
        if (mAnswerData != null) {
            mAnswerData.close();
        }
    }


    public void displayNextQuestion() {
        mQuestionScrollView.scrollTo(0, 0);

        mCurrentQuestion = getNextQuestion();
        // This is read after getNextQuestion has advanced the index. With 10 questions, the first
        // header therefore shows 1 and 10, and the last shows 10 and 10.
        String headerText = getString(R.string.question) + " "
                + mNextQuestionIndex + " " + getString(R.string.of) + " " + mTotalQuestions;
        mViewHeader.setText(headerText);

        ActionBar ab = getSupportActionBar();
        ab.setTitle(headerText);
        displayQuestion(mCurrentQuestion);
        // Hides the previous question's explanation until the new question is answered.
        mQuestionDescriptionText.setVisibility(View.GONE);
    }

    private void delayExecute(boolean isfinished) {
        if (isfinished) {
            mHandler.postDelayed(mFinishedRunnable, 2000);
        } else {
            mHandler.postDelayed(mNextRunnable, 2000);
        }
    }

    private Question getNextQuestion() {
        // Indexing past the end would throw. answerButtonClickHandler prevents that by scheduling
        // the summary once the index reaches the list size.
        int nextQuestionId = mQuestionIndexList.get(mNextQuestionIndex);
        Log.i(Constants.APP_LOG_NAME, "Got next question ID " + nextQuestionId);

        Question question = mQuestions.get(nextQuestionId);
        // A missing question is only logged; displayQuestion then shows fixed text instead of
        // answers.
        if (question == null) {
            Log.w(Constants.APP_LOG_NAME, "Next question is null.");
        }
        ++mNextQuestionIndex;
        return question;
    }

    private void displayQuestion(Question question) {
        if (question != null) {
            mAnswers = mAnswerData.getAnswersByQuestionId(question.getQuestionId());
            List<Integer> answerIndexList = new ArrayList<Integer>();
            for (int answerId : mAnswers.keySet()) {
                answerIndexList.add(answerId);
            }
            // Shuffling the ID list gives a new answer order each time a question is displayed.
            Collections.shuffle(answerIndexList);
            mAnswersFrame.removeAllViews();

            mQuestionText.setText(question.getText());

            if (mAnswers != null) {
                answerButtons = new ArrayList<RobotoTextView>();
                for (int answerId : answerIndexList) {
                    Log.i(Constants.APP_LOG_NAME, "Adding answer ID " + answerId);

                    Answer answer = mAnswers.get(answerId);
                    RobotoTextView answerButton = new RobotoTextView(this);
                    answerButton.setTypeface(robotoSlabLight);

                    // The answer ID doubles as the view ID, so answerButtonClickHandler and
                    // findViewById can map a button back to its Answer.
                    answerButton.setId(answer.getAnswerId());
                    answerButton.setText(answer.getText());
                    answerButton.setBackgroundResource(R.drawable.standard_button);

                    // add the listener
                    answerButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Disabling every button first allows one answer per question, so the
                            // counters and the delayed advance fire only once.
                            disableAnswerButtons();
                            answerButtonClickHandler(v);
                        }
                    });

                    answerButtons.add(answerButton);
                    mAnswersFrame.addView(answerButton, mAnswerButtonLayout);
                }
            }
        } else {
            mQuestionText.setText("Null question.");
        }
    }

    public void answerButtonClickHandler(View v) {
        // An ID that is not in the current answers map does nothing and is not counted.
        Answer answer = mAnswers.get(v.getId());
        if (answer != null) {
            ++mQuestionsAnswered;
            ((RobotoTextView) v).setTextColor(getResources().getColor(R.color.white));
            // On a wrong pick, the first correct answer found in the map is also turned green so
            // the player sees it.
            if (!answer.isCorrect()) {
                // highlight the correct answer as well
                for (Map.Entry<Integer, Answer> entry : mAnswers.entrySet()) {
                    Answer value = entry.getValue();

                    if (value.isCorrect()) {
                        final RobotoTextView correctAnswerButton = (RobotoTextView) findViewById(value.getAnswerId());
                        correctAnswerButton.setTextColor(getResources().getColor(R.color.white));
                        correctAnswerButton.setBackgroundResource(R.drawable.card_green_corner);
                        break;
                    }
                }
                v.setBackgroundResource(R.drawable.card_red_corner);
                Sound.playButtonClickFailure();
            } else {
                mCorrectAnswers++;
                v.setBackgroundResource(R.drawable.card_green_corner);
                Sound.playButtonClickSuccess();
            }
            mQuestionDescriptionText.setText(mCurrentQuestion.getDescription());
            mQuestionDescriptionText.setVisibility(View.VISIBLE);
            // With 10 questions, after the tenth is shown mNextQuestionIndex is 10, which equals
            // the size, so the summary is scheduled instead of another question.
            if (mNextQuestionIndex < mQuestionIndexList.size()) {
                delayExecute(false);
            } else {
                delayExecute(true);
            }
        }
    }

    public void nextQuestionButtonClickHandler(View v) {
        displayNextQuestion();
        Sound.playButtonClick();
    }

    /**
     * Calls finish so that Back from the summary does not return to the finished round.
     */
    public void completeButtonClickHandler(View v) {
        Intent i = new Intent(this, SummaryActivity.class);
        i.putExtra("categoryId", mCategoryId);
        i.putExtra("questionsAnswered", mQuestionsAnswered);
        i.putExtra("correctAnswers", mCorrectAnswers);
        startActivity(i);
        finish();
    }

    private void disableAnswerButtons() {
        // Works on the buttons built by the latest displayQuestion call.
        for (int i = 0; i < answerButtons.size(); i++) {
            TextView btnAnswer = answerButtons.get(i);
            btnAnswer.setEnabled(false);
        }
    }

    private void createProgressDialog() {
        mProgressDialog = new ProgressDialog(this, android.R.style.Theme_Translucent);

        mProgressDialog.setIndeterminateDrawable(new CircularProgressDrawable.Builder(this)
                .colors(getResources().getIntArray(R.array.gplus_colors))
                .sweepSpeed(1f)
                .strokeWidth(8f)
                .style(CircularProgressDrawable.Style.ROUNDED)
                .build());
    }

    private void showProgressDialog() {
        if (mProgressDialog == null) {
            createProgressDialog();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.show();
            }
        });
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. It expects showProgressDialog
     * to have created the dialog first.
     */
    private void dissmissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home or up acts like Back. Returning true for every item marks all selections as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    class PrepareQuestionsTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Runs off the UI thread and fills activity fields that onPostExecute and the click
            // handlers later read on the UI thread.
            mQuestions = mQuestionData.getQuestionsByCategoryId(mCategoryId);
            mQuestionIndexList = new ArrayList<Integer>();
            for (int questionId : mQuestions.keySet()) {
                mQuestionIndexList.add(questionId);
            }
            Collections.shuffle(mQuestionIndexList);
            //Fetching 10 questions at a time
            if (mQuestionIndexList.size() > Constants.MAX_QUESTIONS_PER_ROUND) {
                // subList keeps the first IDs of the shuffled list, so a round is a random sample
                // of up to MAX_QUESTIONS_PER_ROUND questions.
                mQuestionIndexList = mQuestionIndexList.subList(0, Constants.MAX_QUESTIONS_PER_ROUND);
            }
            mTotalQuestions = mQuestionIndexList.size();
            Log.i(Constants.APP_LOG_NAME, "Total questions: " + mTotalQuestions);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // With no questions nothing is displayed, and the failure shows only in the log.
            if (mTotalQuestions > 0) {
                displayNextQuestion();
            } else {
                Log.e(Constants.APP_LOG_NAME, "No questions found for category ID " + mCategoryId);
            }
        }
    }
}
