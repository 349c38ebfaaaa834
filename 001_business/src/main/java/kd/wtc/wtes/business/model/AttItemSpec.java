/*
 * Definition of one attendance item version, with equality and hash based only on bid. Two specs
 * with the same bid but a different data type or unit are equal, so a hash set keeps whichever one
 * was added first. Two null bids also compare equal.
 */
package kd.wtc.wtes.business.model;

import java.util.Objects;

import kd.wtc.wtes.business.model.attitem.DataType;

/**
 * 考勤项目规范，按业务ID(bid)判断相等
 */
public class AttItemSpec {

    /**
     * 考勤项目业务ID
     */
    private final Long bid;

    private final DataType dataType;

    /**
     * 单位
     */
    private final String unit;

    public AttItemSpec(Long bid, DataType dataType, String unit) {
        this.bid = bid;
        this.dataType = dataType;
        this.unit = unit;
    }

    public Long getBid() {
        return bid;
    }

    public DataType getDataType() {
        return dataType;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // AttItemSpec.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(bid, ((AttItemSpec) o).bid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(bid);
    }
}
