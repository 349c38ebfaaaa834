// Stand-in for the host platform's string checks.
package kd.wtc.wtbs.common.util;

import java.util.Objects;

public class WTCStringUtils {

    /**
     * Whether both are null or hold the same text.
     */
    public static boolean equals(String a, String b) {
        return Objects.equals(a, b);
    }
}
