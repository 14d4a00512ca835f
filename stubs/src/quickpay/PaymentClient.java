// Stand-in for the quick-pay payment client, the outside app that would take a quick-pay order and
// pay it. No payment service can be reached here, so it pays nothing: every order stays unpaid.
package quickpay;

import android.app.Activity;

public class PaymentClient {
	/** Hands the order (its signed order info) to the payment client; true once it is paid. */
	public static boolean pay(Activity activity, String orderInfo) {
		return false;
	}
}
