/*
 * Wraps a list of carry-down adjustments and answers lookups by file business id.
 */
package kd.wtc.wtes.business.model.quotacal.detailadjust;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 员工定额明细结转调整表
 */
public class QTDetailCarryAdjustTable {

    private final List<QTDetailCarryAdjust> qtDetailCarryAdjusts;

    public QTDetailCarryAdjustTable(List<QTDetailCarryAdjust> qtDetailCarryAdjusts) {
        // Keeps the caller's list by reference without copying it, so later changes to that list
        // show up in lookups.
        this.qtDetailCarryAdjusts = qtDetailCarryAdjusts;
    }

    /**
     * 该档案的结转调整，保持原顺序
     */
    public List<QTDetailCarryAdjust> getQtDetailCarryAdjustByBid(long attFileBoId) {
        // Scans the whole list on every call and returns a new list. The list is empty when no row
        // matches.
        return qtDetailCarryAdjusts.stream().filter(adjust -> adjust.getAttFileBoId() == attFileBoId)
                .collect(Collectors.toList());
    }
}
