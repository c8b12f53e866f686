/*
 * A ConstraintHelper that also listens for MotionLayout transitions. init reads two boolean flags
 * from XML, and setProgress records a progress value and resolves the views it references from its
 * parent. The four transition callbacks do nothing.
 */
package app.di;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import dralalio.launcher.R;

public class MotionHelper
	extends ConstraintHelper
	implements MotionLayout.TransitionListener {
	
	public boolean reversed;
	
	public boolean fadeEnabled;
	
	public float progress;
	public View[] boundViews;
	
	/**
	 * @see ConstraintHelper#init
	 */
	@Override
	public void init(AttributeSet attrs) {
		super.init(attrs);
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MotionHelper);
			final int N = a.getIndexCount();
			for (int i = 0; i < N; i++) {
				final int attr = a.getIndex(i);
				// Attribute index 1 of the MotionHelper styleable sets reversed and index 0 sets
				// fadeEnabled, each defaulting to its current value.
				if (attr == 1) {
					reversed = a.getBoolean(attr, reversed);
				}
				else if (attr == 0) {
					fadeEnabled = a.getBoolean(attr, fadeEnabled);
				}
			}
			a.recycle();
		}
	}
	
	@Override
	public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
	}
	
	@Override
	public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
	}
	
	@Override
	public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
	}
	
	@Override
	public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
	}
	
	public float getProgress() {
		return this.progress;
	}
	
	public void setProgress(float progress) {
		this.progress = progress;
		// With referenced ids, the parent must be a ConstraintLayout; mViews is reallocated only
		// when its length differs from mCount, and each slot is looked up by id, so an id not
		// found there leaves null.
		if (mCount > 0) {
			ViewParent parent = getParent();
			ConstraintLayout parentLayout = (ConstraintLayout)parent;
			if (mViews == null || mViews.length != mCount) {
				mViews = new View[mCount];
			}
			for (int i = 0; i < mCount; i++) {
				int viewId = mIds[i];
				mViews[i] = parentLayout.getViewById(viewId);
			}
			boundViews = mViews;
			for (int i = 0; i < mCount; i++) {
				View view = boundViews[i];
			}
		}
		else {
			// Without referenced ids, the parent must be a ViewGroup, and its children are checked
			// for being MotionHelper instances.
			ViewParent parent2 = getParent();
			ViewGroup parentLayout2 = (ViewGroup)parent2;
			int viewCount = parentLayout2.getChildCount();
			for (int i = 0; i < viewCount; i++) {
				boolean isHelper = parentLayout2.getChildAt(i) instanceof MotionHelper;
			}
		}
	}
	
	protected MotionHelper() {
		super(null);
	}
}
