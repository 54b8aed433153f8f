package com.bratetix.gp.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bratetix.analytics.Tracking;
import com.bratetix.gp.BaseActivity;
import com.bratetix.gp.QuizApp;
import com.bratetix.gp.adapters.CategoryCursorAdapter;
import com.bratetix.gp.base.BaseAdsFragment;
import com.bratetix.gp.dao.DBhelper;
import com.maxlogx.grammarpractice.R;

/**
 * Every row of the categories table; a tap starts a round of that category.
 */
public class CategoryListFragment extends BaseAdsFragment {

    DBhelper mDBhelper;
    Cursor mCursor;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDBhelper = new DBhelper(getActivity());
        mCursor = mDBhelper.getReadableDatabase().query("categories", new String[]{"_id", "name"},
                null, null, null, null, "_id");
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new CategoryCursorAdapter(getActivity(), mCursor, 0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                openCategory((int) id, cursor.getString(cursor.getColumnIndex("name")));
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).getTracking().LogEventScreen(Tracking.Screen.CATEGORIES);
    }

    void openCategory(int categoryId, String name) {
        ((QuizApp) getActivity().getApplication()).openedCategory();
        showInterestitialAdIfDue();
        ((BaseActivity) getActivity()).getTracking().LogEventSelection(name);
        getFragmentManager().beginTransaction().replace(R.id.container, QuestionsFragment.newInstance(categoryId)).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCursor.close();
        mDBhelper.close();
    }
}
