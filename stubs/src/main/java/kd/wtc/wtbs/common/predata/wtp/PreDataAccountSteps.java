// Stand-in for the host platform's preset data ids of the account steps.
package kd.wtc.wtbs.common.predata.wtp;

public interface PreDataAccountSteps {
    Long PD_AT_1010_S = 1L;
    Long PD_BT_1010_S = 2L;
    Long PD_BT_1020_S = 3L;
    Long PD_DADJ_1010_S = 4L;
    Long PD_DA_1010_S = 5L;
    Long PD_DR_1010_S = 6L;
    Long PD_EX_1010_S = 7L;
    Long PD_EX_1020_S = 8L;
    Long PD_EX_1030_S = 9L;
    Long PD_LE_1010_S = 10L;
    Long PD_LE_1020_S = 11L;
    Long PD_LE_1030_S = 12L;
    Long PD_OT_1010_S = 13L;
    Long PD_OT_1020_S = 14L;
    Long PD_OT_1030_S = 15L;
    Long PD_OT_1040_S = 16L;
    Long PD_PR_1010_S = 17L;
    Long PD_RE_1010_S = 18L;
    Long QU_1010_S = 19L;
    Long QU_1020_S = 20L;
    Long QU_1030_S = 21L;
    Long QU_1040_S = 22L;
    Long QU_1050_S = 23L;
    Long QU_1060_S = 24L;
    Long QU_1070_S = 25L;
    Long QU_1080_S = 26L;
    Long QU_1090_S = 27L;
    Long QU_1100_S = 28L;
    Long QU_1110_S = 29L;
    Long QU_1120_S = 30L;
    Long QU_1130_S = 31L;
    Long QU_1140_S = 32L;
    Long QU_1150_S = 33L;
    Long QU_1160_S = 34L;
}
