/*
 * Fluent builder that fills an EventMessage's client id, event name and timestamp; each setter
 * returns the builder for chaining.
 */
package app.di;

public final class EventBuilder extends BaseScope implements DefaultsProvider {
    public EventBuilder() {
        super(EventMessage.createDefaultInstance());
    }

    /**
     * The browser argument is not used; both constructors start from the default message.
     */
    public EventBuilder(Browser browser) {
        super(EventMessage.createDefaultInstance());
    }

    /**
     * While the builder is marked shared, the first setter call runs copyOnWrite and clears the
     * flag, so later setters skip it. Each setter repeats this check before writing.
     */
    public final EventBuilder setClientId(String value) {
        if (this.shared) {
            copyOnWrite();
            this.shared = false;
        }
        EventMessage.setClientIdValue((EventMessage) this.message, value);
        return this;
    }

    public final EventBuilder setEventName(String value) {
        if (this.shared) {
            copyOnWrite();
            this.shared = false;
        }
        EventMessage.setNameValue((EventMessage) this.message, value);
        return this;
    }

    public final EventBuilder setTimestamp(long timestamp) {
        if (this.shared) {
            copyOnWrite();
            this.shared = false;
        }
        EventMessage.setTimestampValue((EventMessage) this.message, timestamp);
        return this;
    }
}
