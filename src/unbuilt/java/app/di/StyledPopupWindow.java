package app.di;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow that reads styled attributes when it is built. It applies the overlap-anchor flag
 * at index 2 and the background drawable at index 0, then recycles the attribute array. The
 * drop-down and update overrides only delegate to PopupWindow.
 */
public class StyledPopupWindow extends PopupWindow {

    public StyledPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray style =
                context.obtainStyledAttributes(attrs, ResultKt.POPUP_WINDOW, defStyleAttr, defStyleRes);

        // Overlap is set only when the style defines it; otherwise the window keeps its default.
        if (style.hasValue(2)) {
            PopupWindowHelper.setOverlapAnchor(this, style.getBoolean(2, false));
        }
        Drawable background;
        int resId;

        // A nonzero resource id is loaded through AppUtils.getDrawable. Otherwise the drawable is
        // read straight from the attribute, which gives null when it is unset.
        if (style.hasValue(0) && (resId = style.getResourceId(0, 0)) != 0) {
            background = AppUtils.getDrawable(context, resId);
        } else {
            background = style.getDrawable(0);
        }

        setBackgroundDrawable(background);

        // The array is recycled after both reads and must not be read again afterwards.
        style.recycle();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void update(View anchor, int xoff, int yoff, int width, int height) {
        super.update(anchor, xoff, yoff, width, height);
    }
}
