package app.di;

/**
 * The scrollbar's section poll, posted every 64 ms while a section is selected
 * (ScrollbarController.pollSectionState). `kind` is the decompiled lambda's case (5).
 */
public final class PollTask implements Runnable {
    public final ScrollbarController owner;
    public final int kind;

    public PollTask(ScrollbarController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.owner.pollSectionState();
    }
}
