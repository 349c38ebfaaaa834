// Stand-in for the host platform's attendance error codes: the ones the engine compares against.
package kd.wtc.wtbs.common.lang;

import kd.bos.exception.ErrorCode;

public interface WTCErrorCodes {

    /**
     * A query would return more records than the host allows.
     */
    ErrorCode QUERY_OVER_MAX_SIZE = ErrorCode.of("QUERY_OVER_MAX_SIZE", "wtc-wtbs-common",
            "WTCErrorCodes_QUERY_OVER_MAX_SIZE", "查询的数据量超过上限：{0}");
}
