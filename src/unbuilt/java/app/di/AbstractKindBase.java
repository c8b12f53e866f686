/*
 * Abstract component base that also implements IBundleService, with zero as default kind.
 */
package app.di;

public abstract class AbstractKindBase extends BaseComponent implements IBundleService {

    public static final int DEFAULT_KIND = 0;
}
