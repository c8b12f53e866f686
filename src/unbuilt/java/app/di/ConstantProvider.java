/*
 * Singleton zero-argument function whose provide returns the current static ConstantHolder.value
 * on each call.
 */
package app.di;

public final class ConstantProvider extends LambdaBase implements ZeroArgFunction {

    public static final ConstantProvider INSTANCE = new ConstantProvider();

    public ConstantProvider() {
        super(0);
    }
    
    @Override public Object provide() {
        ConstantHolder holder = ConstantHolder.INSTANCE;
        return ConstantHolder.value;
    }
}
