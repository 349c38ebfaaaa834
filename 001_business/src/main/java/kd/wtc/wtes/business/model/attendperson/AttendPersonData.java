package kd.wtc.wtes.business.model.attendperson;

import java.util.Map;

import kd.wtc.wtbs.business.model.attendperson.AttendPerson;

/**
 * 考勤人初始化信息
 */
public class AttendPersonData {

    /**
     * 考勤人id -> 考勤人
     */
    private final Map<Long, AttendPerson> bid2AttendPersonMap;

    public AttendPersonData(Map<Long, AttendPerson> bid2AttendPersonMap) {
        this.bid2AttendPersonMap = bid2AttendPersonMap;
    }

    public Map<Long, AttendPerson> getBid2AttendPersonMap() {
        return bid2AttendPersonMap;
    }
}
