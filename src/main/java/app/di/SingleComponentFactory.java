package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Wraps the scope's LayoutSettings in a new TokenStore each time it is invoked.
 */
public final class SingleComponentFactory extends Lambda implements Function2 {
  public static final SingleComponentFactory INSTANCE = new SingleComponentFactory();
  
  public SingleComponentFactory() {
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope)o;
    ParametersHolder parameters = (ParametersHolder)o1;
    Object object = scope.get(Reflection.getOrCreateKotlinClass(LayoutSettings.class), null, null);
    // A missing or mistyped LayoutSettings binding surfaces here.
    return new TokenStore((LayoutSettings)object);
  }
}
