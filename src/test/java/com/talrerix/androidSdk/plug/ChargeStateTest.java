/*
 * Tests the payment path from a product id to the faked store and back to the game or to a
 * callback. The store declines until setStorePays(true) is called, and then it accepts. Each test
 * compares storeAnswers() with the billing code that the product id maps to.
 */
package com.talrerix.androidSdk.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.googlebilling.helper.IabHelper;
import com.talrerix.androidSdk.billing.ResultType;
import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.androidSdk.core.IDbAndroidCallback;
import com.talrerix.androidSdk.core.PlatformMsgType;
import com.talrerix.androidSdk.type.CallbackResultInfo;
import com.talrerix.example.ExampleApplication;
import com.talrerix.example.GameTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChargeStateTest extends GameTest {
    @Test
    public void payFromTheGameEndsInARechargeOrRechargeFailMessage() {
        send(PlatformMsgType.Recharge, "gold100");
        // The game's id gold100 reaches the store as gold_100, and the decline comes back as
        // RechargeFail carrying the product id.
        assertEquals("gold_100", storeAnswers());
        assertTrue(gameReceived(PlatformMsgType.RechargeFail, "gold100"));

        IabHelper.setStorePays(true);
        send(PlatformMsgType.Recharge, "gold100");
        storeAnswers();
        assertTrue(gameReceived(PlatformMsgType.Recharge, "gold100"));
    }

    @Test
    public void payWithACallbackEndsEachAttempt() {
        final List<ResultType> results = new ArrayList<>();
        IDbAndroidCallback callback = new IDbAndroidCallback() {
            @Override
            public void CallbackResult(CallbackResultInfo info) {
                results.add(info.get_resultType());
            }
        };

        // Each pay must end in one callback, so results holds Fail for the declined gold100 and
        // then Success for gold1000, in that order.
        DbAndroid.pay("gold100", callback);
        storeAnswers();
        IabHelper.setStorePays(true);
        DbAndroid.pay("gold1000", callback);
        assertEquals("gold_1000", storeAnswers());

        assertEquals(List.of(ResultType.Fail, ResultType.Success), results);
    }

    @Test
    public void payThroughOnePlug() {
        // Naming the plug id "google" sends gold500 to that plug, and the decline still reaches
        // the game as RechargeFail.
        DbAndroid.PlugMngr().onPlacesMsg(PlatformMsgType.Recharge, "google", "gold500");

        assertEquals("gold_500", storeAnswers());
        assertTrue(gameReceived(PlatformMsgType.RechargeFail, "gold500"));
    }

    @Test
    public void payMovesPastAPlugWithoutTheProductAndResetsWhenNoneIsLeft() {
        ExampleApplication.loadPlug(RuntimeEnvironment.getApplication(), "gems", RecordingPlug.class.getName(), "");
        DbAndroid.BillingMngr().AddPayInfo("gems", "gem10", "gem_10", "10 gems", 1.99f);

        // gem10 exists only under gems, so the RecordingPlug runs it, and its only recorded event
        // is that startPay.
        DbAndroid.pay("gem10", null);
        assertEquals(List.of("startPay gem10"), RecordingPlug.plugs.get(0).events);

        // After the gem10 purchase, the first gold100 pay starts no activity; only the second
        // reaches the store with gold_100.
        DbAndroid.pay("gold100", null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        DbAndroid.pay("gold100", null);
        assertEquals("gold_100", storeAnswers());
    }
}
