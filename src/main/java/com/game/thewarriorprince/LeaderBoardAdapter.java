/*
 * Binds a list of Score objects to ListView rows. row_leaderboard is inflated only when no
 * recycled view is offered. Its text views and row layout are cached in a ViewHolder stored as the
 * view's tag. Each row's background shows whether its name matches, ignoring case, the "Username"
 * stored in Preferences. The score string is parsed as an int and shown with US digit grouping.
 */
package com.game.thewarriorprince;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class LeaderBoardAdapter extends BaseAdapter {

	Context context;
	ArrayList<Score> scoreList;
	LayoutInflater lf;
	/**
	 * Reassigned on every getView call, so it only ever refers to the row currently being bound.
	 */
	ViewHolder holder;
	Preferences preferences;

	public LeaderBoardAdapter(Context context, ArrayList<Score> objects) {
		this.context = context;
		scoreList = objects;
		lf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		preferences = new Preferences(context);
	}

	@Override
	public int getCount() {
		return scoreList.size();
	}

	@Override
	public Object getItem(int position) {
		return scoreList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final Score row = scoreList.get(position);

		if (convertView == null) {

			convertView = lf.inflate(R.layout.row_leaderboard, parent, false);
			holder = new ViewHolder();

			holder.txtScore = (TextView) convertView.findViewById(R.id.txtScore);
			holder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
			holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
			holder.ll_row = (LinearLayout) convertView.findViewById(R.id.ll_row);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String user = row.getName();
		String StoreUser = preferences.getString("Username");
		// A case-insensitive match with the stored username picks the first background color;
		// every other row gets the second.
		if (user.equalsIgnoreCase(StoreUser)) {
			holder.ll_row.setBackgroundColor(Color.parseColor("#f0f0f0"));
		} else {
			holder.ll_row.setBackgroundColor(Color.parseColor("#00DD00"));
		}

		// The score must be a plain integer string. Text with separators, such as 1,000, throws
		// NumberFormatException, and getView does not catch it.
		int score = Integer.parseInt(row.getScore());
		holder.txtScore.setText("" + NumberFormat.getNumberInstance(Locale.US).format(score));
		holder.txtName.setText(row.getName().toUpperCase());
		holder.txtTime.setText("" + row.getTime());
		return convertView;
	}

	public class ViewHolder {
		TextView txtName, txtTime, txtScore;
		LinearLayout ll_row;
	}
}
