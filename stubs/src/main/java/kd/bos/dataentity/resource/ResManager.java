// Stand-in for the host platform's multi-language resource manager: returns the given text, no translation.
package kd.bos.dataentity.resource;

import kd.bos.dataentity.entity.LocaleString;

public class ResManager {

    private ResManager() {
    }

    /**
     * The text with {0}, {1}... filled from args; a slot without an argument stays as it is.
     */
    public static String loadKDString(String text, String resourceId, String systemType, Object... args) {
        if (text == null || args == null) {
            return text;
        }
        String result = text;
        for (int i = 0; i < args.length; i++) {
            result = result.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return result;
    }

    public static LocaleString getLocaleString(String text, String resourceId, String systemType) {
        return new LocaleString(text);
    }
}
