/*
 * Koin definition that ignores its scope and parameters and returns a new CampaignFactory on each
 * call.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the CampaignFactory DebugCommandHandler runs campaigns with. */
public final class CampaignFactoryDefinition extends Lambda implements Function2 {
    public static final CampaignFactoryDefinition INSTANCE = new CampaignFactoryDefinition();

    public CampaignFactoryDefinition() {
        // Arity 2 matches the receiver-and-parameters call Koin makes on a definition.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new CampaignFactory();
    }
}
