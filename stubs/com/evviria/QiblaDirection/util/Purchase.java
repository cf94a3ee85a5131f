// Stand-in for a Google Play billing purchase (Google Play billing cannot be had here).
package com.evviria.QiblaDirection.util;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
