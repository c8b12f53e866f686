/*
 * Finds toolbar children whose text matches a given sequence, and provides a comparator that
 * orders views from top to bottom.
 */
package app.di;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ToolbarTextFinder {
    public static final Comparator<View> TOP_COMPARATOR = new Comparator<View>() {
        @Override
        public int compare(View view, View view2) {
            // Subtracting the top coordinates gives a negative result when the first view lies
            // higher, so sorting is ascending by top.
            return view.getTop() - view2.getTop();
        }
    };

    public static List<TextView> findTextViews(Toolbar view, CharSequence charSequence) {
        ArrayList<TextView> arrayList = new ArrayList<>();
        // Only direct children are scanned, in child order; TextUtils.equals compares contents and
        // treats two nulls as equal.
        for (int i = 0; i < view.getChildCount(); i++) {
            View childAt = view.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    arrayList.add(textView);
                }
            }
        }
        return arrayList;
    }
}
