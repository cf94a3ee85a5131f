// Stand-in for the Google Play billing inventory (Google Play billing cannot be had here):
// the purchases that the helper holds.
package com.evviria.QiblaDirection.util;

import java.util.List;

public class Inventory {
	private final List<Purchase> purchases;

	Inventory(List<Purchase> purchases) {
		this.purchases = purchases;
	}

	public Purchase getPurchase(String sku) {
		for (Purchase purchase : purchases) {
			if (purchase.getSku().equals(sku)) {
				return purchase;
			}
		}
		return null;
	}
}
