/*
 * Shows per-category quiz scores in a list. The constructor copies the map's Score values into a
 * list, and the adapter methods index into that list by position. getView recycles row views
 * through a ViewHolder stored as the view's tag, so each row's child views are looked up only
 * once.
 */
package com.bratetix.gp.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.bratetix.gp.constants.Constants;
import com.bratetix.gp.models.Score;
import com.bratetix.utils.RobotoTextView;
import com.maxlogx.grammarpractice.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScoreListAdapter extends BaseAdapter {
	Context mContext;
	List<Score> mScores;

	public ScoreListAdapter(Context context, Map<Integer, Score> scores) {
		mContext = context;
		mScores = new ArrayList<Score>();
		// Keys are used only to fetch their values, so the list follows whatever order the given
		// map iterates its keys in.
		for (int categoryId : scores.keySet()) {
			Log.d(Constants.APP_LOG_NAME, "Adding score to adapter for category ID: "
					+ scores.get(categoryId).getCategoryId());
			mScores.add(scores.get(categoryId));
		}

	}

	@Override
	public int getCount() {
		return mScores != null ? mScores.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mScores != null ? mScores.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		Score score = mScores.get(position);
		// A null entry yields ID 0; otherwise the category ID serves as the row ID.
		return score != null ? score.getCategoryId() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Score score = mScores.get(position);
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated and its holder
		// attached as the tag; a recycled row gets its holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.score_list_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		int totalQues = score.getQuestionsAnswered();
		int correct = score.getCorrectAnswers();
		// Wrong answers are derived, not stored: 10 answered with 7 correct gives 3 wrong.
		int wrong = totalQues - correct;
		holder.category.setText(score.getCategoryName());
		holder.totalQues.setText(totalQues + "");
		holder.correctAns.setText(correct + "");
		holder.wrongAns.setText(wrong + "");
		// Progress is ten times the correct count, so 7 correct sets the bar to 70.
		holder.resultProgress.setProgress(correct * 10);
		return convertView;
	}

	/**
	 * Caches the five child views of one score row so getView can fill them without searching the
	 * layout again.
	 */
	private static class ViewHolder {
		public RobotoTextView category;
		public RobotoTextView totalQues;
		public RobotoTextView correctAns;
		public RobotoTextView wrongAns;
		public ProgressBar resultProgress;

		public ViewHolder(View convertView) {
			category = (RobotoTextView) convertView
					.findViewById(R.id.txtCategory);
			totalQues = (RobotoTextView) convertView
					.findViewById(R.id.txtTotalQues);
			correctAns = (RobotoTextView) convertView
					.findViewById(R.id.txtCorrectAns);
			wrongAns = (RobotoTextView) convertView
					.findViewById(R.id.txtWrongAns);
			resultProgress = (ProgressBar) convertView
					.findViewById(R.id.quizProgress);
		}
	}

}
