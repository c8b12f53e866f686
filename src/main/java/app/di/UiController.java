/*
 * Declares what a dialog's content builder offers: title, message, icon, buttons, progress,
 * animation, text input and item views, with callbacks typed as Kotlin functions; those taking a
 * Continuation have the shape of suspend lambdas. The nested DefaultImpls holds static $default
 * bridges. Each takes a bit mask in which bit 1<<n marks the n-th argument as omitted and
 * substitutes a fixed default, then calls the interface method on the given controller. The
 * trailing marker argument is never read.
 */
package app.di;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Builds and controls the content of a dialog.
 */
public interface UiController
{
	/**
	 * Returns the android context.
	 */
	Context getContext();


	/**
	 * Returns an AbstractController, the same type DialogObserver casts its observed values to.
	 */
	AbstractController getStateFlow();
	
	
	/**
	 * When omitted through setCancelable$default, cancelable becomes true.
	 */
	void setCancelable(
		boolean cancelable
	);
	
	void setTitle(
	    CharSequence title
	);
    
    public void setTitleRes(int res);
	
	
    /**
     * isHtml is the only argument setMessage$default can replace, falling back to false;
     * setMessageRes takes the same flag for a string resource.
     */
    void setMessage(
	    CharSequence message,
	    boolean isHtml
    );
	
	public void setMessageRes(int res, boolean isHtml);



	void setOnDismiss(
	    Function2<? super SimpleDialog, ? super DialogResult, Unit> listener
	);
	
	void setProgress(
	    int progress,
	    boolean withAnimation
	);
	
    /**
     * The loader has the shape of a Kotlin suspend function from Context to Drawable.
     */
    void loadIcon(
	    boolean set,
	    Function2<? super Context, ? super Continuation<? super Drawable>, ?> loader
    );
    
    void setIcon(Drawable icon, boolean setDefault);
    
    void setIconRes(int res);
	
	
	void setLabel(
	    int viewId,
	    String text
	);
	
    
	void setCloseable(
	    boolean closable,
	    Function3<? super SimpleDialog, ? super View, ? super Continuation<? super Unit>, ?> onClose
	);
	
	void addButton(
	    int buttonDef,
	    int icon,
	    boolean isDestructive,
	    boolean canClose,
	    Function3<? super SimpleDialog, ? super View, ? super Continuation<? super Unit>, ?> onClick
	);
	
	
    void collectAsync(
	    boolean hold,
	    Function2<? super SimpleDialog, ? super Continuation<? super Unit>, ?> create,
	    Function3<? super SimpleDialog, ? super Boolean, ? super Continuation<? super Unit>, ?> bind);
	
	
	public void playAnimation(int animationResId, boolean depends, boolean onDestroy, Function1<? super LottieAnimationView, Unit> callback);
	
	
	void addTextButton(
	    CharSequence text,
	    Function3<? super SimpleDialog, ? super View, ? super Continuation<? super Unit>, ?> listener
	);
		
    void setNeutralButton(
	    Function3<? super SimpleDialog, ? super View, ? super Continuation<? super Unit>, ?> listener
    );
	
    void setPositiveButton(
	    Function3<? super SimpleDialog, ? super View, ? super Continuation<? super Unit>, ?> listener
    );
	
	void setNegativeButton(int string, Function3<? super SimpleDialog, ? super View, ? super Continuation<? super Unit>, ?> listener);

	
    void setLoading(boolean loading);
    
    void setViewClick(int id, Function2<? super SimpleDialog, ? super View, Unit> listener);
    
    void bindItem(final FeaturePreviewManager entry, boolean selected);
    
    void clearSelection(Object entry);
	
	/**
	 * Every argument can be omitted through showInputDialog$default; inputType then falls back to
	 * 1 and cancelable to false, and the rest to null.
	 */
	void showInputDialog(
	    CharSequence title,
	    CharSequence message,
	    CharSequence hint,
	    Drawable icon,
        int inputType,
        boolean cancelable,
	    Function4<? super SimpleDialog, ? super CharSequence, ? super TextInputLayout, ? super TextInputEditText, Unit> onConfirm,
	    Function3<? super SimpleDialog, ? super TextInputLayout, ? super TextInputEditText, Unit> onCancel,
	    Function3<? super SimpleDialog, ? super TextInputLayout, ? super TextInputEditText, Unit> bind
    );
	
	void showItem(
	    ContentIndex iconSet,
	    FeaturePreviewManager dialog,
	    boolean isSelected,
	    boolean isLaunch,
	    Function2<? super SimpleDialog, ? super Continuation<? super Unit>, ?> onViewReady,
	    Function3<? super SimpleDialog, ? super Boolean, ? super Continuation<? super Unit>, ?> onSelected
	
	);
	
	/**
	 * Static helpers that fill in default arguments; each set bit of {@code mask}
	 * replaces the matching argument with its default.
	 */
	final class DefaultImpls
	{
		/**
		 * Whatever the mask and listener hold, the listener passed on is null.
		 */
		public static void setNeutralButton$default(UiController controller, Function3 listener, int mask, Object marker)
		{
			controller.setNeutralButton(null);
		}
		
