/*
 * Immutable pairing of a step code with the phase that owns it. A data node keeps this to record
 * which step produced it.
 */
package kd.wtc.wtes.business.core.scheme;

/**
 * 核算步骤标识：步骤编码及其所属阶段
 */
public class TieStepIdentity {

    /**
     * 步骤编码，如 RECORD_1
     */
    private final String number;

    private final TiePhaseIdentity phaseIdentity;

    public TieStepIdentity(String number, TiePhaseIdentity phaseIdentity) {
        this.number = number;
        this.phaseIdentity = phaseIdentity;
    }

    public String getNumber() {
        return number;
    }

    public TiePhaseIdentity getPhaseIdentity() {
        return phaseIdentity;
    }
}
