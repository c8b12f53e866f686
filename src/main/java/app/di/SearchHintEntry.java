/*
 * Pairs a launcher item with an integer hint type as a value object. Equality and hashing both
 * combine the item and the type, so two entries match only when both agree.
 */
package app.di;

import java.util.Objects;

public final class SearchHintEntry {
    public final LauncherItem itemInfo;
    public final int searchHintType;

    public SearchHintEntry(LauncherItem launcherItem, int i) {
        this.itemInfo = launcherItem;
        this.searchHintType = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchHintEntry)) {
            return false;
        }
        SearchHintEntry searchHintEntry = (SearchHintEntry) obj;
        return Objects.equals(this.itemInfo, searchHintEntry.itemInfo) && this.searchHintType == searchHintEntry.searchHintType;
    }

    @Override
    public int hashCode() {
        // Mixes the type into the item's hash with the multiplier 31, over the same two fields
        // that equals compares.
        return Integer.hashCode(this.searchHintType) + (this.itemInfo.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ItemInfoToHintTypeMapping(itemInfo=");
        sb.append(this.itemInfo);
        sb.append(", searchHintType=");
        sb.append(this.searchHintType);
        sb.append(')');
        return sb.toString();
    }
}
