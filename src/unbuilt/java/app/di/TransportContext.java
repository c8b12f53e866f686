/*
 * An immutable value holding a backend name, extras bytes and a priority, with its implementation
 * and builder generated by AutoValue; builder() returns a generated builder with priority already
 * set.
 */
package app.di;

import android.util.Base64;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TransportContext {

    public static Builder builder() {
        AutoValue_TransportContext.Builder builder = new AutoValue_TransportContext.Builder();
        // Presetting the priority means callers that set only the backend name still get
        // Priority.DEFAULT.
        builder.setPriority(Priority.DEFAULT);
        return builder;
    }

    public abstract byte[] getExtras();

    public abstract String getBackendName();

    public abstract Priority getPriority();

    @Override
    public final String toString() {
        Object[] objArr = new Object[3];
        objArr[0] = getBackendName();
        objArr[1] = getPriority();
        // Flag 2 is Base64.NO_WRAP, so the extras print on one line; null extras print as an empty
        // string, as in TransportContext(name, DEFAULT, ).
        Object encodeToString = getExtras() == null ? "" : Base64.encodeToString(getExtras(), 2);
        objArr[2] = encodeToString;
        return String.format("TransportContext(%s, %s, %s)", objArr);
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setPriority(Priority priority);

        public abstract TransportContext build();

        public abstract Builder setBackendName(String backendName);
    }
}
