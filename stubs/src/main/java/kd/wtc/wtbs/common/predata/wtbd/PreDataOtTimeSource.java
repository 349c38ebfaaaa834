// Stand-in for the host platform's preset data ids of the overtime time sources.
package kd.wtc.wtbs.common.predata.wtbd;

public interface PreDataOtTimeSource {
    Long PD_1010_S = 1010L;
    Long PD_1020_S = 1020L;
    Long PD_1030_S = 1030L;
    Long PD_1040_S = 1040L;
    Long PD_1050_S = 1050L;
}
