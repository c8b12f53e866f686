/*
 * Holds one module's definitions: a set of dependencies, a map of instance factories keyed by a
 * formatted qualifier, scope and flag string, a set of actions and a list of child modules. Each
 * instance gets a random UUID at construction, and equality and hashing use only that UUID, so two
 * modules with identical contents are still different keys in sets and maps. addParameter derives
 * the key and refuses duplicates, while putParameter replaces an existing entry when override is
 * true.
 */
package app.di;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public final class ComponentModule {
    public final boolean cancelable;
    public final String uuid;
    public final List<ComponentModule> children;
    public HashSet<IjXiu7en9xYuDoN<?>> dependencies;
    public final  HashMap<String, ZmsjXrqQmAJ1tbvuzkc<?>> parameters;
    public final HashSet<Continuation2> actions;

    public ComponentModule()
    {
        this(false);
    }

    public ComponentModule(boolean cancelable) {
        this.cancelable = cancelable;
        this.uuid = UUID.randomUUID().toString();
        dependencies = new HashSet();
        parameters = new HashMap();
        actions = new HashSet();
        children = new ArrayList();
    }

    public final void addDependency(IjXiu7en9xYuDoN<?> dependency) {
        dependencies.add(dependency);
    }

    public final boolean getCancelable() {
        return cancelable;
    }

    public final void addParameter(ZmsjXrqQmAJ1tbvuzkc<?> instanceFactory) {
        // The key comes from the factory's definition, so two factories with the same qualifier,
        // scope and flag map to the same entry.
        IInstanceDefinition<?> definition = instanceFactory.WxSraNmVWb3V88HqB;
        String key =  ComponentResolver.formatKey(definition.qualifier, definition.scope, definition.flag);
        // With override false, a second factory under an existing key throws instead of replacing
        // the first.
        putParameter(key, instanceFactory, false);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || !StringUtils.equal(QualifierHelper.createKotlinClass(ComponentModule.class), QualifierHelper.createKotlinClass(o.getClass()))) return false;

        ComponentModule other = (ComponentModule) o;
        boolean sameId = StringUtils.equal(this.uuid, other.uuid);

        if (!sameId) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    public final void putParameter(String key, ZmsjXrqQmAJ1tbvuzkc<?> factory, boolean override) {
        if (!override && this.parameters.containsKey(key)) {
            // throwAlreadyDefined never returns normally
            DefinitionErrors.throwAlreadyDefined(factory, key);
            throw null;
        } else {
            this.parameters.put(key, factory);
        }

    }
}
