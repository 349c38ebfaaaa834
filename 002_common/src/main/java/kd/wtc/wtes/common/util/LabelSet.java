/*
 * A LinkedHashSet that holds only ILabel elements.
 */
package kd.wtc.wtes.common.util;

import java.util.LinkedHashSet;

/**
 * 标签集合，按加入顺序保存，不重复
 */
public class LabelSet<T extends ILabel> extends LinkedHashSet<T> {

    /**
     * A fixed serial id, since LinkedHashSet is Serializable.
     */
    private static final long serialVersionUID = 1L;
}
