package com.bratetix.gp;

import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.maxlogx.grammarpractice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return texts;
    }

    static ListView categoryList(QuizHomeActivity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    @Test
    public void startShowsToolbarAndCategoriesFromCsv() {
        QuizHomeActivity activity = start(QuizHomeActivity.class, null);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Grammar Quiz", toolbar.getTitle().toString());
        assertEquals(Arrays.asList("Articles", "Verb Tenses", "Prepositions"), rowTexts(categoryList(activity)));
    }
}
