/*
 * Builds a single work request: the builder sets the overwriting input merger, build() checks
 * backoff criteria against an idle requirement, and the request copies the builder's id, spec and
 * tags.
 */
package app.di;

import android.os.Build;

import androidx.work.OverwritingInputMerger;

public final class OneTimeRequest extends WorkRequestBase {
    public static final class Builder extends WorkRequestBase.Builder {
        public Builder(Class workerClass) {
            super(workerClass);
            // With the overwriting merger, a later value for a key replaces an earlier one when
            // several inputs are merged.
            this.workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }

        @Override
        public WorkRequestBase.Builder getThis() {
            return this;
        }

        @Override
        public WorkRequestBase build() {
            // Backoff combined with a device-idle constraint is rejected only on SDK 23 and above.
            if (this.backoffCriteriaSet && Build.VERSION.SDK_INT >= 23 && this.workSpec.constraints.requiresDeviceIdle) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
            }
            return new OneTimeRequest(this);
        }
    }

    public OneTimeRequest(OneTimeRequest.Builder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }
}
