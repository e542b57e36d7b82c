/*
 * Tests the product catalogue that ExampleApplication fills with three google products: lookup by
 * plug id and product id, lists per plug id, and the case rule of each key.
 */
package com.talrerix.androidSdk.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.example.GameTest;

import org.junit.Test;

public class BillingManagerTest extends GameTest {
    @Test
    public void catalogueFindsProductsByPlugAndProductId() {
        BillingManager billing = DbAndroid.BillingMngr();
        billing.AddPayInfo("gems", "gem10", "gem_10", "10 gems", 1.99f);

        PayInfo gold = billing.GetPayInfo("google", "gold500");
        assertEquals("gold_500", gold.get_billingCode());
        assertEquals(4.99f, gold.get_price(), 0f);
        // Adding gem10 under gems leaves google with its three products, so lists are kept per
        // plug id.
        assertEquals(3, billing.GetPayInfoByType("google").size());
        assertEquals("gem10", billing.GetPayInfoByType("gems").get(0).get_productId());
        // A product is found only under the plug it was added for.
        assertNull(billing.GetPayInfo("gems", "gold500"));
    }

    @Test
    public void productIdMatchesInAnyCaseButThePlugIdExactly() {
        assertEquals("gold100", DbAndroid.BillingMngr().GetPayInfo("google", "GOLD100").get_productId());
        // Product ids match in any case, but plug ids must match exactly, so "Google" finds
        // nothing.
        assertNull(DbAndroid.BillingMngr().GetPayInfo("Google", "gold100"));
    }
}
