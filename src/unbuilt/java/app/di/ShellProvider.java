/*
 * Opens a shell process and prefers root. getRootShell tries su commands gated by flag checks,
 * first with --mount-master and then plain, and keeps a session only if isRoot reports true.
 * Otherwise it falls back to sh. createShell starts the command through Runtime.exec, wraps the
 * process in a ShellSession and registers it with ShellRegistry. Any IOException becomes a
 * NoShellException.
 */
package app.di;

import android.text.TextUtils;

import com.topjohnwu.superuser.NoShellException;

import java.io.IOException;

public final class ShellProvider extends ShellFactory.Initializer {

  public boolean hasFlag(int flag) {
    // The mask is the constant 0, so this returns true only for a flag of 0. For flags 1 and 2 it
    // returns false.
    return (0 & flag) == flag;
  }

  public ShellSession getRootShell() {
    ShellSession result = null;
    if (!hasFlag(1) && hasFlag(2)) {
      try {
        result = createShell("su", "--mount-master");
        if (!result.isRoot()) {
          result = null;
        }
      } catch (NoShellException e) {
        result = null;
      }
    }
    // Plain su is tried whenever no root session has been kept yet.
    if (result == null && !hasFlag(1)) {
      try {
        result = createShell("su");
        if (!result.isRoot()) {
          result = null;
        }
      } catch (NoShellException e) {
        result = null;
      }
    }
    if (result == null) {
      if (!hasFlag(1)) {
        // Only acquires and releases the class lock
        synchronized (ShellLock.class) {
        }
      }
      // The sh fallback has no try block, so a NoShellException here reaches the caller.
      result = createShell("sh");
    }
    return result;
  }

  public ShellSession createShell(String... params) {
    try {
      TextUtils.join(" ", params);

      Process process = Runtime.getRuntime().exec(params);
      ShellSession session;

      try {
        // A failure while building the session is also reported as NoShellException.
        session = new ShellSession(this, process);
      } catch (IOException e) {
        throw new NoShellException("Unable to create a shell!", e);
      }
      ShellRegistry.register(session);
      return session;
    } catch (IOException e) {
      throw new NoShellException("Unable to create a shell!", e);
    }
  }
}
