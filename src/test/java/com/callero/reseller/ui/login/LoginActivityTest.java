package com.callero.reseller.ui.login;

import android.content.Intent;
import android.view.View;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;
import com.callero.reseller.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTestCase {

    @Test
    public void signInWithPinOpensMainScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.usernameField.setText("demo");
        activity.passwordField.setText("demo123");
        activity.findViewById(R.id.login).performClick();
        waitFor(() -> activity.pinField.getVisibility() == View.VISIBLE);
        assertEquals("PIN", activity.pinField.getHint().toString());
        activity.pinField.setText("1234");
        activity.findViewById(R.id.login).performClick();
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertEquals(true, activity.isFinishing());
    }
}
