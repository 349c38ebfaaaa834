// Stand-in for the host platform's preset data ids of the account stage types.
package kd.wtc.wtbs.common.predata.wtp;

public interface PreDataAccountStageType {
    Long PD_1010_S = 1010L;
    Long PD_1020_S = 1020L;
    Long PD_1030_S = 1030L;
    Long PD_1040_S = 1040L;
    Long PD_1050_S = 1050L;
    Long PD_1060_S = 1060L;
    Long PD_1070_S = 1070L;
    Long PD_1080_S = 1080L;
    Long PD_1090_S = 1090L;
    Long PD_1100_S = 1100L;
    Long PD_1110_S = 1110L;
    Long PD_QT_1150_S = 1150L;
    Long PD_QT_1160_S = 1160L;
    Long PD_QT_1170_S = 1170L;
    Long PD_QT_1180_S = 1180L;
    Long PD_QT_1190_S = 1190L;
    Long PD_QT_1200_S = 1200L;
    Long PD_QT_1210_S = 1210L;
}
