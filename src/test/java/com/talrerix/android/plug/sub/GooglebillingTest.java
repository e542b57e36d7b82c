/*
 * Tests that a purchase still owned when the game closed is consumed on the next start, and that a
 * price query for the catalogue follows.
 */
package com.talrerix.android.plug.sub;

import static org.junit.Assert.assertTrue;

import com.googlebilling.helper.IabHelper;
import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.example.ExampleActivity;
import com.talrerix.example.GameTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GooglebillingTest extends GameTest {
    @Test
    public void setupConsumesAnOwnedPurchaseAndAsksTheStoreForPrices() throws InterruptedException {
        // The faked store accepts the purchase, and only gold_500 gets a price, so the price log
        // shows it between two blank entries.
        IabHelper.setStorePays(true);
        IabHelper.setPrice("gold_500", "$4.99");
        DbAndroid.pay("gold100", null);
        // The game closes before the store's answer comes back, so the purchase stays owned.
        controller.pause().stop().destroy();

        Robolectric.buildActivity(ExampleActivity.class).create();

        assertTrue(logged("DbAndroid", "We have gas. Consuming it."));
        assertTrue(logged("DbAndroid", "Consumption successful"));
        // The price line may come after create returns, so this polls up to 500 times at 10 ms,
        // about five seconds.
        for (int wait = 0; wait < 500 && !logged("DbAndroid", "getPrice:[ , $4.99,  ]"); wait++) {
            Thread.sleep(10);
        }
        assertTrue(logged("DbAndroid", "getPrice:[ , $4.99,  ]"));
    }
}
