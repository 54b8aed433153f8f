/*
 * Plays whole quiz rounds through the UI under Robolectric, both in the fragment flow inside
 * QuizHomeActivity and in the activity flow from QuestionActivity to SummaryActivity. Helpers open
 * a category row, find the right or wrong answer button by looking up the shown question through
 * the DAOs, and advance the main looper's clock past the pause after each answer. Tests check
 * headers, answer colours, sounds and saved scores, and what happens when the user leaves during a
 * question load or during the pause after the last answer. TestSupport's executor runs each load
 * at once, so only its onPostExecute waits on the looper.
 */
package com.bratetix.gp;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetix.gp.dao.AnswerData;
import com.bratetix.gp.dao.QuestionData;
import com.bratetix.gp.dao.ScoreData;
import com.bratetix.gp.dao.UserPrefsData;
import com.bratetix.gp.fragments.CategoryListFragment;
import com.bratetix.gp.fragments.QuestionsFragment;
import com.bratetix.gp.fragments.SummaryFragment;
import com.bratetix.gp.models.Answer;
import com.bratetix.gp.models.Question;
import com.bratetix.gp.models.Score;
import com.bratetix.gp.utils.Sound;
import com.maxlogx.grammarpractice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoundTest extends TestSupport {

    static QuizHomeActivity startHome() {
        return start(QuizHomeActivity.class, null);
    }

    static void openCategory(QuizHomeActivity activity, int position) {
        ListView list = HomeStartTest.categoryList(activity);
        // performItemClick needs a row view, so one is built from the adapter; the idle then runs
        // the queued work, including the fragment swap and the load's onPostExecute.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        shadowOf(getMainLooper()).idle();
    }

    static Fragment shown(QuizHomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown question's answer button that is right (or a wrong one), found through the DAOs. */
    static TextView answerButton(Activity activity, boolean right) {
        String shownQuestion = text(activity, R.id.questionText);
        QuestionData questionData = new QuestionData(activity);
        AnswerData answerData = new AnswerData(activity);
        // Stays -1 when no question in categories 1 to 3 has the shown text; findViewById(-1) then
        // gives null and the caller's click fails. The answer buttons' view ids must equal their
        // answer ids for the lookup to work.
        int answerId = -1;
        for (int categoryId = 1; categoryId <= 3; categoryId++) {
            for (Question question : questionData.getQuestionsByCategoryId(categoryId).values()) {
                if (question.getText().equals(shownQuestion)) {
                    for (Answer answer : answerData.getAnswersByQuestionId(question.getQuestionId()).values()) {
                        // When several answers share the wanted flag, as wrong ones may, the last
                        // one met wins.
                        if (answer.isCorrect() == right) {
                            answerId = answer.getAnswerId();
                        }
                    }
                }
            }
        }
        questionData.close();
        answerData.close();
        return (TextView) activity.findViewById(answerId);
    }

    static int backgroundOf(View view) {
        // The shadow reports which drawable resource the background was created from, so tests
        // compare it with R.drawable ids instead of colours.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static void answer(Activity activity, boolean right, long delayMillis) {
        answerButton(activity, right).performClick();
        // Moving the clock by the pause lets the delayed step to the next question, or to the
        // summary, run; the fragment tests pass 1500 ms and the activity tests 2000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(delayMillis));
    }

    /** Answers the round's questions but the last one right, then taps the last right answer. */
    static void tapLastAnswer(Activity activity, int questions, long delayMillis) {
        // With questions at 4, the loop answers three questions with their pauses, and the fourth
        // tap leaves the round inside the pause after its last answer.
        for (int i = 1; i < questions; i++) {
            answer(activity, true, delayMillis);
        }
        answerButton(activity, true).performClick();
    }

    static ShadowSoundPool soundPool() throws Exception {
        // Sound keeps its pool in a private static field, hence the reflection and get(null).
        Field field = Sound.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(null));
    }

    @Test
    public void fragmentRoundEndsInSummaryAndSavesScore() {
        QuizHomeActivity activity = startHome();
        openCategory(activity, 0);
        assertEquals("Question 1 of 10", text(activity, R.id.viewHeader));
        for (int i = 0; i < 10; i++) {
            // i < 7 answers the first seven right and the last three wrong, which gives 7 of 10, a
            // green first result row and a red tenth one.
            answer(activity, i < 7, 1500);
        }
        assertTrue(shown(activity) instanceof SummaryFragment);
        assertEquals("7 of 10 answered correctly", text(activity, R.id.summaryText));
        LinearLayout results = (LinearLayout) activity.findViewById(R.id.resultList);
        assertEquals(10, results.getChildCount());
        assertEquals(R.drawable.card_green_corner, backgroundOf(results.getChildAt(0)));
        assertEquals(R.drawable.card_red_corner, backgroundOf(results.getChildAt(9)));
        ScoreData scoreData = new ScoreData(activity);
        // The score written at the end of the round is read back through ScoreData, which is
        // closed before the asserts.
        Score score = scoreData.getScores().get(1);
        scoreData.close();
        assertEquals("Articles", score.getCategoryName());
        assertEquals(10, score.getQuestionsAnswered());
        assertEquals(7, score.getCorrectAnswers());

        // Back from the summary returns to the category list and must not finish the activity.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(activity) instanceof CategoryListFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingDuringThePauseAfterTheLastAnswer() {
        ActivityController<QuizHomeActivity> home = startController(QuizHomeActivity.class, null);
        QuizHomeActivity activity = home.get();
        openCategory(activity, 2);
        tapLastAnswer(activity, 4, 1500);
        // The last pause runs out while the activity is stopped; the summary must still be shown
        // once the activity resumes.
        home.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        home.start().resume();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SummaryFragment);

        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        openCategory(activity, 2);
        tapLastAnswer(activity, 4, 1500);
        // Back is pressed during the last pause, so when that pause runs out the list must stay
        // instead of the summary replacing it.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(shown(activity) instanceof CategoryListFragment);
    }

    @Test
    public void leavingWhileQuestionsLoadKeepsTheList() {
        final List<Runnable> loads = new ArrayList<Runnable>();
        // Loads are held rather than run, so Back arrives before any question is loaded; running
        // the loads afterwards checks that a late result leaves the list in place.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable command) {
                loads.add(command);
            }
        });
        QuizHomeActivity activity = startHome();
        openCategory(activity, 0);
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        for (Runnable load : loads) {
            load.run();
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(activity) instanceof CategoryListFragment);
    }

    @Test
    public void activityRoundOpensSummaryThatListsSavedScores() {
        Intent intent = new Intent().putExtra("categoryId", 3);
        Activity activity = start(QuestionActivity.class, intent);
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < 4; i++) {
            // Category 3 has four questions; i != 0 makes only the first answer wrong, so the
            // summary intent carries 4 answered and 3 correct.
            answer(activity, i != 0, 2000);
        }
        // Robolectric only records the started intent, so the summary activity is started by hand
        // from it below.
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(3, summary.getIntExtra("categoryId", 0));
        assertEquals(4, summary.getIntExtra("questionsAnswered", 0));
        assertEquals(3, summary.getIntExtra("correctAnswers", 0));

        Activity summaryActivity = start(SummaryActivity.class, summary);
        assertEquals("3 of 4 answered correctly", text(summaryActivity, R.id.summaryText));
        ListView scores = (ListView) summaryActivity.findViewById(R.id.scoreList);
        assertEquals(1, scores.getAdapter().getCount());
        View row = scores.getAdapter().getView(0, null, scores);
        assertEquals("Prepositions", ((TextView) row.findViewById(R.id.txtCategory)).getText().toString());
        // The shown 1 is 4 answered minus 3 correct, taken from the score the round above saved.
        assertEquals("1", ((TextView) row.findViewById(R.id.txtWrongAns)).getText().toString());
    }

    @Test
    public void activityRoundLeftDuringThePauseOpensNoSummary() {
        ActivityController<QuestionActivity> round = startController(QuestionActivity.class, new Intent().putExtra("categoryId", 3));
        Activity activity = round.get();
        shadowOf(getMainLooper()).idle();
        tapLastAnswer(activity, 4, 2000);
        // Back is pressed and the activity destroyed inside the pause after the last answer, so no
        // summary may be started when the 2000 ms pass.
        activity.onBackPressed();
        round.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAndToolbarUpDuringRoundReturnToList() {
        QuizHomeActivity activity = startHome();
        openCategory(activity, 1);
        assertTrue(shown(activity) instanceof QuestionsFragment);
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(activity) instanceof CategoryListFragment);

        openCategory(activity, 1);
        // Clicking android.R.id.home stands for the toolbar's Up arrow, which must act like Back
        // here.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(activity) instanceof CategoryListFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void soundPlaysOnlyWhileEnabled() throws Exception {
        QuizHomeActivity activity = startHome();
        UserPrefsData userPrefsData = new UserPrefsData(activity);
        // With sound off, a right answer plays neither the success sound nor the plain click
        // sound; after sound is turned back on, the next right answer plays the success sound.
        userPrefsData.setSoundEnabled(false);
        openCategory(activity, 2);
        answer(activity, true, 1500);
        assertFalse(soundPool().wasResourcePlayed(R.raw.button_click_success));
        assertFalse(soundPool().wasResourcePlayed(R.raw.button_click));

        userPrefsData.setSoundEnabled(true);
        userPrefsData.close();
        answer(activity, true, 1500);
        assertTrue(soundPool().wasResourcePlayed(R.raw.button_click_success));
    }

    @Test
    public void wrongTapMarksBothAnswersAndHeaderCounts() throws Exception {
        QuizHomeActivity activity = startHome();
        openCategory(activity, 2);
        assertEquals("Question 1 of 4", text(activity, R.id.viewHeader));
        // Both buttons are looked up before the tap, while the first question is still shown.
        TextView wrong = answerButton(activity, false);
        TextView right = answerButton(activity, true);
        // A wrong tap paints that button red with white text, marks the right answer green and
        // disables it, and plays the failure sound, all before the pause.
        wrong.performClick();
        assertEquals(R.drawable.card_red_corner, backgroundOf(wrong));
        assertEquals(R.drawable.card_green_corner, backgroundOf(right));
        assertEquals(activity.getResources().getColor(R.color.white), wrong.getCurrentTextColor());
        assertFalse(right.isEnabled());
        assertTrue(soundPool().wasResourcePlayed(R.raw.button_click_failure));
        // After the 1500 ms pause the header moves on to question 2.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("Question 2 of 4", text(activity, R.id.viewHeader));
    }

    @Test
    public void categoryWithoutQuestionsShowsNoneAndNoSummary() {
        QuizHomeActivity activity = startHome();
        // Category 99 has no questions, so after five seconds of looper time no answers are built
        // and no summary takes the fragment's place.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, QuestionsFragment.newInstance(99)).commit();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.answersFrame)).getChildCount());
        assertTrue(shown(activity) instanceof QuestionsFragment);
    }
}
