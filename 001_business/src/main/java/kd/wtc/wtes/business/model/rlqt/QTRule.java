/*
 * Base rule that carries only an immutable id. QTCalRule extends it.
 */
package kd.wtc.wtes.business.model.rlqt;

/**
 * 定额规则
 */
public class QTRule {

    /**
     * 规则id
     */
    private final long id;

    public QTRule(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
