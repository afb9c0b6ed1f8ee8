package comman.services.billing;

/**
 * Stand-in for the Play in-app billing sample's Purchase. The stand-in helper never makes one;
 * only a test's own code can.
 */
public class Purchase {

	private final String sku;
	private final String developerPayload;

	public Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
