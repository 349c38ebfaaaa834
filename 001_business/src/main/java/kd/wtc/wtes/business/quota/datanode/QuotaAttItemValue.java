/*
 * Immutable data node produced by a quota step. It holds one quota item instance, the QTRule it
 * matched, the evaluation rule that produced it and the parent nodes it came from. Values are
 * assembled through the nested Builder. QuotaAttItemValueStd wraps one inside a TieDataNodeCore
 * and reads the instance and rule through it.
 */
package kd.wtc.wtes.business.quota.datanode;

import java.util.Collection;
import java.util.List;

import com.google.common.collect.Lists;

import kd.wtc.wtes.business.model.EvaluationRuleModel;
import kd.wtc.wtes.business.model.rlqt.QTRule;
import kd.wtc.wtes.business.quota.model.QuotaAttItemInstance;
import kd.wtc.wtes.business.quota.std.QuotaDataNodeStd;

/**
 * 定额项目值：一个定额项目实例，及生成它的规则
 */
public class QuotaAttItemValue implements QuotaDataNode {

    private final List<QuotaDataNodeStd> parentDataNodes;

    private final QuotaAttItemInstance attItemInstance;

    /**
     * 匹配到的定额规则
     */
    private final QTRule matchedRule;

    /**
     * 生成它的评估规则
     */
    private final EvaluationRuleModel evaluationRule;

    /**
     * Takes the builder's parent list by reference rather than copying it. If parentDataNodes is
     * called on the same builder after build, the built value's list changes too.
     */
    private QuotaAttItemValue(Builder builder) {
        this.parentDataNodes = builder.parentDataNodes;
        this.attItemInstance = builder.attItemInstance;
        this.matchedRule = builder.matchedRule;
        this.evaluationRule = builder.evaluationRule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public List<QuotaDataNodeStd> parentDataNodes() {
        // Returns the stored list itself, so callers share it with this value.
        return parentDataNodes;
    }

    public QuotaAttItemInstance getAttItemInstance() {
        return attItemInstance;
    }

    public QTRule getMatchedRule() {
        return matchedRule;
    }

    public EvaluationRuleModel getEvaluationRule() {
        return evaluationRule;
    }

    public static class Builder {

        /**
         * Starts empty, so a value built with no parents returns an empty list rather than null,
         * as QuotaDataNode promises.
         */
        private final List<QuotaDataNodeStd> parentDataNodes = Lists.newArrayList();

        private QuotaAttItemInstance attItemInstance;

        private QTRule matchedRule;

        private EvaluationRuleModel evaluationRule;

        /**
         * Appends instead of replacing, so repeated calls accumulate parents. A null collection
         * throws from addAll.
         */
        public Builder parentDataNodes(Collection<? extends QuotaDataNodeStd> parentDataNodes) {
            this.parentDataNodes.addAll(parentDataNodes);
            return this;
        }

        public Builder attItemInstance(QuotaAttItemInstance attItemInstance) {
            this.attItemInstance = attItemInstance;
            return this;
        }

        public Builder matchedRule(QTRule matchedRule) {
            this.matchedRule = matchedRule;
            return this;
        }

        public Builder evaluationRule(EvaluationRuleModel evaluationRule) {
            this.evaluationRule = evaluationRule;
            return this;
        }

        /**
         * Checks no fields. Instance, rule and evaluation rule stay null if they were never set.
         */
        public QuotaAttItemValue build() {
            return new QuotaAttItemValue(this);
        }
    }
}
