/*
 * Registers the held Context in a module as a singleton Application definition, then binds that
 * one factory under both the Context and Application types. The lambda takes the module being
 * built as its single argument and returns Unit, so it can be passed wherever a one-argument
 * module-building function is expected.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public final class ContextModuleLambda extends Lambda implements Function1 {
    public final Context context;

    public ContextModuleLambda(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object p1) {
        ComponentModule buildModule = (ComponentModule) p1;
        ContextDefinition factory = new ContextDefinition(this.context);
        // Singleton kind with no qualifier, whose factory supplies the Context captured in the
        // constructor.
        InstanceDefinition<Application> instanceDefinition1 = new InstanceDefinition<>(Kinds.SINGLETON, QualifierHelper.createKotlinClass(Application.class), null, factory, 1, DefaultScope.INSTANCE);
        InstanceFactory<Application> instance = PreferenceUtils.createWith(instanceDefinition1, buildModule);
        // Only modules flagged for eager instances also record this factory in their dependencies
        // set.
        if (buildModule.eagerInstances) {
            ((HashSet) buildModule.dependencies).add(instance);
        }
        SqlSpecification[] secondaryTypes = {QualifierHelper.createKotlinClass(Context.class), QualifierHelper.createKotlinClass(Application.class)};
        Collection<SqlSpecification<?>> existingTypes = instanceDefinition1.secondaryTypes;
        // Capacity is the existing secondary types plus the two added below, so the copy fits
        // without growing.
        ArrayList<SqlSpecification<?>> collection = new ArrayList<>(existingTypes.size() + 2);
        collection.addAll(existingTypes);
        CollectionUtils3.addAllArray(collection, secondaryTypes);
        instanceDefinition1.secondaryTypes = collection;
        InstanceDefinition<Application> definition2 = instance.definition;
        // Each of the two secondary types gets its own key from the type, the definition's
        // qualifier and its class, all pointing at the same factory.
        for (int i = 0; i < 2; i++) {
            SqlSpecification<?> type = secondaryTypes[i];
            buildModule.putParameter(ComponentResolver.formatKey(type, definition2.qualifier, definition2.clazz), instance, true);
        }
        return Unit.instance;
    }
}
