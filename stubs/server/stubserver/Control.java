package stubserver;

import java.util.List;
import java.util.Map;

/**
 * What a test may do to the replacement backend besides calling it over HTTP. Only JDK types
 * cross it, so it also works between Robolectric sandbox class loaders (see TestServer).
 */
public interface Control {
	/** Registers an account (as the provider's register page would) and returns its userId. */
	String createAccount(String mdn, String password);

	/** Logs the account in as the login endpoint does and returns the new access token. */
	String issueToken(String mdn);

	/** The code in the last SMS sent to this phone (register, reset or login), or null. */
	String lastSmsCode(String mdn);

	/** The whole text of the last SMS sent to this phone (codes and consent requests), or null. */
	String lastSms(String mdn);

	/** The carrier's positioning stand-in: where this phone is and whether it agreed to be located. */
	void setPosition(String mdn, double latitude, double longitude, String address, boolean agreed);

	/** The phones (mdn) that asked this phone for its consent, oldest first. */
	List<String> consentRequests(String careMdn);

	/** Billing confirmation: gives the account a package of the list and records a paid order. */
	void grantPackage(String mdn, int packageId);

	/** Creates a coupon code that redeems to a coupon of that package. */
	void createCoupon(String code, int packageId);

	/** The last feedback stored (type, content, deviceInfo, version, userName, telephone, time), or null. */
	Map<String, String> lastFeedback();

	/** Overrides vercode and force_update of the served update descriptor (-1 keeps the file's vercode). */
	void setUpdate(int vercode, boolean force);
}
