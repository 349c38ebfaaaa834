/*
 * Holds short string keys for quota evaluation steps, and the Javadoc on each key describes its
 * step.
 */
package kd.wtc.wtes.common.constants;

/**
 * The fields repeat public static final, which interface fields already are, so those modifiers
 * change nothing.
 */
public interface QTEvaluatorStepConstants {

    /**
     * 生成标准额度时间
     */
    public static final String GENSTANDARD_STEP = "standardgen";
    /**
     * 取标准额度规则计算用于类型生成的额度时间
     */
    public static final String USEGEN_STEP = "usegen";
    /**
     * 应出勤时长
     */
    public static final String IN_OUT_STEP = "in_out";

    /**
     * 取标准额度规则计算各额度类型的消减比例
     */
    public static final String STANDARD_QL_STEP = "standardql";

    /**
     * 取标准额度规则计算各额度类型消减的额度时间
     */
    public static final String USE_QL_STEP = "useql";
    /**
     *  声明超支
     */
    public static final String OVERD_STEP = "over";

    /**
     *  计算标准各额度类型超支的始末时间与取标准额度规则计算各额度类型超支比例
     */
    public static final String OVERD_QL_STEP = "overql";

}
