/*
 * Shows the leaderboard screen. onCreate wires the close and info buttons, sums the per-level
 * scores and times stored in Preferences into a summary line, and then calls callTopScoreWs. That
 * method posts a JSON request through Volley. Its success callback turns the returned Data array
 * into Score objects and hands them to LeaderBoardAdapter on the list view. The list field is
 * assigned after the request is queued. This works because Volley delivers its callbacks later on
 * the main thread, after onCreate has returned.
 */
package com.game.thewarriorprince;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardActivity extends Activity {
	ImageView imgInfo, imgClose;
	/**
	 * Holds the JSON text built in callTopScoreWs; getParams reads it later, when Volley builds
	 * the POST body.
	 */
	String request;
	Context context = this;
	ListView list;
	/**
	 * Replaced with a new list on each successful response rather than appended to.
	 */
	ArrayList<Score> ScoreList;
	TextView textScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_leaderboard);
			textScore = (TextView) findViewById(R.id.txt_score);
			imgClose = (ImageView) findViewById(R.id.imgClose);
			imgInfo = (ImageView) findViewById(R.id.imgInfo);

			imgClose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

			imgInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog dialog = new Dialog(LeaderBoardActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					dialog.setContentView(R.layout.dialog_info);
					dialog.show();
				}
			});

			// Keys "0" to "6" hold each level's score. The same index followed by "time" holds
			// that level's time, which the split below treats as seconds.
			int level1, level2, level3, level4, level5, level6, level7, total;

			int totaltime;
			Preferences pref = new Preferences(this);
			level1 = pref.getInt(String.valueOf(0));
			level2 = pref.getInt(String.valueOf(1));
			level3 = pref.getInt(String.valueOf(2));
			level4 = pref.getInt(String.valueOf(3));
			level5 = pref.getInt(String.valueOf(4));
			level6 = pref.getInt(String.valueOf(5));
			level7 = pref.getInt(String.valueOf(6));
			total = level1 + level2 + level3 + level4 + level5 + level6 + level7;

			level1 = pref.getInt(String.valueOf(0+"time"));
			level2 = pref.getInt(String.valueOf(1+"time"));
			level3 = pref.getInt(String.valueOf(2+"time"));
			level4 = pref.getInt(String.valueOf(3+"time"));
			level5 = pref.getInt(String.valueOf(4+"time"));
			level6 = pref.getInt(String.valueOf(5+"time"));
			level7 = pref.getInt(String.valueOf(6+"time"));
			totaltime = level1 + level2 + level3 + level4 + level5 + level6 + level7;
			// Integer division gives the whole minutes, and the remainder gives the seconds: a
			// total of 135 becomes 2M:15S.
			int minutes = totaltime / 60;
			int seconds = totaltime - (minutes * 60);
			String t = minutes+"M:"+ seconds+"S";
			// Locale.US grouping prints 12500 as 12,500 whatever the device locale is.
			textScore.setText("Your score is " + NumberFormat.getNumberInstance(Locale.US).format(total)+" in "+t);
			callTopScoreWs();

			list = (ListView) findViewById(R.id.list);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void callTopScoreWs() {

		try {
			String url = NetworkUtils.serverUrl(" http://leaderboard.example/index.php/apis/leaderboard/getLeaders");

			JSONObject jsonObject = null;
			try {
				// The body asks for at most three leaders for one game ID. Its text is kept in the
				// request field for getParams.
				jsonObject = new JSONObject();
				jsonObject.put("GameID", "YOUR_GAME_ID");
				jsonObject.put("Limit", 3);
				this.request = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Connectivity is judged by comparing the status text with NetworkUtils' not-connected
			// message; any other text counts as online.
			if (!(NetworkUtils.getConnectivityStatusString(context).equals("Not connected to Internet"))) {
				// The progress dialog stays up until either the success or the error callback
				// dismisses it.
				final ProgressDialog pDialog = new ProgressDialog(this);
				pDialog.show();
				// A new queue is created for each call, and both callbacks stop it once the single
				// request has finished.
				final RequestQueue queue = Volley.newRequestQueue(context);
				StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						pDialog.dismiss();
						queue.stop();
						try {
							JSONObject jsonObjects = new JSONObject(response);
							// Only a Message of "Success" rebuilds the list; any other message
							// leaves the current adapter in place. A missing key throws
							// JSONException, which the catch below handles.
							if (jsonObjects.getString("Message").equals("Success")) {
								ScoreList = new ArrayList<Score>();
								JSONArray data = jsonObjects.getJSONArray("Data");
								for (int i = 0; i < data.length(); i++) {
									JSONObject user = data.getJSONObject(i);
									Score score = new Score();
									score.setName(user.getString("username"));
									score.setScore(user.getString("score"));
									// timeTaken must be an integer string; a non-numeric value
									// raises NumberFormatException, which the catch below
									// handles.
									int totaltime = Integer.parseInt(user.getString("timeTaken"));
									int minutes = totaltime / 60;
									int seconds = totaltime - (minutes * 60);
									String t = minutes+"M:"+ seconds+"S";
									// The time goes through the same minute and second split as
									// the local total, so 75 becomes 1M:15S.
									score.setTime(t);
									ScoreList.add(score);
								}
								// A new adapter is built over the fresh list, so rows from an
								// earlier response are not kept.
								LeaderBoardAdapter adapt = new LeaderBoardAdapter(context, ScoreList);

								list.setAdapter(adapt);
							}

						} catch (JSONException | NumberFormatException e) {
							e.printStackTrace();
						}

						System.out.println(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network or HTTP failure the dialog is dismissed, the queue stops,
						// and Volley's error message is shown in a toast.
						pDialog.dismiss();
						queue.stop();
						VolleyLog.d("volley", "Error: " + error.getMessage());
						error.printStackTrace();
						Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}) {
					@Override
					protected Map<String, String> getParams() throws AuthFailureError {
						Map<String, String> params = new HashMap<String, String>();
						params.put("request", "[" + request + "]");
						return params;
					}
				};
				queue.add(jsonObjRequest);

			} else
				Toast.makeText(getApplicationContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills ScoreList with three fixed rows that have no time. It then shows in a toast the scores
	 * stored under keys "0" to "5" and their sum.
	 */
	private void getData() {

		ScoreList = new ArrayList<Score>();

		for (int i = 0; i < 3; i++) {

			Score s = new Score();
			s.setName("DEMO PLAYER" + 1);
			s.setScore("2,20,000");
			ScoreList.add(s);
		}

		
		int level1, level2, level3, level4, level5, level6, total;
		Preferences pref = new Preferences(this);

		level1 = pref.getInt(String.valueOf(0));
		level2 = pref.getInt(String.valueOf(1));
		level3 = pref.getInt(String.valueOf(2));
		level4 = pref.getInt(String.valueOf(3));
		level5 = pref.getInt(String.valueOf(4));
		level6 = pref.getInt(String.valueOf(5));
		total = level1 + level2 + level3 + level4 + level5 + level6;
		Toast.makeText(getApplicationContext(), "1=" + level1 + " 2=" + level2 + " 3=" + level3 + " 4=" + level4 + " 5=" + level5 + " 6=" + level6 + "  Total=" + total, Toast.LENGTH_SHORT).show();
	}

}
