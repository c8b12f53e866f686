/*
 * Holds a theme profile message with a dark mode, a name, flags, a config and a list of
 * ProfileItem entries. Presence of optional fields is tracked in bitField bits. A shared default
 * instance is created once and registered with LiteMessage, and dynamicMethod supplies instances,
 * builders and schema data on request. The static setters change the given instance directly.
 */
package app.di;

import java.util.List;
import java.util.Objects;

public final class ThemeProfile extends LiteMessage implements DefaultsProvider {
    private static final ThemeProfile DEFAULT_INSTANCE;
    private int bitField;
    private int darkMode;
    private String name = "";
    private boolean enabled;
    private AudienceContext config;
    private boolean locked;
    private RepeatedList items = ArrayRepeatedList.EMPTY;
    private boolean primaryFlag;
    private boolean secondaryFlag;

    static {
        ThemeProfile defaultProfile = new ThemeProfile();
        DEFAULT_INSTANCE = defaultProfile;
        LiteMessage.registerDefault(ThemeProfile.class, defaultProfile);
    }

    public static void setName(ThemeProfile profile, String name) {
        // Bit 2 marks the name as set, while hasDarkMode, hasConfig and hasAccentColor test bits
        // 1, 8 and 64.
        profile.bitField |= 2;
        profile.name = name;
    }

    public static ThemeProfileBuilder newBuilder() {
        return (ThemeProfileBuilder) DEFAULT_INSTANCE.newBuilderInstance();
    }

    public static ThemeProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setItem(ThemeProfile profile, int index, ProfileItem item) {
        Objects.requireNonNull(item);
        RepeatedList list = profile.items;
        // The list may be the shared empty one, so it is copied before the first write, and a null
        // item throws before anything changes.
        if (!list.isModifiable()) {
            list = LiteMessage.mutableCopy(list);
            profile.items = list;
        }
        list.set(index, item);
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasConfig() {
        boolean z = false;
        if ((this.bitField & 8) != 0) {
            z = true;
        }
        return z;
    }

    public final boolean hasDarkMode() {
        return (this.bitField & 1) != 0;
    }

    public final ProfileItem getItem(int i) {
        return (ProfileItem) this.items.get(i);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The action code is offset by one, so 4 reaches case 3 and builds a new ThemeProfile,
        // while 2 or any unknown code yields null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ProfileItem.class, "", "", "", "", ""});
            case 3:
                return new ThemeProfile();
            case 4:
                return new ThemeProfileBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final boolean hasAccentColor() {
        return (this.bitField & 64) != 0;
    }

    public final boolean isSecondaryFlag() {
        return this.secondaryFlag;
    }

    public final int getDarkMode() {
        return this.darkMode;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final List getItemList() {
        return this.items;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final AudienceContext getConfig() {
        AudienceContext audienceContext = this.config;
        // An unset config reads as the AudienceContext default rather than null.
        if (audienceContext == null) {
            return AudienceContext.getDefaultInstance();
        }
        return audienceContext;
    }

    public final boolean isLocked() {
        return this.locked;
    }
}
