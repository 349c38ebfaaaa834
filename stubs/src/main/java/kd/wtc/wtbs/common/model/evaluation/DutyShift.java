// Stand-in for the host platform's duty shift: one person's roster record on one date, with its file, shift and day type.
package kd.wtc.wtbs.common.model.evaluation;

import java.util.Date;

import kd.wtc.wtbs.common.enums.DateAttribute;
import kd.wtc.wtbs.common.model.common.DateType;

public class DutyShift {

    private Long attPersonId;

    private Long attFileBaseBoId;

    private long shiftId;

    private Date rosterDate;

    private String rosterType;

    private Long holiday;

    private DateType dateTypeModel;

    private DateType originDateTypeModel;

    private DateAttribute dateAttribute;

    private DateAttribute orginDateAttribute;

    public Long getAttPersonId() {
        return attPersonId;
    }

    public void setAttPersonId(Long attPersonId) {
        this.attPersonId = attPersonId;
    }

    public Long getAttFileBaseBoId() {
        return attFileBaseBoId;
    }

    public void setAttFileBaseBoId(Long attFileBaseBoId) {
        this.attFileBaseBoId = attFileBaseBoId;
    }

    public long getShiftId() {
        return shiftId;
    }

    public void setShiftId(long shiftId) {
        this.shiftId = shiftId;
    }

    public Date getRosterDate() {
        return rosterDate;
    }

    public void setRosterDate(Date rosterDate) {
        this.rosterDate = rosterDate;
    }

    public String getRosterType() {
        return rosterType;
    }

    public void setRosterType(String rosterType) {
        this.rosterType = rosterType;
    }

    public Long getHoliday() {
        return holiday;
    }

    public void setHoliday(Long holiday) {
        this.holiday = holiday;
    }

    public DateType getDateTypeModel() {
        return dateTypeModel;
    }

    public void setDateTypeModel(DateType dateTypeModel) {
        this.dateTypeModel = dateTypeModel;
    }

    public DateType getOriginDateTypeModel() {
        return originDateTypeModel;
    }

    public void setOriginDateTypeModel(DateType originDateTypeModel) {
        this.originDateTypeModel = originDateTypeModel;
    }

    public DateAttribute getDateAttribute() {
        return dateAttribute;
    }

    public void setDateAttribute(DateAttribute dateAttribute) {
        this.dateAttribute = dateAttribute;
    }

    public DateAttribute getOrginDateAttribute() {
        return orginDateAttribute;
    }

    public void setOrginDateAttribute(DateAttribute orginDateAttribute) {
        this.orginDateAttribute = orginDateAttribute;
    }
}
