// Stand-in for a libsu job result (see RootShell.java).
package app.di;

public final class ShellResult {
    public final int exitCode;

    public ShellResult(int exitCode) {
        this.exitCode = exitCode;
    }
}
