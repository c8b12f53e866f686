package app.di;

import dralalio.launcher.savesystem.Database;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Exposes the SurveyDao held by the scope's Database instead of building one.
 */
public final class SurveyFactory extends Lambda implements Function2 {
    public static final SurveyFactory INSTANCE = new SurveyFactory();

    public SurveyFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // Room builds the DAO; the Database hands out the same instance on each call.
        return ((Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null)).getSaveEntries();
    }
}
