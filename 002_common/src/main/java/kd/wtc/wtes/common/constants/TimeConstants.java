package kd.wtc.wtes.common.constants;

import java.math.BigDecimal;

/**
 * 时间计算相关的常量
 *
 */
public interface TimeConstants {

    /**
     * 每天的 00:00:00 所对应的秒
     */
    public static final int SECOND_OF_ZERO_DAY = 0;

    /**
     * 每天所对应的秒
     */
    public static final int SECOND_OF_ONE_DAY = 24 * 60 * 60;

    /**
     * 两天所对应的秒
     */
    public static final int SECOND_OF_TWO_DAY = 2 * 24 * 60 * 60;

    /**
     * 三天所对应的秒
     */
    public static final int SECOND_OF_THREE_DAY = 3 * 24 * 60 * 60;

    /**
     * 四天所对应的秒
     */
    public static final int SECOND_OF_FOUR_DAY = 4 * 24 * 60 * 60;

    /**
     * 五天所对应的秒
     */
    public static final int SECOND_OF_FIVE_DAY = 5 * 24 * 60 * 60;

    /**
     * 六天所对应的秒
     */
    public static final int SECOND_OF_SIX_DAY = 6 * 24 * 60 * 60;

    /**
     * 七天所对应的秒
     */
    public static final int SECOND_OF_SEVEN_DAY = 7 * 24 * 60 * 60;

    /**
     * 一小时对应的秒
     */
    public static final int SECOND_OF_ONE_HOUR = 60 * 60;

    /**
     * 一分钟对应的秒
     */
    public static final int SECOND_OF_ONE_MINUTE = 60;

    /**
     * 0
     */
    public static final int ZERO = 0;

    /**
     * 1
     */
    public static final int ONE = 1;

    /**
     * 2
     */
    public static final int TWO = 2;

    /**
     * 负1
     */
    public static final int NEGATIVE_ONE = -1;

    /**
     * 每天的秒
     */
    public static final BigDecimal SECOND_OF_ONE_DAY_DECIMAL = new BigDecimal(24 * 60 * 60);

    /**
     * 每小时的秒
     */
    public static final BigDecimal SECOND_OF_ONE_HOUR_DECIMAL = new BigDecimal(60 * 60);

    /**
     * 每分钟的秒
     */
    public static final BigDecimal SECOND_OF_ONE_MINUTE_DECIMAL = new BigDecimal(60);

    /**
     * 默认除法的精度
     */
    public static final int DEFAULT_DIVIDE_SCALE = 10;

}
