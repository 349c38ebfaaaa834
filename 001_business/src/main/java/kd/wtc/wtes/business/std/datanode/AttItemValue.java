/*
 * Immutable data node holding one attendance item instance plus the nodes it was derived from,
 * built only through the nested builder.
 */
package kd.wtc.wtes.business.std.datanode;

import java.util.Collection;
import java.util.List;

import com.google.common.collect.Lists;

import kd.wtc.wtes.business.model.AttItemInstance;

/**
 * 考勤项目值：一个考勤项目实例
 */
public class AttItemValue implements TieDataNode {

    private final List<TieDataNodeStd> parentDataNodes;

    private final AttItemInstance attItemInstance;

    private AttItemValue(Builder builder) {
        // Shares the builder's list instead of copying it, so later parentDataNodes calls on the
        // same builder also change nodes already built.
        this.parentDataNodes = builder.parentDataNodes;
        this.attItemInstance = builder.attItemInstance;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public List<TieDataNodeStd> parentDataNodes() {
        return parentDataNodes;
    }

    public AttItemInstance getAttItemInstance() {
        return attItemInstance;
    }

    public static class Builder {

        private final List<TieDataNodeStd> parentDataNodes = Lists.newArrayList();

        private AttItemInstance attItemInstance;

        public Builder parentDataNodes(Collection<? extends TieDataNodeStd> parentDataNodes) {
            // Calls accumulate: each call adds to the parents gathered so far, in the order given.
            this.parentDataNodes.addAll(parentDataNodes);
            return this;
        }

        public Builder attItemInstance(AttItemInstance attItemInstance) {
            this.attItemInstance = attItemInstance;
            return this;
        }

        /**
         * attItemInstance is not checked, so a node built without setting it holds null.
         */
        public AttItemValue build() {
            return new AttItemValue(this);
        }
    }
}
