/*
 * Holds a service project's identifiers and options, all fixed at construction and exposed as
 * public final fields.
 */
package app.di;

public class ServiceConfig2 {
    public final String appId;
    public final ServiceOptions options;
    public final String apiKey;
    public final String databaseUrl;
    public final String projectId;
    public final String messagingSenderId;
    public final String storageBucket;

    /**
     * The argument order differs from the field order: apiKey comes first and appId second, so
     * callers must follow this signature.
     */
    public ServiceConfig2(String apiKey, String appId, String projectId, String storageBucket, String messagingSenderId, String databaseUrl, ServiceOptions options) {
        this.apiKey = apiKey;
        this.appId = appId;
        this.projectId = projectId;
        this.storageBucket = storageBucket;
        this.messagingSenderId = messagingSenderId;
        this.databaseUrl = databaseUrl;
        this.options = options;
    }

}
