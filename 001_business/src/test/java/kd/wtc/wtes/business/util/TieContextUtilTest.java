package kd.wtc.wtes.business.util;

/**
 * Calway absent: the old way.
 */
public class TieContextUtilTest extends TieContextUtilCases {
}
