// Stand-in for the host SDK's quota detail seen by the hooks: its values, and a flag that any change sets.
package kd.sdk.wtc.wtes.business.qte.executor;

import java.math.BigDecimal;
import java.util.Date;

public class QuotaDetail {

    private final Long id;

    private String desc;

    private BigDecimal genValue;

    private Date genStartDate;

    private Date genEndDate;

    private Date useStartDate;

    private Date useEndDate;

    private BigDecimal ownValue;

    private BigDecimal ownOdValue;

    private BigDecimal canBeOdValue;

    private boolean modify;

    public QuotaDetail(Long id, String desc, BigDecimal genValue, Date genStartDate, Date genEndDate,
                       Date useStartDate, Date useEndDate, BigDecimal ownValue, BigDecimal ownOdValue,
                       BigDecimal canBeOdValue) {
        this.id = id;
        this.desc = desc;
        this.genValue = genValue;
        this.genStartDate = genStartDate;
        this.genEndDate = genEndDate;
        this.useStartDate = useStartDate;
        this.useEndDate = useEndDate;
        this.ownValue = ownValue;
        this.ownOdValue = ownOdValue;
        this.canBeOdValue = canBeOdValue;
    }

    public Long getId() {
        return id;
    }

    public boolean isModify() {
        return modify;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        this.modify = true;
    }

    public BigDecimal getGenValue() {
        return genValue;
    }

    public void setGenValue(BigDecimal genValue) {
        this.genValue = genValue;
        this.modify = true;
    }

    public Date getGenStartDate() {
        return genStartDate;
    }

    public void setGenStartDate(Date genStartDate) {
        this.genStartDate = genStartDate;
        this.modify = true;
    }

    public Date getGenEndDate() {
        return genEndDate;
    }

    public void setGenEndDate(Date genEndDate) {
        this.genEndDate = genEndDate;
        this.modify = true;
    }

    public Date getUseStartDate() {
        return useStartDate;
    }

    public void setUseStartDate(Date useStartDate) {
        this.useStartDate = useStartDate;
        this.modify = true;
    }

    public Date getUseEndDate() {
        return useEndDate;
    }

    public void setUseEndDate(Date useEndDate) {
        this.useEndDate = useEndDate;
        this.modify = true;
    }

    public BigDecimal getOwnValue() {
        return ownValue;
    }

    public void setOwnValue(BigDecimal ownValue) {
        this.ownValue = ownValue;
        this.modify = true;
    }

    public BigDecimal getOwnOdValue() {
        return ownOdValue;
    }

    public void setOwnOdValue(BigDecimal ownOdValue) {
        this.ownOdValue = ownOdValue;
        this.modify = true;
    }

    public BigDecimal getCanBeOdValue() {
        return canBeOdValue;
    }

    public void setCanBeOdValue(BigDecimal canBeOdValue) {
        this.canBeOdValue = canBeOdValue;
        this.modify = true;
    }
}
