/*
 * Holds a single ViewState2 as a Holders.Holder implementation.
 */
package app.di;

public final class ViewStateHolder implements Holders.Holder {
	
	public final ViewState2 state;
	
	public ViewStateHolder(final ViewState2 state) {
		super();
		this.state = state;
	}
}
