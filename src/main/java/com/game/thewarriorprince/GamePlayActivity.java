/*
 * Shows the start menu. On creation it reads Preferences and, unless the "Skip" flag is set, shows
 * the stored session number in a toast. The play button starts the game activity and closes this
 * one. The leaderboard button opens the leaderboard on top of this screen, so going back returns
 * here.
 */
package com.game.thewarriorprince;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class GamePlayActivity extends Activity {

	Button btnPlay, btnleader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_play);
		Log.d("GamePlayActivity", "#### onCreate");
		Preferences pref = new Preferences(GamePlayActivity.this);
		if (!pref.getBoolean("Skip")) {
			Toast.makeText(getApplicationContext(), "Sessoin " + pref.getInt("Session"), Toast.LENGTH_SHORT).show();
		}

		btnPlay = (Button) findViewById(R.id.btnPlay);
		btnleader = (Button) findViewById(R.id.btnleader);
		btnPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(GamePlayActivity.this, PrinceTheWarriorMidlet.class);
				startActivity(i);
				// Finishing keeps this menu off the back stack once the game has started.
				finish();
			}
		});
		btnleader.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(GamePlayActivity.this, LeaderBoardActivity.class);
				startActivity(i);
			}
		});
	}
}
