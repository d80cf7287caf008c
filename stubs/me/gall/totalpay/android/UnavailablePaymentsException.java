// Stand-in for the TotalPay billing SDK (me.gall.totalpay.android): thrown when no payment can be made.
package me.gall.totalpay.android;

public class UnavailablePaymentsException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnavailablePaymentsException(String message) {
		super(message);
	}
}
