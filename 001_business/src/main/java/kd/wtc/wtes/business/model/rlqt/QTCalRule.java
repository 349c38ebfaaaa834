/*
 * Quota calculation rule that adds two date-versioned sequences to QTRule's id: generation configs
 * (QTGenConfig) and use configs (QTUseConfig). Each sequence is held in a TimeSeqBo.
 */
package kd.wtc.wtes.business.model.rlqt;

import kd.wtc.wtbs.business.timeseq.TimeSeqBo;

/**
 * 定额计算规则：生成配置与使用配置，各按日期分版本
 */
public class QTCalRule extends QTRule {

    private final TimeSeqBo<QTGenConfig> genConfig;

    private final TimeSeqBo<QTUseConfig> useConfig;

    public QTCalRule(long id, TimeSeqBo<QTGenConfig> genConfig, TimeSeqBo<QTUseConfig> useConfig) {
        // The id is stored by QTRule. Both sequences are kept as passed in.
        super(id);
        this.genConfig = genConfig;
        this.useConfig = useConfig;
    }

    public TimeSeqBo<QTGenConfig> getGenConfig() {
        return genConfig;
    }

    public TimeSeqBo<QTUseConfig> getUseConfig() {
        return useConfig;
    }
}
