/*
 * Runs one quiz round for a single category. It loads the category's questions on a background
 * task, shuffles and caps them, then shows them one at a time with shuffled answer buttons. A tap
 * disables the buttons, colours the result and records a ResultItem. It then shows the description
 * and, after a pause, shows the next question or replaces this fragment with a summary. The task
 * must fill the question map, shuffled ID list and total before displayNextQuestion runs, and
 * onDestroy removes pending steps, cancels the task and closes the data objects.
 */
package com.bratetix.gp.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bratetix.gp.QuizHomeActivity;
import com.bratetix.gp.base.BaseAdsFragment;
import com.bratetix.gp.constants.Constants;
import com.bratetix.gp.dao.AnswerData;
import com.bratetix.gp.dao.QuestionData;
import com.bratetix.gp.dao.ResultItem;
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

/**
 * Main quiz view.
 */
public class QuestionsFragment extends BaseAdsFragment {

    /**
     * Key under which newInstance stores, and getCategoryId reads, the category ID in the fragment
     * arguments.
     */
    public static final String CATEGORY_ID = "categoryId";
    /**
     * Created in initViews, read by the background task and displayQuestion, and closed in
     * onDestroy.
     */
    QuestionData mQuestionData;

    AnswerData mAnswerData;

    PrepareQuestionsTask mPrepareQuestionsTask;

    /**
     * One ResultItem per answered question, in answer order; cleared when loading finishes and
     * handed whole to SummaryFragment.
     */
    ArrayList<ResultItem> resultItems = new ArrayList<>();

    /**
     * Created afresh for each displayed question and filled in when an answer is tapped; it joins
     * resultItems only after a tap.
     */
    ResultItem resultItem;

    /**
     * List of IDs, in random order, of the questions we're displaying.
     */
    private List<Integer> mQuestionIndexList;

    /**
     * A 0-based index of the next question to display. Corresponds to a row in mQuestionIndexList.
     */
    private int mNextQuestionIndex = 0;

    /**
     * Total questions in this quiz.
     */
    private int mTotalQuestions = 0;

    private LinearLayout mAnswersFrame;

    /**
     * Shared by every answer button: full width, wrapped height, margins of 30, 20, 30 and 0
     * pixels for left, top, right and bottom.
     */
    private LinearLayout.LayoutParams mAnswerButtonLayout;

    /**
     * Created lazily by showProgressDialog.
     */
    ProgressDialog mProgressDialog;

    private TextView mQuestionText;

    private TextView mViewHeader;

    /**
     * Map of the answers for the currently displayed question. Keys are the
     * answer IDs, values are Answer objects.
     */
    private Map<Integer, Answer> mAnswers;

    /**
     * Collection of RobotoTextViews that are used as answer buttons for the currently
     * displayed question.
     */
    private List<RobotoTextView> answerButtons;

    /**
     * An instance of the current question.
     */
    private Question mCurrentQuestion;

    /**
     * Map of the current questions for this category. Keys are the question IDs,
     * values are Question objects.
     */
    private Map<Integer, Question> mQuestions;

    /**
     * The number of questions the user has answered so far.
     */
    private int mQuestionsAnswered = 0;

    /**
     * The number of questions the user answered correctly so far.
     */
    private int mCorrectAnswers = 0;

    /**
     * The ID of the category we're doing questions for.
     */
    private int mCategoryId;

    /**
     * Scroll view containing the question text and answer buttons.
     */
    private ScrollView mQuestionScrollView;

    /**
     * Element that displays a description of why the question's answer
     * is correct.
     */
    private TextView mQuestionDescriptionText;

    /**
     * Root view kept so the correct answer's button can be looked up by its view ID, which is the
     * answer ID.
     */
    private View mParent;

    Typeface robotoSlabLight;

    /**
     * Both delayed steps are posted through this handler so onDestroy can remove them.
     */
    Handler mHandler = new Handler();

    /**
     * Set in onCreate by casting the host, so the host must be a QuizHomeActivity or the cast
     * throws.
     */
    QuizHomeActivity mActivity;

    /**
     * Fired on a delay after the user selects an answer for a question.
     */
    Runnable mNextRunnable = new Runnable() {
        public void run() {
            // Skips advancing when the fragment is no longer attached to an activity.
            Activity activity = getActivity();
            if (activity != null) {
                nextQuestionButtonClickHandler(null);
            }
        }
    };

