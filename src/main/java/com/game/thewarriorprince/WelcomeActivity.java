package com.game.thewarriorprince;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** Welcome screen for players who have not registered; its button leads to the registration form. */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WelcomeActivity.this, RegisterActivity.class));
				finish();
			}
		});
	}
}
