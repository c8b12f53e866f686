/*
 * Runnable that reuses three untyped fields and chooses, by an int kind, which action to run. Each
 * branch casts target, first and second to the types that branch expects, so the constructor
 * arguments must match the kind.
 */
package app.di;

import android.widget.ImageView;

import java.util.List;
import java.util.regex.Pattern;

public final class FlipEndAction implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public FlipEndAction(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 forward a statement and an argument list to the executor. Kind 2 finishes
        // an image flip. Any other value, including negatives, runs validation.
        switch (this.kind) {
            case 0:
                SqlExecutor sqlExecutor = (SqlExecutor) this.target;
                CallbackOwner callbackOwner = (CallbackOwner) this.first;
                FrameworkSqlQuery query = (FrameworkSqlQuery) this.second;
                // The SQL text is the callback owner's label, and the arguments are the query's
                // context cast to a List.
                sqlExecutor.executor.execute(callbackOwner.getLabel(), (List) query.context);
                return;
            case 1:
                SqlExecutor targetExecutor = (SqlExecutor) this.target;
                String sql = (String) this.first;
                List args = (List) this.second;
                targetExecutor.executor.execute(sql, args);
                return;
            case 2:
                FlipImageRequest flipRequest = (FlipImageRequest) this.target;
                CollectorState collectorState = (CollectorState) this.first;
                ImageView imageView = (ImageView) this.second;
                // The flipping flag is cleared in every case, but the scale and drawable are reset
                // only when the collector status is 1.
                flipRequest.flipping = false;
                if (collectorState.status == 1) {
                    imageView.setScaleX(1.0f);
                    imageView.setImageDrawable(flipRequest.drawable);
                    return;
                }
                return;
            default:
                Validator validator = (Validator) this.target;
                String input = (String) this.first;
                ValueHolder holder = (ValueHolder) this.second;
                Pattern pattern = PatternHolder.PATTERN;
                validator.validate(input, holder);
                return;
        }
    }
}
