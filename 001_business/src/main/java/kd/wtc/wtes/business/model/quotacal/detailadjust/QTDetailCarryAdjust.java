/*
 * Immutable record that ties one quota detail to the carry-down settings that apply to it. The
 * detail is identified by file business id, quota type, detail id, period circle and period
 * number. All fields are final and are set once by the constructor, which does no checks.
 * QTDetailCarryAdjustTable filters lists of these records by file business id.
 */
package kd.wtc.wtes.business.model.quotacal.detailadjust;

/**
 * 员工定额明细结转调整：指定一条定额明细（档案、定额类型、明细、期间周期、期间序号）所用的结转配置
 */
public class QTDetailCarryAdjust {

    /**
     * Among the identifiers, only this one is boxed, so it alone can be null.
     */
    private final Long id;

    /**
     * 档案业务id
     */
    private final long attFileBoId;

    /**
     * 定额类型id
     */
    private final long qttypeId;

    /**
     * 定额明细id
     */
    private final long qtDetailId;

    /**
     * 期间周期id
     */
    private final long periodCircleId;

    /**
     * 期间序号
     */
    private final int periodNum;

    /**
     * The constructor stores this reference as passed in, so the same QTDetailCarryDown object may
     * be shared between rows.
     */
    private final QTDetailCarryDown qtDetailCarryDown;

    public QTDetailCarryAdjust(Long id, long attFileBoId, long qttypeId, long qtDetailId, long periodCircleId,
                               int periodNum, QTDetailCarryDown qtDetailCarryDown) {
        this.id = id;
        this.attFileBoId = attFileBoId;
        this.qttypeId = qttypeId;
        this.qtDetailId = qtDetailId;
        this.periodCircleId = periodCircleId;
        this.periodNum = periodNum;
        this.qtDetailCarryDown = qtDetailCarryDown;
    }

    public Long getId() {
        return id;
    }

    public long getAttFileBoId() {
        return attFileBoId;
    }

    public long getQttypeId() {
        return qttypeId;
    }

    public long getQtDetailId() {
        return qtDetailId;
    }

    public long getPeriodCircleId() {
        return periodCircleId;
    }

    public int getPeriodNum() {
        return periodNum;
    }

    public QTDetailCarryDown getQtDetailCarryDown() {
        return qtDetailCarryDown;
    }
}
