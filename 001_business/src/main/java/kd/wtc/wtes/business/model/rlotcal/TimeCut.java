/*
 * Immutable cut point that splits a day at cutSecond seconds after midnight. It is identified by
 * an id and a number string.
 */
package kd.wtc.wtes.business.model.rlotcal;

/**
 * 时间切割点：把一天在某一时刻切开
 */
public class TimeCut {

    private final long id;

    private final String number;

    /**
     * 切割时刻，距当天零点的秒数
     */
    private final long cutSecond;

    public TimeCut(long id, String number, long cutSecond) {
        this.id = id;
        this.number = number;
        this.cutSecond = cutSecond;
    }

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Worked example: 08:30 is 8*3600 + 30*60 = 30600. No range check is done.
     */
    public long getCutSecond() {
        return cutSecond;
    }
}
