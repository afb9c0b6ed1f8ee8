package comman.services.billing;

/**
 * Stand-in for the Play in-app billing sample's IabResult: a response code and its message.
 */
public class IabResult {

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}
}
