/*
 * Quota item value for one quota detail, built on AttItemInstance. It carries the detail id, unit,
 * item type, source, quota type and period, all fixed at construction. It also carries mutable
 * dates (change start, generation start and end, use start and end, original end, vest day), a
 * vest type and the attendance file ids, which are filled in later through setters. Until set,
 * each mutable field is null.
 */
package kd.wtc.wtes.business.quota.model;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;

import kd.wtc.wtbs.common.enums.AttitemUnitEnum;
import kd.wtc.wtes.business.model.AttItemInstance;
import kd.wtc.wtes.business.model.AttItemSpec;

/**
 * 定额项目实例：一条定额明细在某定额项目上的值
 */
public class QuotaAttItemInstance extends AttItemInstance {

    /**
     * 定额明细id
     */
    private final Long qtDetailId;

    /**
     * Unit of the item value. The name is kept as it stands.
     */
    private final AttitemUnitEnum until;

    private final QuotaAttItemType quotaAttItemType;

    /**
     * 明细来源
     */
    private final QuotaDetailType source;

    /**
     * 定额类型id
     */
    private final long qttypeId;

    /**
     * 期间周期id
     */
    private final long periodcircleId;

    /**
     * 期间序号
     */
    private final Integer periodNum;

    /**
     * 期间归属日期
     */
    private final Date periodAttribtion;

    /**
     * 描述
     */
    private String desc;

    /**
     * 变动开始日期
     */
    private Date changeSatrt;

    /**
     * 生成开始日期
     */
    private Date genStartDate;

    /**
     * 生成结束日期
     */
    private Date genEndDate;

    /**
     * 使用开始日期
     */
    private Date useStartDate;

    /**
     * 使用结束日期
     */
    private Date useEndDate;

    /**
     * 原结束日期
     */
    private LocalDate orgEndDay;

    /**
     * 归属日
     */
    private Date vestDay;

    /**
     * 归属类型
     */
    private String vestType;

    /**
     * 档案业务id
     */
    private Long attFileBoId;

    /**
     * 档案版本id
     */
    private Long attFileVId;

    /**
     * The constructor performs no null checks. qtDetailId and periodNum are boxed and may be
     * passed as null, while qttypeId and periodcircleId are primitives that cannot be null.
     */
    public QuotaAttItemInstance(Long qtDetailId, AttItemSpec attItemSpec, BigDecimal itemValue, AttitemUnitEnum until,
                                QuotaAttItemType quotaAttItemType, QuotaDetailType source, long qttypeId,
                                long periodcircleId, Integer periodNum, Date periodAttribtion) {
        // Only the spec and the value are passed to AttItemInstance. The superclass's other five
        // constructor arguments are left null.
        super(attItemSpec, itemValue, null, null, null, null, null);
        this.qtDetailId = qtDetailId;
        this.until = until;
        this.quotaAttItemType = quotaAttItemType;
        this.source = source;
        this.qttypeId = qttypeId;
        this.periodcircleId = periodcircleId;
        this.periodNum = periodNum;
        this.periodAttribtion = periodAttribtion;
    }

    public Long getQtDetailId() {
        return qtDetailId;
    }

    public AttitemUnitEnum getUntil() {
        return until;
    }

    public QuotaAttItemType getQuotaAttItemType() {
        return quotaAttItemType;
    }

    public QuotaDetailType getSource() {
        return source;
    }

    public long getQttypeId() {
        return qttypeId;
    }

    public long getPeriodcircleId() {
        return periodcircleId;
    }

    public Integer getPeriodNum() {
        return periodNum;
    }

    public Date getPeriodAttribtion() {
        return periodAttribtion;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Getter name kept as it stands.
     */
    public Date getChangeSatrt() {
        return changeSatrt;
    }

    public void setChangeSatrt(Date changeSatrt) {
        this.changeSatrt = changeSatrt;
    }

    public Date getGenStartDate() {
        return genStartDate;
    }

    public void setGenStartDate(Date genStartDate) {
        this.genStartDate = genStartDate;
    }

    public Date getGenEndDate() {
        return genEndDate;
    }

    public void setGenEndDate(Date genEndDate) {
        this.genEndDate = genEndDate;
    }

    public Date getUseStartDate() {
        return useStartDate;
    }

    public void setUseStartDate(Date useStartDate) {
        this.useStartDate = useStartDate;
    }

    public Date getUseEndDate() {
        return useEndDate;
    }

    public void setUseEndDate(Date useEndDate) {
        this.useEndDate = useEndDate;
    }

    /**
     * Uses LocalDate, while the other date fields use java.util.Date, so comparing them needs a
     * conversion first.
     */
    public LocalDate getOrgEndDay() {
        return orgEndDay;
    }

    public void setOrgEndDay(LocalDate orgEndDay) {
        this.orgEndDay = orgEndDay;
    }

    public Date getVestDay() {
        return vestDay;
    }

    public void setVestDay(Date vestDay) {
        this.vestDay = vestDay;
    }

    /**
     * Held as a plain string rather than a VestTypeEnum. VestTypeEnum.getCode returns the string
     * form, for example "1" for BUSINESS_AREA.
     */
    public String getVestType() {
        return vestType;
    }

    public void setVestType(String vestType) {
        this.vestType = vestType;
    }

    /**
     * Boxed, null until set, and separate from the version id in attFileVId.
     */
    public Long getAttFileBoId() {
        return attFileBoId;
    }

    public void setAttFileBoId(Long attFileBoId) {
        this.attFileBoId = attFileBoId;
    }

    public Long getAttFileVId() {
        return attFileVId;
    }

    public void setAttFileVId(Long attFileVId) {
        this.attFileVId = attFileVId;
    }
}
