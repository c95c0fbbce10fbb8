package com.callero.reseller.ui.home;

import android.content.Intent;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;
import com.callero.reseller.ServerTestCase;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import app.recharge.core.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeShoppingTest extends ServerTestCase {

    @Test
    public void shoppingCardOpensTheConfiguredLinkOrSaysThereIsNone() throws IOException {
        signIn("demo", "demo123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.Shopping).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://shop.example", shop.getDataString());

        // A config without a shopping link
        AppConfig.setNotice(new Gson().fromJson("{\"app_version\": \"1.0\"}", AppConfig.class));
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        second.findViewById(R.id.Shopping).performClick();
        assertNull(shadowOf(second).getNextStartedActivity());
        assertEquals("no shoping site added!", ShadowToast.getTextOfLatestToast());
    }
}