    /**
     * Fired on a delay after the user selects the last answer for a category.
     */
    Runnable mFinishedRunnable = new Runnable() {
        public void run() {
            // Opens the summary once the last answer's pause ends.
            completeButtonClickHandler(null);
        }
    };

    public static QuestionsFragment newInstance(int categoryId) {
        // For example, newInstance(5) stores 5 under CATEGORY_ID, and onCreate reads it back into
        // mCategoryId.
        QuestionsFragment myFragment = new QuestionsFragment();

        Bundle args = new Bundle();
        args.putInt(CATEGORY_ID, categoryId);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.question, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (QuizHomeActivity) getActivity();

        mActivity.showBackButton();

        // Loaded once per fragment and reused for every answer button.
        robotoSlabLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoSlab-Light.ttf");
        mCategoryId = getCategoryId();
    }

    public int getCategoryId() {
        // Falls back to category 0 when the argument is absent.
        return getArguments().getInt(CATEGORY_ID, 0);
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mParent = view;
        // Views must be bound before the task starts, because its onPostExecute displays the first
        // question into them.
        initViews(view);
    }

    public void initViews(View view) {
        Log.i(Constants.APP_LOG_NAME, "Getting question for category ID " + mCategoryId);

        mAnswerButtonLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mAnswerButtonLayout.setMargins(30, 20, 30, 0);

        mViewHeader = (TextView) view.findViewById(R.id.viewHeader);
        mQuestionScrollView = (ScrollView) view.findViewById(R.id.questionScrollView);
        mQuestionText = (TextView) view.findViewById(R.id.questionText);
        mAnswersFrame = (LinearLayout) view.findViewById(R.id.answersFrame);
        mQuestionDescriptionText = (TextView) view.findViewById(R.id.questionDescriptionText);

        // The data objects must exist before execute, since doInBackground uses mQuestionData.
        mQuestionData = new QuestionData(getActivity());
        mAnswerData = new AnswerData(getActivity());
        mPrepareQuestionsTask = new PrepareQuestionsTask();
        // doInBackground runs off the main thread; onPostExecute then runs on it.
        mPrepareQuestionsTask.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A round left during the pause or while loading goes no further.
        mHandler.removeCallbacks(mNextRunnable);
        mHandler.removeCallbacks(mFinishedRunnable);
        // cancel(false) lets a running query finish but stops onPostExecute from running, so no
        // question is shown after destruction.
        if (mPrepareQuestionsTask != null)
            mPrepareQuestionsTask.cancel(false);

        // The data objects are closed here, when the fragment is destroyed. After this they must
        // not be used; a running question query finishes first (see QuestionData).
        if (mQuestionData != null)
            mQuestionData.close();

        if (mAnswerData != null)
            mAnswerData.close();
    }


    /**
     * Inner class, so it writes the fragment's fields directly; its String parameters are not
     * read.
     */
    class PrepareQuestionsTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Runs on the background thread; the map is read later on the main thread by
            // getNextQuestion.
            mQuestions = mQuestionData.getQuestionsByCategoryId(mCategoryId);

            mQuestionIndexList = new ArrayList<Integer>();

            for (int questionId : mQuestions.keySet())
                mQuestionIndexList.add(questionId);
            // Shuffling gives each round a new question order.
            Collections.shuffle(mQuestionIndexList);

            // Just do a random 10 out of however many questions we have.
            if (mQuestionIndexList.size() > Constants.MAX_QUESTIONS_PER_ROUND)
                mQuestionIndexList = mQuestionIndexList.subList(0, Constants.MAX_QUESTIONS_PER_ROUND);
            // For example, with 25 questions and a cap of 10, the first 10 shuffled IDs remain and
            // the total is 10; with 4 questions, all 4 remain.
            mTotalQuestions = mQuestionIndexList.size();

