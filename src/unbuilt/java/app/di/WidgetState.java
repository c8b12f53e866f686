package app.di;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Base class for widget states.
 */
public abstract class WidgetState {
	public int visibility;
	public HashMap<String, AttributeValue> constraints;
	/**
	 * -1 marks width and height as not set.
	 */
	public int width = -1;
	public int height = -1;
	
	/**
	 * Copies the fields of h into this state.
	 *
	 * @param h
	 */
	public WidgetState copyFrom(WidgetState h) {
		width = h.width;
		height = h.height;
		tag = h.tag;
		visibility = h.visibility;
		// The map is shared, not copied, so later changes to it show up in both states.
		constraints = h.constraints;
		return this;
	}
	
	public String tag = null;
	
	/**
	 * Writes this state's constraints into the given map.
	 */
	public abstract void applyConstraints(HashMap<String, TargetValue> widget);
	
	/**
	 * Adds the ids this state refers to into the given set.
	 */
	public abstract void addIds(HashSet<String> state);
	
	/**
	 * Does nothing by default.
	 *
	 * @param deltaMap
	 */
	public void applyDeltas(HashMap<String, Integer> deltaMap) {
		// ignore by default
	}
	
	/**
	 * Loads this state from an attribute set.
	 *
	 * @param context
	 * @param set
	 */
	public abstract void inflate(Context context,                            AttributeSet set);
	
	@Override
	public abstract WidgetState clone();
}
