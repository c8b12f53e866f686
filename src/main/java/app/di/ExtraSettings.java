package app.di;

/**
 * The HttpApi Koin binds (EmptyInstanceFactory builds it with no arguments). Nothing calls a member.
 */
public final class ExtraSettings implements HttpApi {
}
