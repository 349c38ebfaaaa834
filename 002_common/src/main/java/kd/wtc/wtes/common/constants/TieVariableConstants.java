package kd.wtc.wtes.common.constants;

/**
 * 骨架服务使用到的变量常量类
 */
public interface TieVariableConstants {

    /**
     * 假期套件参数
     */
    String WTES_VA_RULE_PARAM = "WTES_VA_RULE_PARAM";

    /**
     * 外勤套件参数
     */
    String WTES_TVL_RULE_PARAM = "WTES_TVL_RULE_PARAM";

}
