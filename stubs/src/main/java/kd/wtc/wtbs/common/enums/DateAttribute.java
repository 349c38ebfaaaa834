// Stand-in for the host platform's day attribute: workday, rest day or statutory holiday.
package kd.wtc.wtbs.common.enums;

public enum DateAttribute {
    WORKDAY,
    OFFDAY,
    HOLIDAY
}
