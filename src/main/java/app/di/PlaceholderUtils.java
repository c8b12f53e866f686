package app.di;

import java.util.regex.Pattern;

public class PlaceholderUtils {
    static {
        // The compiled pattern is not kept.
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    /**
     * Whitespace-only strings count as blank, the same as null.
     */
    public static boolean isNullOrBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
