/*
 * Drives the home activity and the database helper under Robolectric: one test reads the toolbar
 * title and the category rows the list binds, and the other reruns the helper's upgrade on a live
 * database and counts the seeded rows. RoundTest reuses rowTexts and categoryList to read and
 * click those rows.
 */
package com.bratetix.gp;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetix.gp.dao.DBhelper;
import com.maxlogx.grammarpractice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest extends TestSupport {

    /** The rows' texts, as the list binds them. */
    static List<String> rowTexts(ListView list) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the recycled view makes the adapter inflate a fresh row each time;
            // the cast holds only while every row is a bare TextView.
            texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return texts;
    }

    static ListView categoryList(QuizHomeActivity activity) {
        // The list fragment's view is the container's first child, so this cast needs that
        // fragment's root view to be the ListView itself.
        return (ListView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    @Test
    public void startShowsToolbarAndCategoriesFromCsv() {
        QuizHomeActivity activity = start(QuizHomeActivity.class, null);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Grammar Quiz", toolbar.getTitle().toString());
        assertEquals(Arrays.asList("Articles", "Verb Tenses", "Prepositions"), rowTexts(categoryList(activity)));
    }

    @Test
    public void upgradeSeedsTheTablesAnew() {
        DBhelper helper = new DBhelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // This runs on a database that already holds the seed, so counting 3 categories rather
        // than 6 shows the upgrade clears the old rows before seeding again.
        helper.onUpgrade(db, 1, 2);
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "categories"));
        assertEquals(12, DatabaseUtils.queryNumEntries(db, "questions", "categoryId=1"));
        helper.close();
    }
}
