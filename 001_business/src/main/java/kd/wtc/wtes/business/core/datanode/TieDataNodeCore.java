/*
 * Mutable holder for one data node: a numeric id, the typed payload, the step that produced it,
 * and whether it is still a leaf in its phase. All fields are set through setters after
 * construction, and only leafInPhase has a default.
 */
package kd.wtc.wtes.business.core.datanode;

import kd.wtc.wtes.business.core.scheme.TieStepIdentity;

/**
 * 数据节点的核心数据：标识、数据、生成它的步骤以及是否为本阶段的叶子节点
 *
 * @param <T> 数据类型
 */
public class TieDataNodeCore<T> {

    private long id;

    private T data;

    private TieStepIdentity stepIdentity;

    /**
     * 本阶段内没有由它拆分出的节点时为 TRUE
     */
    private Boolean leafInPhase = Boolean.TRUE;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public TieStepIdentity getStepIdentity() {
        return stepIdentity;
    }

    public void setStepIdentity(TieStepIdentity stepIdentity) {
        this.stepIdentity = stepIdentity;
    }

    /**
     * Returns the boxed flag, so a caller that unboxes it must expect null if setLeafInPhase(null)
     * was called.
     */
    public Boolean isLeafInPhase() {
        return leafInPhase;
    }

    public void setLeafInPhase(Boolean leafInPhase) {
        this.leafInPhase = leafInPhase;
    }
}
