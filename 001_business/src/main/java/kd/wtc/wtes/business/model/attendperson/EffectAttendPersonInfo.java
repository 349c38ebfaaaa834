package kd.wtc.wtes.business.model.attendperson;

/**
 * 生效中考勤人
 */
public class EffectAttendPersonInfo {
}
