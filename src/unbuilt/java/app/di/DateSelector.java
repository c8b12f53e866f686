/*
 * Parcelable contract for a date selection of type S: builds a text input view that reports to a
 * DateSelectorHost, exposes the selection as values or pairs, and describes it.
 */
package app.di;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public interface DateSelector<S> extends Parcelable {
    View createTextInputView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle, com.google.android.material.datepicker.UvjfHm8MvS8gx4fdfteH constraints, DateSelectorHost<S> dateSelectorHost);
    Collection<LongPair2<Long, Long>> getSelectedPairs();
    Collection<Long> getSelectedValues();
    String getSelectionDescription(Context context);
    S getSelection();
    int getThemeResId(Context context);
    boolean isSelectionComplete();
    /**
     * Takes one long per call; how repeated calls combine into S is left to each implementation.
     */
    void select(long selection);
}
