// Stand-in for a libsu command source (see RootShell.java): the commands of a shell job.
package app.di;

public final class CommandSource {
    public final String[] commands;

    public CommandSource(String[] commands) {
        this.commands = commands;
    }
}
