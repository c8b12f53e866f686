package app.di;

/**
 * Function taking a Throwable; subclasses handle it in accept.
 */
public abstract class ThrowableConsumer implements UnaryFunction<Throwable, UnitObject> {
    public abstract void accept(Throwable value);
}
