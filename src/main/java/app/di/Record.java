/*
 * Accessor contract for a record's fields, where only the count has a setter.
 */
package app.di;

public interface Record {
    String getLabel();

    long getExpiry();

    String getText();

    int getPriority();

    int getVersion();

    String getMessage();

    int getCount();

    void setCount(int i);

    String getTitle();

    int getId();

    String getSource();

    String getOwner();

    /**
     * Boxed, so it may be null.
     */
    Long getLimit();
}
