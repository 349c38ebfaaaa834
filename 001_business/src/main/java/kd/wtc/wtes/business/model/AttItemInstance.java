package kd.wtc.wtes.business.model;

import java.math.BigDecimal;
import java.util.List;

import kd.wtc.wtes.business.model.attrecordadjust.AttRecordTrimResult;
import kd.wtc.wtes.common.util.ILabel;
import kd.wtc.wtes.common.util.LabelSet;

/**
 * 考勤项目实例：一个考勤项目在某数据节点上的值
 */
public class AttItemInstance {

    private final AttItemSpec attItemSpec;

    /**
     * 项目值(次数类型为次数)
     */
    private BigDecimal itemValue;

    /**
     * 天数
     */
    private final BigDecimal day;

    /**
     * 秒数
     */
    private final BigDecimal secondDecimal;

    /**
     * 处理标识：TRUE 为本阶段的最终结果，FALSE 已被同阶段的子节点取代，null 未设置
     */
    private Boolean handleFlag;

    /**
     * 附加标签
     */
    private final LabelSet<ILabel> extraLabels;

    /**
     * 考勤整理结果
     */
    private final List<AttRecordTrimResult> attRecordTrimResultList;

    /**
     * 移动的考勤整理结果
     */
    private final List<AttRecordTrimResult> attRecordMoveTrimResultList;

    public AttItemInstance(AttItemSpec attItemSpec, BigDecimal itemValue, BigDecimal day, BigDecimal secondDecimal,
                           List<AttRecordTrimResult> attRecordMoveTrimResultList, LabelSet<ILabel> extraLabels,
                           List<AttRecordTrimResult> attRecordTrimResultList) {
        this.attItemSpec = attItemSpec;
        this.itemValue = itemValue;
        this.day = day;
        this.secondDecimal = secondDecimal;
        this.attRecordMoveTrimResultList = attRecordMoveTrimResultList;
        this.extraLabels = extraLabels == null ? new LabelSet<>() : extraLabels;
        this.attRecordTrimResultList = attRecordTrimResultList;
    }

    public AttItemSpec getAttItemSpec() {
        return attItemSpec;
    }

    public BigDecimal getItemValue() {
        return itemValue;
    }

    public BigDecimal getDay() {
        return day;
    }

    public BigDecimal getSecondDecimal() {
        return secondDecimal;
    }

    public Boolean getHandleFlag() {
        return handleFlag;
    }

    public void setHandleFlag(Boolean handleFlag) {
        this.handleFlag = handleFlag;
    }

    public LabelSet<ILabel> getExtraLabels() {
        return extraLabels;
    }

    public List<AttRecordTrimResult> getAttRecordTrimResultList() {
        return attRecordTrimResultList;
    }

    public List<AttRecordTrimResult> getAttRecordMoveTrimResultList() {
        return attRecordMoveTrimResultList;
    }
}
