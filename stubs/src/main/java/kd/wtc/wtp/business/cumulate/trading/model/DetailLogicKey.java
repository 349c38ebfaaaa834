// Stand-in for the host platform's quota-detail key: joins file, quota type, period cycle and period number into one index key.
package kd.wtc.wtp.business.cumulate.trading.model;

public class DetailLogicKey {

    public static String getIndexKey(long attFileBoId, long qttypeId, long periodCircleId, int periodNum) {
        return attFileBoId + "_" + qttypeId + "_" + periodCircleId + "_" + periodNum;
    }
}
