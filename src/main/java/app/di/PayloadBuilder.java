/*
 * Holds one purchase sheet payload in a final field set at construction.
 */
package app.di;

public final class PayloadBuilder {
	public final PurchaseSheetView.Payload builder;

	public PayloadBuilder(PurchaseSheetView.Payload builder) {
		this.builder = builder;
	}
}
