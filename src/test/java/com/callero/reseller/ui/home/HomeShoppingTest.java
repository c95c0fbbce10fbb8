/*
 * Checks the home screen's shopping card. With a configured link it starts an ACTION_VIEW intent
 * for that link. With a config that lacks the link it starts nothing and shows a toast instead.
 */
package com.callero.reseller.ui.home;

import android.content.Intent;

import com.callero.reseller.MainActivity;
import com.callero.reseller.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.recharge.core.AppConfig;
import app.ui.HomeTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeShoppingTest extends HomeTestCase {

    @Test
    public void shoppingCardOpensTheConfiguredLinkOrSaysThereIsNone() {
        MainActivity activity = openHome("demo", "demo123");
        activity.findViewById(R.id.Shopping).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        // The link comes from the config loaded during sign-in.
        assertEquals("https://shop.example", shop.getDataString());

        // A config without a shopping link
        AppConfig.setNotice(new Gson().fromJson("{\"app_version\": \"1.0\"}", AppConfig.class));
        // The link-less notice is set before this second MainActivity is built, so its shopping
        // card reads the config without a link.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        second.findViewById(R.id.Shopping).performClick();
        assertNull(shadowOf(second).getNextStartedActivity());
        assertEquals("no shoping site added!", ShadowToast.getTextOfLatestToast());
    }
}
