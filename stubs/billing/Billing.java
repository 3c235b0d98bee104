// Stand-in for the app store's billing (no store here): a purchase answers unpaid unless a test
// has called setPaid(true).
package billing;

public class Billing {
	private static boolean paid;

	public static void setPaid(boolean value) { paid = value; }

	public static boolean purchase(String product) { return paid; }
}
