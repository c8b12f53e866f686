package app.di;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;

public abstract class CursorListAdapter extends BaseCursorAdapter {
    
    @Deprecated
    public CursorListAdapter(Context context, int layout, Cursor cursor, boolean autoRequery) {
        // The given cursor is passed up, so its rows are available to the adapter immediately.
        super(context, cursor, autoRequery);
        this.layoutResource = layout;
        this.layoutResourceId = layout;
        // The inflater comes from the given context, so the adapter's inflated views follow that
        // context's theme.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public int layoutResource;
    public int layoutResourceId;
    public LayoutInflater inflater;
}
