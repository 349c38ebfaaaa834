package kd.wtc.wtes.common.util;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionUtils {

    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
