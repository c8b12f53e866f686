package app.di;

public final class CheckedRequest extends ServiceDefinitionP {

    public CheckedRequest(ServiceConfig config, AbstractStreamCodec codec) {
        super(config, codec, null);

        // Only a non-default codec gets a listener for the configured endpoint
        AbstractStreamCodec defaultCodec = StreamDefaults.instance;
        // The shared default codec is left without a listener.
        if (!StringUtils.equals(codec, defaultCodec)) {
            codec.setListener(new StreamListener(config.host, config.port));
        }
    }
}