            Log.i(Constants.APP_LOG_NAME, "Total questions: " + mTotalQuestions);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Clears results before the first question, so the round starts with an empty list.
            resultItems.clear();
            // With zero questions nothing is displayed and only an error is logged.
            if (mTotalQuestions > 0)
                displayNextQuestion();
            else
                Log.e(Constants.APP_LOG_NAME, "No questions found for category ID " + mCategoryId);
        }
    }

    public void displayNextQuestion() {
        // Resets scrolling so a long previous question does not leave the new one scrolled down.
        mQuestionScrollView.scrollTo(0, 0);

        mCurrentQuestion = getNextQuestion();
        // getNextQuestion has already incremented the index, so it now equals the 1-based number
        // of the shown question, e.g. question 1 of 10 first.
        String headerText = getString(R.string.question)+" "  + mNextQuestionIndex + " " + getString(R.string.of) +" " + mTotalQuestions;
        mViewHeader.setText(headerText);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        // The action bar title repeats the header text.
        actionBar.setTitle(headerText);

        displayQuestion(mCurrentQuestion);

        // The description stays hidden until an answer is tapped.
        mQuestionDescriptionText.setVisibility(View.GONE);
    }

    public static final int MILLISEC_IN_SEC = 1000;
    /**
     * Built from MILLISEC_IN_SEC, these are 3000, 2000 and 1000 milliseconds.
     */
    public static final int DEFAULT_MINIMUM_FOR_BEEPING = (3 * MILLISEC_IN_SEC);
    public static final int DEFAULT_BEEP_TIME_BEFORE_END = (2 * MILLISEC_IN_SEC);
    public static final int DEFAULT_BEEP_TIME_DELTA = (1 * MILLISEC_IN_SEC);

    /**
     * Waits 1500 ms so the coloured answers and description stay visible; isFinished chooses the
     * summary step over the next-question step.
     */
    private void delayExecute(boolean isFinished) {
        if (isFinished) {
            mHandler.postDelayed(mFinishedRunnable, 1500);
        } else {
            mHandler.postDelayed(mNextRunnable, 1500);
        }
    }

    /**
     * Gets the next question we should display from the list
     * and increments the list index.
     */
    private Question getNextQuestion() {
        // Callers reach this only while the index is below the list size: at load when the total
        // is above zero, or after the check in answerButtonClickHandler.
        int nextQuestionId = mQuestionIndexList.get(mNextQuestionIndex);
        Log.i(Constants.APP_LOG_NAME, "Got next question ID " + nextQuestionId);
        Question question = mQuestions.get(nextQuestionId);

        if (question == null)
            Log.w(Constants.APP_LOG_NAME,"Next question is null.");
        // Advances even for a null question, so the header count stays in step with the list.
        mNextQuestionIndex++;
        return question;
    }

    private void displayQuestion(Question question) {
        if (question != null) {
            // A new object per question keeps each recorded result separate.
            resultItem = new ResultItem();
            mAnswers = mAnswerData.getAnswersByQuestionId(question.getQuestionId());
            List<Integer> answerIndexList = new ArrayList<Integer>();

            for (int answerId : mAnswers.keySet())
                answerIndexList.add(answerId);
            // Shuffles answer order independently of the question order.
            Collections.shuffle(answerIndexList);

            // Removes the previous question's buttons before adding new ones.
            mAnswersFrame.removeAllViews();
            mQuestionText.setText(question.getText());
            resultItem.questionText = question.getText();
            if (mAnswers != null) {
                // Replaced per question, so disableAnswerButtons only affects the current buttons.
                answerButtons = new ArrayList<RobotoTextView>();

                for (int answerId : answerIndexList) {
                    Log.i(Constants.APP_LOG_NAME, "Adding answer ID " + answerId);
                    Answer answer = mAnswers.get(answerId);

                    RobotoTextView answerButton = new RobotoTextView(getActivity());
                    answerButton.setTypeface(robotoSlabLight);
                    answerButton.setTransformationMethod(null);

                    // Using the answer ID as the view ID lets the click handler map v.getId() back
                    // into mAnswers and find the correct button.
                    answerButton.setId(answer.getAnswerId());
                    answerButton.setText(answer.getText());
                    // 48 dp converted to pixels and rounded, e.g. 96 px on a screen with density
                    // 2.0.
                    answerButton.setMinHeight(Math.round(TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 48, getActivity().getResources().getDisplayMetrics())));
                    // The single-argument setTextSize uses sp units.
                    answerButton.setTextSize(18);
                    answerButton.setBackgroundResource(R.drawable.standard_button);
                    answerButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Disabling first stops a second tap from recording another answer for
                            // the same question.
                            disableAnswerButtons();
                            answerButtonClickHandler(v);
                        }
                    });

                    answerButtons.add(answerButton);
                    mAnswersFrame.addView(answerButton, mAnswerButtonLayout);
                }
            }
        } else
            mQuestionText.setText("Null question.");
    }


   public void answerButtonClickHandler(View v) {

        // Get answer data.
        Answer answer = mAnswers.get(v.getId());

        // If the tapped ID is not in mAnswers, nothing is recorded or counted and no delayed step
        // is posted.
        if (answer != null) {
            mQuestionsAnswered++;

            RobotoTextView answerButton = (RobotoTextView) v;
            answerButton.setTextColor(getResources().getColor(R.color.white));
            // Highlight the correct answer button.
            if (!answer.isCorrect()) {
                // On a wrong answer, the answer text is recorded inside the loop, so only when a
                // correct answer exists. The correct button turns green and the tapped one red.
                resultItem.isCorrect=false;
                for (Map.Entry<Integer, Answer> entry : mAnswers.entrySet()) {
                    Answer value = entry.getValue();

                    if(value.isCorrect()) {
                        // Finds the correct button through the root view by its answer-ID view ID;
                        // the loop breaks at the first correct answer.
                        RobotoTextView correctAnswerButton = (RobotoTextView) mParent.findViewById(value.getAnswerId());
                        resultItem.answerText= answer.getText();
                        correctAnswerButton.setTextColor(getResources().getColor(R.color.white));
                        correctAnswerButton.setBackgroundResource(R.drawable.card_green_corner);
                        break;
                    }
                }

                v.setBackgroundResource(R.drawable.card_red_corner);
                Sound.playButtonClickFailure();
            } else {
                // On a correct answer, the tapped button turns green and the correct count rises.
                resultItem.isCorrect=true;
                resultItem.answerText = answer.getText();
                mCorrectAnswers++;
                v.setBackgroundResource(R.drawable.card_green_corner);
                Sound.playButtonClickSuccess();
            }

            // Added only after its fields are set for this question.
            resultItems.add(resultItem);

            // Display the question's description.
            mQuestionDescriptionText.setText(mCurrentQuestion.getDescription());
            mQuestionDescriptionText.setVisibility(View.VISIBLE);

            // For example, with 10 questions, after the tenth is shown the index is 10, equal to
            // the size, so the summary step is posted.
            if (mNextQuestionIndex < mQuestionIndexList.size()) {
                delayExecute(false);
              }
              else{
                  delayExecute(true);
              }
        }
    }

    public void nextQuestionButtonClickHandler(View v) {
        // Shows the next question, then plays the click sound; this is called by mNextRunnable
        // with a null view.
        displayNextQuestion();
        Sound.playButtonClick();
    }

    public void completeButtonClickHandler(View v) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The summary receives the category, the answered and correct counts, and the full results
        // list.
        SummaryFragment summaryFragment = SummaryFragment.newInstance(mCategoryId, mQuestionsAnswered, mCorrectAnswers,resultItems);
        // The summary also follows when the pause ends after the app was left.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, summaryFragment).commitAllowingStateLoss();
    }

    private void disableAnswerButtons() {
        for (int i = 0; i < answerButtons.size(); i++) {
            TextView answerButton = answerButtons.get(i);
            answerButton.setEnabled(false);
        }
    }
    private void createProgressDialog() {
        // Translucent theme with a circular, rounded, indeterminate spinner in the gplus_colors
        // palette.
        mProgressDialog = new ProgressDialog(getActivity(), android.R.style.Theme_Translucent);

        mProgressDialog.setIndeterminateDrawable(
                new CircularProgressDrawable.Builder(getActivity())
                        .colors(getResources().getIntArray(R.array.gplus_colors))
                        .sweepSpeed(1f)
                        .strokeWidth(8f)
                        .style(CircularProgressDrawable.Style.ROUNDED)
                        .build()
        );
    }

    /**
     * Creates the dialog on first use, then shows it on the UI thread, so this can be called from
     * a background thread.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            createProgressDialog();
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.show();
            }
        });
    }

    /**
     * Dismisses on the UI thread; the dialog must already have been created by showProgressDialog.
     */
    private void dissmissProgressDialog() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
            }
        });
    }
    /**
     * Returns to the category list and switches the activity back to its home button.
     */
    public void onBackPressed() {

        final Activity activity = getActivity();
        if(activity != null ) {

            mActivity.showHomeButton();
            CategoryListFragment categoryListFragment = new CategoryListFragment();
            // Uses a plain commit, unlike the summary transition.
            mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.container, categoryListFragment).commit();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Only the home/up item is handled; it acts like back.
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // Returns true for every item, so every selection counts as handled here.
        return true;
    }

}
