/*
 * Rounds a value to a fixed scale with a fixed mode. With scale 2 and HALF_UP, 1.005 becomes 1.01
 * and 2.5 becomes 2.50.
 */
package kd.wtc.wtes.business.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 舍入规则：保留的小数位与舍入方式
 */
public class RoundSpec {

    private final int scale;

    private final RoundingMode roundingMode;

    public RoundSpec(int scale, RoundingMode roundingMode) {
        this.scale = scale;
        this.roundingMode = roundingMode;
    }

    public BigDecimal round(BigDecimal value) {
        return value.setScale(scale, roundingMode);
    }
}
