/*
 * Observes controller values and keeps the owner's presenter in step with them and with the
 * owner's lifecycle. A null value, or any value arriving while the lifecycle is below STARTED,
 * releases and clears the presenter. Once started, the dialog manager rebuilds state when no
 * presenter exists, or when the existing one is bound to a different controller.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import dralalio.launcher.dialog.DialogManagerImpl;

public final class DialogObserver implements Observer
{
	public final PresenterHost owner;
	public final DialogManagerImpl dialogManager;
	
	public DialogObserver(PresenterHost owner, DialogManagerImpl dialogManager) {
		this.owner = owner;
		this.dialogManager = dialogManager;
	}
	
	@Override
	public final void onChanged(Object t)
	{
		AbstractController controller = (AbstractController) t;
		if (controller != null)
		{
			ComponentScope presenter = this.owner.getPresenter();
			boolean started = ((LifecycleRegistry) this.owner.getLifecycle()).getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0;
			
			if (!started)
			{
				if (presenter != null)
				{
					presenter.release();
				}
				
				this.owner.setPresenter(null);
			}
			else if (presenter != null)
			{
				// areEqual compares null-safely, so a repeat of the already bound controller
				// leaves the presenter in place.
				if (!Intrinsics.areEqual(presenter.boundController, controller))
				{
					presenter.release();
					this.owner.setPresenter(null);
					this.dialogManager.updateState(this.owner, controller);
				}
			}
			else
			{
				this.dialogManager.updateState(this.owner, controller);
			}
		}
		else
		{
			ComponentScope presenter = this.owner.getPresenter();
			if (presenter != null)
			{
				presenter.release();
			}
			
			this.owner.setPresenter(null);
		}
	}
}
