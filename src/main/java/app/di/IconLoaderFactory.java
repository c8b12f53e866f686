/*
 * Koin factory lambda that builds an IconLoader from three lookups by type in the scope (Context,
 * Database and AppConfig) in constructor order; the parameters argument is never read.
 */
package app.di;

import android.content.Context;

import dralalio.launcher.savesystem.Database;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Builds the IconLoader bound by ServiceModule from the scope's Context, Database and AppConfig.
 */
public final class IconLoaderFactory extends Lambda implements Function2 {
    public static final IconLoaderFactory INSTANCE = new IconLoaderFactory();

    public IconLoaderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Each lookup passes no qualifier and no parameters, so the scope's default binding of
        // each type is used; Java evaluates the arguments left to right.
        return new IconLoader((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null),
                (AppConfig) scope.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null));
    }
}
