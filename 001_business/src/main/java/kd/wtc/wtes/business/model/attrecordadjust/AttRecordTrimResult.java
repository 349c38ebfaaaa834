package kd.wtc.wtes.business.model.attrecordadjust;

/**
 * 考勤整理结果，随考勤项目实例在各阶段间传递
 */
public class AttRecordTrimResult {
}
