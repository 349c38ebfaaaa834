/*
 * Builds localized validation messages through ResManager, each under its own resource key in the
 * wtc-wtes-business project; only noShift fills a placeholder.
 */
package kd.wtc.wtes.business.util;

import java.time.LocalDate;

import kd.bos.dataentity.resource.ResManager;

/**
 * 校验提示文本
 */
public class ValiteKDStringUtil {

    private ValiteKDStringUtil() {
    }

    public static String noShift(LocalDate date) {
        // The {0} placeholder receives the date, so the message names the day that has no
        // schedule.
        return ResManager.loadKDString("在[{0}]找不到排班信息", "ValiteKDStringUtil_0", "wtc-wtes-business",
                new Object[]{date});
    }

    public static String discardAttFile() {
        return ResManager.loadKDString("考勤档案已弃用", "ValiteKDStringUtil_1", "wtc-wtes-business", new Object[]{});
    }

    public static String noAttFileAuth() {
        return ResManager.loadKDString("无该考勤档案的权限", "ValiteKDStringUtil_2", "wtc-wtes-business",
                new Object[]{});
    }
}
