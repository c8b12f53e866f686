/*
 * Holds one thread's entry in a crash report: its name, importance and list of frames. It gives
 * value equality and hashing over those three fields.
 */
package app.di;

public final class ThreadSnapshot extends CrashReport.Session.Event.Application.Execution.Thread {

    public final String name;
    public final int importance;

    /**
     * Declared with the Frame element type, but the constructor takes a raw ImmutableList and
     * stores it without checks.
     */
    public final ImmutableList<CrashReport.Session.Event.Application.Execution.Thread.Frame> frames;

    public ThreadSnapshot(String name, int importance, ImmutableList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ImmutableList<CrashReport.Session.Event.Application.Execution.Thread.Frame> getFrames() {
        return frames;
    }

    @Override
    public int getImportance() {
        return importance;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof CrashReport.Session.Event.Application.Execution.Thread) {
            CrashReport.Session.Event.Application.Execution.Thread thread = (CrashReport.Session.Event.Application.Execution.Thread) o;
            // A null name makes this line throw NullPointerException, and hashCode as well, so
            // name must be non-null.
            return name.equals(thread.getName()) && importance == thread.getImportance() && frames.equals(thread.getFrames());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hashCode = name.hashCode();
        // Each field is XORed into a running value that is multiplied by 1000003 between steps.
        // The result is ((h ^ 1000003) * 1000003 ^ importance) * 1000003 ^ frames hash, with int
        // overflow wrapping.
        return ((hashCode ^ 1000003) * 1000003 ^ importance) * 1000003 ^ frames.hashCode();
    }

    @Override
    public String toString() {
        // The builder starts with the "Thread{name=" text; the fields are then appended in the
        // order they are declared.
        StringBuilder sb = StringBuilderFactory.create("Thread{name=");
        sb.append(name);
        sb.append(", importance=");
        sb.append(importance);
        sb.append(", frames=");
        sb.append(frames);
        sb.append("}");
        return sb.toString();
    }
}
