// Stand-in for the helper around Google Play's in-app billing (Google Play billing cannot be had here).
// It answers unpaid: a purchase fails unless a test's own call to setPaid(true) says otherwise.
// No purchase screen is started; each listener is answered at once.
package com.evviria.QiblaDirection.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {
	private final List<Purchase> purchases = new ArrayList<Purchase>();
	private boolean paid = false;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: whether the next purchase flow is paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (!paid) {
			listener.onIabPurchaseFinished(new IabResult(false, "Purchase not paid."), null);
			return;
		}
		Purchase purchase = new Purchase(sku);
		purchases.add(purchase);
		listener.onIabPurchaseFinished(new IabResult(true, "Success"), purchase);
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."),
				new Inventory(new ArrayList<Purchase>(purchases)));
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		if (purchases.remove(purchase)) {
			listener.onConsumeFinished(purchase, new IabResult(true, "Successful consume of sku " + purchase.getSku()));
		} else {
			listener.onConsumeFinished(purchase, new IabResult(false, "Item not owned."));
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		purchases.clear();
	}
}
