package app.di;

/**
 * The Koin SingleService product (SingleServiceDefinition): holds the HttpApi; no caller reads it
 * yet.
 */
public final class EntityListener {
    public final HttpApi api;

    public EntityListener(HttpApi api) {
        this.api = api;
    }
}
