/*
 * Mutable bean describing one attendance file for calculation: the person, the file business id, a
 * legality flag with its message, and the actual start and end dates. Numeric ids default to 0 and
 * the other fields to null until set.
 */
package kd.wtc.wtes.business.model.attcaltask;

import java.util.Date;

/**
 * 考勤档案核算信息：人员、档案业务id、是否合法及提示信息、实际核算开始与结束日期
 */
public class AttFileInfo {

    private long personId;

    private long attFileBaseBoId;

    private Boolean legal;

    private String message;

    private Date startDate;

    private Date endDate;

    public long getPersonId() {
        return personId;
    }

    public void setPersonId(long personId) {
        this.personId = personId;
    }

    public long getAttFileBaseBoId() {
        return attFileBaseBoId;
    }

    public void setAttFileBaseBoId(long attFileBaseBoId) {
        this.attFileBaseBoId = attFileBaseBoId;
    }

    /**
     * Boxed, so it is null until setLegal is called, and unboxing it before then throws.
     */
    public Boolean getLegal() {
        return legal;
    }

    public void setLegal(Boolean legal) {
        this.legal = legal;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
