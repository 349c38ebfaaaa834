/*
 * Immutable identity of a calculation phase: its id, code, ordering index and result kind. A step
 * refers to its phase through this object, so code that needs phase order should compare index
 * values, not ids.
 */
package kd.wtc.wtes.business.core.scheme;

import kd.wtc.wtes.common.enums.TiePhaseRusultEnum;

/**
 * 核算阶段标识
 */
public class TiePhaseIdentity {

    private final long id;

    /**
     * 阶段编码，如 RECORD
     */
    private final String number;

    /**
     * 阶段序号，越大越靠后
     */
    private final int index;

    private final TiePhaseRusultEnum result;

    public TiePhaseIdentity(long id, String number, int index, TiePhaseRusultEnum result) {
        this.id = id;
        this.number = number;
        this.index = index;
        this.result = result;
    }

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public int getIndex() {
        return index;
    }

    public TiePhaseRusultEnum getResult() {
        return result;
    }
}
