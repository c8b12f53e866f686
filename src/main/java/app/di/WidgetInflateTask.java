package app.di;

/**
 * Posted by WidgetHolder's constructor, so it runs once the holder's view is attached: marks the
 * holder attached and shows the widget of the item it holds, if any.
 */
public final class WidgetInflateTask implements Runnable {
    public final WidgetHolder holder;
    public final int kind;

    public WidgetInflateTask(WidgetHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.attached = true;
        WidgetTile item = holder.item;
        if (item != null) {
            holder.inflateWidget(item);
        }
    }
}
