package comman.services.billing;

import java.util.HashMap;

/**
 * Stand-in for the Play in-app billing sample's Inventory: the purchases owned, by SKU.
 */
public class Inventory {

	private HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
