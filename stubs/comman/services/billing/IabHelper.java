package comman.services.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Play in-app billing sample's IabHelper. It sets up against a store that sells
 * nothing: setup succeeds, every purchase ends unpaid ("item unavailable"), the inventory is
 * empty, and nothing can be consumed. No purchase activity is ever started, so no activity result
 * belongs to it.
 */
public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	public static final int IABHELPER_BAD_STATE = -1008;

	private boolean setupDone = false;
	private boolean disposed = false;

	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		public void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		if (disposed) {
			listener.onIabSetupFinished(new IabResult(IABHELPER_BAD_STATE, "IabHelper was disposed of."));
			return;
		}
		setupDone = true;
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		IabResult result;
		if (!setupDone || disposed) {
			result = new IabResult(IABHELPER_BAD_STATE, "Billing is not set up.");
		} else {
			result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, "Item unavailable: " + sku);
		}
		if (listener != null) {
			listener.onIabPurchaseFinished(result, null);
		}
	}

	/**
	 * Fills the inventory with what the account owns: nothing.
	 */
	public int queryPurchases(Inventory inventory, String itemType) {
		return BILLING_RESPONSE_RESULT_OK;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		if (listener != null) {
			listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED,
					"Item not owned: " + purchase.getSku()));
		}
	}

	/**
	 * Returns false: the result is not one of a purchase flow of this helper.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		setupDone = false;
		disposed = true;
	}
}
