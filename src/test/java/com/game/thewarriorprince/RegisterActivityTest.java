package com.game.thewarriorprince;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	private final GameHost host = new GameHost();

	@Before
	public void startServer() throws Exception {
		host.startStandIns();
	}

	@After
	public void stopServer() {
		host.stopStandIns();
	}

	private RegisterActivity openFromWelcome() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.btnRegister).performClick();
		Intent register = shadowOf(welcome).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
		// The form is built with the same intent the welcome screen sent, so it sees whatever
		// extras that intent carries.
		return Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
	}

	private void fill(RegisterActivity form, String user, String mobile, String email) {
		((EditText) form.findViewById(R.id.etUser)).setText(user);
		((EditText) form.findViewById(R.id.etMobile)).setText(mobile);
		((EditText) form.findViewById(R.id.etEmail)).setText(email);
		// Every call submits the form, so each fill in a test is one full attempt.
		form.findViewById(R.id.imgRegister).performClick();
	}

	private Intent awaitNextActivity(RegisterActivity form, String toast) throws Exception {
		// The toast is shown only after the server reply is handled on the main looper, so this
		// polls up to 200 × 25 ms, idling the paused looper each time.
		for (int i = 0; i < 200 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// Null when the attempt started no screen.
		return shadowOf(form).getNextStartedActivity();
	}

	@Test
	public void formRefusesEmptyOrShortFieldsWithTheirMessage() {
		RegisterActivity form = openFromWelcome();
		// Fields are checked in this order: user, mobile, mobile length of 10, email, email
		// format. Only the first failure's toast shows, and "ann@mail" fails the format check.
		fill(form, "", "9876543210", "a@b.com");
		assertEquals("Please enter user name.", ShadowToast.getTextOfLatestToast());
		fill(form, "ann", "", "a@b.com");
		assertEquals("Please enter mobile number.", ShadowToast.getTextOfLatestToast());
		fill(form, "ann", "98765", "a@b.com");
		assertEquals("Mobile Number should be 10 digit", ShadowToast.getTextOfLatestToast());
		fill(form, "ann", "9876543210", "");
		assertEquals("Please enter email address.", ShadowToast.getTextOfLatestToast());
		fill(form, "ann", "9876543210", "ann@mail");
		assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void validFormRegistersAndATakenNameShowsTheServersMessage() throws Exception {
		RegisterActivity form = openFromWelcome();
		fill(form, "Ann", "9876543210", "ann@mail.com");
		Intent game = awaitNextActivity(form, "Success");
		assertEquals(PrinceTheWarriorMidlet.class.getName(), game.getComponent().getClassName());
		Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
		assertTrue(preferences.getREGISTERED());
		assertEquals("Ann", preferences.getString("Username"));
		// A first successful registration leaves the session count at 1.
		assertEquals(1, preferences.getInt("Session"));

		RegisterActivity again = openFromWelcome();
		// This name differs from the stored "Ann" only in case, yet the server still reports it as
		// taken.
		fill(again, "ann", "9876543210", "other@mail.com");
		assertNull(awaitNextActivity(again, "Username already exists"));
	}

	@Test
	public void skipOpensTheGame() {
		RegisterActivity form = openFromWelcome();
		form.findViewById(R.id.imgSkip).performClick();
		assertEquals(PrinceTheWarriorMidlet.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertTrue(new Preferences(form).getBoolean("Skip"));
		assertFalse(new Preferences(form).getREGISTERED());
	}
}
