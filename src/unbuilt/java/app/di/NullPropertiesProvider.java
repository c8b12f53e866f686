/*
 * PropertiesSource with every property absent: getFlag, getCount and getLabel each return null, so
 * callers must handle null.
 */
package app.di;

public class NullPropertiesProvider implements PropertiesSource {
    @Override
    public Boolean getFlag() {
        return null;
    }

    @Override
    public Integer getCount() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }
}
