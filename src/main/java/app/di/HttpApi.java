package app.di;

/**
 * The Koin-bound HTTP API (ServiceModule: EmptyInstanceFactory builds an ExtraSettings for it;
 * SingleServiceDefinition hands it on). No caller calls a member, so it is empty.
 */
public interface HttpApi {
}
