/*
 * Immutable generation-config entry pairing one quota detail id with a rounding rule id.
 * QTGenConfig.getQtGenCfEntryByDetail finds entries by the detail id.
 */
package kd.wtc.wtes.business.model.rlqt;

/**
 * 定额生成配置分录
 */
public class QTGenCfEntry {

    /**
     * 定额明细id
     */
    private final long qtDetailId;

    /**
     * 舍入规则id，0为不舍入
     */
    private final long roundRule;

    public QTGenCfEntry(long qtDetailId, long roundRule) {
        this.qtDetailId = qtDetailId;
        this.roundRule = roundRule;
    }

    public long getQtDetailId() {
        return qtDetailId;
    }

    public long getRoundRule() {
        return roundRule;
    }
}
