/*
 * Runs a registration screen that checks the user name, mobile and email fields and posts them as
 * JSON to a registration service through a Volley request queue. When the reply's Message is
 * "Success", it stores the returned username and a registered flag in Preferences and opens
 * PrinceTheWarriorMidlet. The skip button opens the same activity without registering. validate
 * fills the username, email and mobile fields that callSignUpWs then reads. The queue is created
 * on the first request and stopped in onDestroy.
 */
package com.game.thewarriorprince;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity {
	ImageView imgRegister, imgSkip;
	EditText etUser, etEmail, etMobile;
	TextView txtHeader1;
	Context context = this;
	/**
	 * Only imei gets an initial value, the empty string; if getDeviceId throws, that value or the
	 * one from an earlier attempt is sent as HardwareID.
	 */
	String request, username, email, mobile, gameid, imei = "";
	Preferences preferences;
	RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registern);
		Log.d("RegisterActivity", "#### onCreate");
		preferences = new Preferences(RegisterActivity.this);
		imgRegister = (ImageView) findViewById(R.id.imgRegister);
		imgSkip = (ImageView) findViewById(R.id.imgSkip);
		etUser = (EditText) findViewById(R.id.etUser);
		etEmail = (EditText) findViewById(R.id.etEmail);
		etMobile = (EditText) findViewById(R.id.etMobile);
		txtHeader1 = (TextView) findViewById(R.id.txtHeader1);
		String htmlheader1 = "WANT TO WIN A BRAND NEW " + "<font color='#85C235'>XBOX ONE</font>" + " ?";
		txtHeader1.setText(Html.fromHtml(htmlheader1));
		imgRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The && order matters: validate both checks the input and copies the trimmed text
				// into the fields that callSignUpWs serializes.
				if (validate())
					callSignUpWs();
			}

			private void callSignUpWs() {
				String url = NetworkUtils.serverUrl("https://registration.example/index.php/apis/registration/RegisterUser/");
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
						Context.TELEPHONY_SERVICE);
				try {
					imei = telephonyManager.getDeviceId();
				}catch(Exception e){
					// hardware id is optional; keep the previous value
				}
				gameid = "110007";
				JSONObject json = new JSONObject();
				try {
					json.put("GameID", gameid);
					json.put("Username", username);
					json.put("Fullname", username);
					json.put("Phone", mobile);
					json.put("EmailID", email);
					json.put("HardwareID", imei);
					request = json.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only this exact string from NetworkUtils counts as offline; any other status
				// text is treated as connected.
				if (!NetworkUtils.getConnectivityStatusString(RegisterActivity.this)
						.equals("Not connected to Internet")) {
					final ProgressDialog pDialog = new ProgressDialog(RegisterActivity.this);
					pDialog.show();
					// One queue is reused across repeated clicks; onDestroy stops it and clears
					// the reference.
					if (queue == null)
						queue = Volley.newRequestQueue(RegisterActivity.this);
					StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							pDialog.dismiss();
							try {
								JSONObject json = new JSONObject(response);
								// Any Message text from the server is shown, but only an exact
								// "Success" stores the registration and leaves the screen;
								// otherwise the user stays here to retry. If Message or Username
								// is missing, the JSONException is printed and the activity is not
								// finished.
								Toast.makeText(context, json.getString("Message"), Toast.LENGTH_SHORT).show();
								if(json.getString("Message").equals("Success")){
									preferences.putString("Username", json.getString("Username"));
									preferences.setREGISTERED(true);
									preferences.putBoolean("Skip", false);
									// Session starts at 1 here, matching the
									// first-session-of-the-day value that SplashActivity writes.
									preferences.putInt("Session", 1);
									Intent goToMainActivity = new Intent(RegisterActivity.this, PrinceTheWarriorMidlet.class);
									startActivity(goToMainActivity);
									finish();
								}
							} catch(JSONException j)
							{
								j.printStackTrace();
							}
							System.out.println(response);

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							pDialog.dismiss();
							VolleyLog.d("volley", "Error: " + error.getMessage());
							error.printStackTrace();
							Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
					){
						@Override
						public String getBodyContentType(){
							// With a form-encoded body, Volley sends the getParams map as
							// key=value pairs, so the JSON travels inside the single "request"
							// field.
							return "application/x-www-form-urlencoded; charset=UTF-8";
						}
						@Override
						protected Map<String, String> getParams() throws AuthFailureError {
							Map<String, String> params = new HashMap<String, String>();
							// The object is wrapped in brackets, so the server receives a
							// one-element JSON array, for example [{"GameID":"110007",...}].
							params.put("request", "[" + request + "]");
							return params;
						}
					};
					queue.add(jsonObjRequest);
				} else {
					Toast.makeText(getApplicationContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
				}
			}

			private boolean validate() {
				username = etUser.getText().toString().trim();
				email = etEmail.getText().toString().trim();
				mobile = etMobile.getText().toString().trim();
				// The checks run in this order, and the first one that fails shows its toast and
				// returns false; only input that reaches a matching email returns true.
				if (username.trim().equals("")) {
					showAlert("Please enter user name.");
				} else if (mobile.trim().equals("")) {
					showAlert("Please enter mobile number.");
				}
				else if(mobile.trim().length()<10){
					showAlert("Mobile Number should be 10 digit");
				}else if (email.trim().equals("")) {
					showAlert("Please enter email address.");
				} else if (email.trim().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
					return true;
				} else {
					showAlert("Please enter valid email");
				}
				return false;
			}

			private void showAlert(String msg) {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
		imgSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The registered flag is left unchanged, so SplashActivity's registered check
				// still fails on the next launch.
				preferences.putBoolean("Skip", true);
				Intent goToMainActivity = new Intent(RegisterActivity.this, PrinceTheWarriorMidlet.class);
				startActivity(goToMainActivity);
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
			queue = null;
		}
		super.onDestroy();
	}
}
