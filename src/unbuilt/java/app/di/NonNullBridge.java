/*
 * A bridge that rejects a null LogContext and, on execute, calls perform on its source's target.
 */
package app.di;

import java.util.Objects;

public class NonNullBridge extends BridgeBase {
    public NonNullBridge(LogContext logContext) {
        super(logContext, 1);
        Objects.requireNonNull(logContext, "null reference");
    }

    @Override
    public final void execute() {
        source.getTarget().perform();
    }
}
