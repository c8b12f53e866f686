package app.di;

/**
 * The Koin-bound HTTP API (ServiceModule: EmptyInstanceFactory builds it with no arguments;
 * SingleServiceDefinition hands it to an EntityListener). No caller calls a member.
 */
public final class HttpApi {
}
