// Stand-in for the billing helper's inventory (see README): the purchases owned, by SKU.
package com.googlebilling.helper;

import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases;

    public Inventory(Map<String, Purchase> purchases) {
        this.purchases = purchases;
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
