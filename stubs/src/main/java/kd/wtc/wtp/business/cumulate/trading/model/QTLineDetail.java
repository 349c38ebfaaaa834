// Stand-in for the host platform's quota line detail: one quota detail of a person's period, with its generated, usable, overdraw and carry-down values.
package kd.wtc.wtp.business.cumulate.trading.model;

import java.math.BigDecimal;
import java.util.Date;

public class QTLineDetail {

    private final long bid;

    private final long attFileVid;

    private final String busstatus;

    private BigDecimal usableValue;

    private BigDecimal genValue;

    private Date genStartDate;

    private Date genEndDate;

    private Date useStartDate;

    private Date useEndDate;

    private BigDecimal ownValue;

    private BigDecimal ownOdValue;

    private BigDecimal canBeOdValue;

    private BigDecimal cdCanBeOdValue;

    private BigDecimal useOdValue;

    private BigDecimal pastValue;

    private BigDecimal carryDownedValue;

    private Date carryDownedStart;

    private Date carryDownedend;

    private String vestType;

    public QTLineDetail(long bid, long attFileVid, String busstatus) {
        this.bid = bid;
        this.attFileVid = attFileVid;
        this.busstatus = busstatus;
    }

    public long getBid() {
        return bid;
    }

    public long getAttFileVid() {
        return attFileVid;
    }

    public String getBusstatus() {
        return busstatus;
    }

    public BigDecimal getUsableValue() {
        return usableValue;
    }

    public void setUsableValue(BigDecimal usableValue) {
        this.usableValue = usableValue;
    }

    public BigDecimal getGenValue() {
        return genValue;
    }

    public void setGenValue(BigDecimal genValue) {
        this.genValue = genValue;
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

    public BigDecimal getOwnValue() {
        return ownValue;
    }

    public void setOwnValue(BigDecimal ownValue) {
        this.ownValue = ownValue;
    }

    public BigDecimal getOwnOdValue() {
        return ownOdValue;
    }

    public void setOwnOdValue(BigDecimal ownOdValue) {
        this.ownOdValue = ownOdValue;
    }

    public BigDecimal getCanBeOdValue() {
        return canBeOdValue;
    }

    public void setCanBeOdValue(BigDecimal canBeOdValue) {
        this.canBeOdValue = canBeOdValue;
    }

    public BigDecimal getCdCanBeOdValue() {
        return cdCanBeOdValue;
    }

    public void setCdCanBeOdValue(BigDecimal cdCanBeOdValue) {
        this.cdCanBeOdValue = cdCanBeOdValue;
    }

    public BigDecimal getUseOdValue() {
        return useOdValue;
    }

    public void setUseOdValue(BigDecimal useOdValue) {
        this.useOdValue = useOdValue;
    }

    public BigDecimal getPastValue() {
        return pastValue;
    }

    public void setPastValue(BigDecimal pastValue) {
        this.pastValue = pastValue;
    }

    public BigDecimal getCarryDownedValue() {
        return carryDownedValue;
    }

    public void setCarryDownedValue(BigDecimal carryDownedValue) {
        this.carryDownedValue = carryDownedValue;
    }

    public Date getCarryDownedStart() {
        return carryDownedStart;
    }

    public void setCarryDownedStart(Date carryDownedStart) {
        this.carryDownedStart = carryDownedStart;
    }

    public Date getCarryDownedend() {
        return carryDownedend;
    }

    public void setCarryDownedend(Date carryDownedend) {
        this.carryDownedend = carryDownedend;
    }

    public String getVestType() {
        return vestType;
    }

    public void setVestType(String vestType) {
        this.vestType = vestType;
    }
}