		/**
		 * Bit 1 marks loading as omitted and the default is true, so setLoading$default(c, false,
		 * 1, null) turns loading on.
		 */
		public static void setLoading$default(UiController controller, boolean loading, int mask, Object marker)
		{
			controller.setLoading((mask & 1) != 0 ? true : loading);
		}
		
		/**
		 * progress has no default; bit 2 makes withAnimation true.
		 */
		public static void setProgress$default(UiController controller, int progress, boolean withAnimation, int mask, Object marker)
		{
			controller.setProgress(progress, (mask & 2) != 0 ? true : withAnimation);
		}
		
		/**
		 * depends defaults to true (bit 2) and onDestroy to false (bit 4); animationResId is
		 * always passed.
		 */
		public static void playAnimation$default(UiController controller, int animationResId, boolean depends, boolean onDestroy,
			Function1 callback, int mask, Object marker)
		{
			// When bit 8 is set the callback becomes a no-op lambda; when it is clear the
			// caller's callback is passed through.
			controller.playAnimation(animationResId, (mask & 2) != 0 ? true : depends, (mask & 4) != 0 ? false : onDestroy,
				(mask & 8) != 0 ? (Function1<LottieAnimationView, Unit>) view -> Unit.INSTANCE : callback);
		}
		
		/**
		 * iconSet, dialog, isSelected and onSelected are always passed; bit 8 clears isLaunch and
		 * bit 0x10 turns onViewReady into null.
		 */
		public static void showItem$default(UiController controller, ContentIndex iconSet, FeaturePreviewManager dialog,
			boolean isSelected, boolean isLaunch, Function2 onViewReady, Function3 onSelected, int mask, Object marker)
		{
			controller.showItem(iconSet, dialog, isSelected, (mask & 8) != 0 ? false : isLaunch, (mask & 0x10) != 0 ? null : onViewReady, onSelected);
		}
		
		/**
		 * As with the neutral button, the listener passed on is null for every mask.
		 */
		public static void setNegativeButton$default(UiController controller, int string, Function3 listener, int mask, Object marker)
		{
			controller.setNegativeButton(string, null);
		}
		
		/**
		 * Example: mask 2 with isHtml true still sends false, the plain-text default.
		 */
		public static void setMessage$default(UiController controller, CharSequence message, boolean isHtml, int mask, Object marker)
		{
			controller.setMessage(message, (mask & 2) != 0 ? false : isHtml);
		}
		
		public static void showInputDialog$default(UiController controller, CharSequence title, CharSequence message,
			CharSequence hint, Drawable icon, int inputType, boolean cancelable, Function4 onConfirm,
			Function3 onCancel, Function3 bind, int mask, Object marker)
		{
			// Bits follow argument order from 1 for title up to 0x100 for bind; for mask 0x30 the
			// call gets inputType 1 and cancelable false, while the other seven arguments pass
			// through unchanged.
			controller.showInputDialog((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : message,
				(mask & 4) != 0 ? null : hint, (mask & 8) != 0 ? null : icon, (mask & 0x10) != 0 ? 1 : inputType,
				(mask & 0x20) != 0 ? false : cancelable, (mask & 0x40) != 0 ? null : onConfirm, (mask & 0x80) != 0 ? null : onCancel,
				(mask & 0x100) != 0 ? null : bind);
		}
		
		public static void addButton$default(UiController controller, int buttonDef, int icon, boolean isDestructive,
			boolean canClose, Function3 onClick, int mask, Object marker)
		{
			// icon falls back to 0, isDestructive and canClose to false, and onClick to null;
			// buttonDef has no bit, so mask 1 changes nothing.
			controller.addButton(buttonDef, (mask & 2) != 0 ? 0 : icon, (mask & 4) != 0 ? false : isDestructive,
				(mask & 8) != 0 ? false : canClose, (mask & 0x10) != 0 ? null : onClick);
		}
		
		public static void setCancelable$default(UiController controller, boolean cancelable, int mask, Object marker)
		{
			// An omitted cancelable defaults to true here, unlike showInputDialog's, which
			// defaults to false.
			controller.setCancelable((mask & 1) != 0 ? true : cancelable);
		}
		
		public static void setMessageRes$default(UiController controller, int res, boolean isHtml, int mask, Object marker)
		{
			// Same default as setMessage$default: bit 2 forces isHtml to false.
			controller.setMessageRes(res, (mask & 2) != 0 ? false : isHtml);
		}
		
		public static void loadIcon$default(UiController controller, boolean set, Function2 loader, int mask, Object marker)
		{
			// Bit 1 makes set true; the loader is never replaced, so a null loader reaches
			// loadIcon as is.
			controller.loadIcon((mask & 1) != 0 ? true : set, loader);
		}
		
		public static void bindItem$default(UiController controller, FeaturePreviewManager entry, boolean selected, int mask, Object marker)
		{
			// Bit 2 makes selected false; entry always passes through.
			controller.bindItem(entry, (mask & 2) != 0 ? false : selected);
		}
	}
}
