/*
 * Lists categories from a database cursor: newView inflates one category row per item, and
 * bindView fills that row's title with the "name" column of the cursor's current row.
 */
package com.bratetix.gp.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.design.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class CategoryCursorAdapter extends CursorAdapter {

	/**
	 * Taken once from the context's layout inflater service, so each newView call reuses it.
	 */
	private LayoutInflater cursorInflater;

	public CategoryCursorAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
		cursorInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView textViewTitle = (TextView) view.findViewById(R.id.title);
		// getColumnIndex returns -1 when the cursor has no "name" column, so the query feeding
		// this adapter must select that column.
		String title = cursor.getString(cursor
				.getColumnIndex("name"));
		textViewTitle.setText(title);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		// attachToRoot is false because the list adds the returned row to its parent itself.
		return cursorInflater.inflate(com.maxlogx.grammarpractice.R.layout.category_list_row, parent,
				false);

	}
}
