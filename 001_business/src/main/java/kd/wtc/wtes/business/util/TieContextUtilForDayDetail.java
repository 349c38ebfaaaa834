/*
 * Works out the final summed value for each attendance item over a list of data nodes, using only
 * the parent and child links within a phase. getResultItemIds first decides which item ids each
 * node gives as its phase's final result. The public method then picks the highest-priority phase
 * holding such a result for each item, getSumNodes picks the nodes to add up, and sumAttItemValue
 * totals them into a new AttItemValue. Nodes are not modified; all working state lives in local
 * maps.
 */
package kd.wtc.wtes.business.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.wtc.wtbs.common.util.WTCCollections;
import kd.wtc.wtes.business.core.scheme.TiePhaseIdentity;
import kd.wtc.wtes.business.model.AttItemInstance;
import kd.wtc.wtes.business.model.AttItemSpec;
import kd.wtc.wtes.business.model.ShiftSpec;
import kd.wtc.wtes.business.model.attrecordadjust.AttRecordTrimResult;
import kd.wtc.wtes.business.std.datanode.AttItemValue;
import kd.wtc.wtes.business.std.datanode.TieDataNodeStd;
import kd.wtc.wtes.common.enums.TiePhaseRusultEnum;
import kd.wtc.wtes.common.util.ILabel;
import kd.wtc.wtes.common.util.LabelSet;

/**
 * 按考勤项目逐项求处理结果(日明细方式)。
 * 结果与 TieContextUtil 的老算法一致，但不读也不写节点上考勤项目实例的处理标识：
 * 各节点在本阶段的最终结果由同阶段的父子关系直接算出。
 */
public final class TieContextUtilForDayDetail {

    private TieContextUtilForDayDetail() {
    }

    /**
     * 获取所有考勤项目的处理结果
     *
     * @param dataNodes 所有数据节点
     * @param shiftSpec 班次规范
     * @return key 考勤项目ID value:数据值对象
     */
    public static Map<Long, AttItemValue> getAllHandleResultAttItemValue(List<TieDataNodeStd> dataNodes, ShiftSpec shiftSpec) {
        if (WTCCollections.isEmpty(dataNodes)) {
            return Collections.emptyMap();
        }
        // Every node of the list is a key in this map, which the lookups below rely on.
        Map<TieDataNodeStd, Set<Long>> resultItemIdMap = getResultItemIds(dataNodes);
        // Lists.reverse returns a reversed view, so later-listed nodes are visited first in every
        // loop below.
        List<TieDataNodeStd> reverseNodes = Lists.reverse(dataNodes);
        // 阶段先后：阶段的节点在列表中越靠后越优先
        Map<Long, Integer> phaseOrderMap = Maps.newHashMapWithExpectedSize(16);
        // 日明细合并步骤所在阶段之前的阶段不给出结果
        int recordIndex = Integer.MIN_VALUE;
        for (int i = 0; i < reverseNodes.size(); i++) {
            TieDataNodeStd node = reverseNodes.get(i);
            // putIfAbsent keeps the first reverse position, which is where the phase's last node
            // sits; for a list with phases A, A, B the orders are B=0 and A=1.
            phaseOrderMap.putIfAbsent(phase(node).getId(), i);
            // Only the first matching node seen from the end sets recordIndex; with no such node
            // it stays at the minimum and no phase is skipped.
            if (recordIndex == Integer.MIN_VALUE && "RECORD".equals(phase(node).getNumber())
                    && "RECORD_1".equals(node.getStepIdentity().getNumber())) {
                recordIndex = phase(node).getIndex();
            }
        }
        // 每个考勤项目取最优先的、有最终结果的阶段
        Map<Long, AttItemSpec> specMap = Maps.newLinkedHashMap();
        Map<Long, TiePhaseIdentity> phaseMap = Maps.newHashMap();
        for (TieDataNodeStd node : reverseNodes) {
            TiePhaseIdentity phase = phase(node);
            // Only phases at or after the record phase's index can be chosen for an item.
            if (phase.getIndex() < recordIndex) {
                continue;
            }
            for (AttItemInstance itemInstance : node.getAttItemInstances()) {
                Long attItemId = itemInstance.getAttItemSpec().getBid();
                // Items without a bid, or not in this node's final result, cannot pick this phase.
                if (attItemId == null || !resultItemIdMap.get(node).contains(attItemId)) {
                    continue;
                }
                TiePhaseIdentity chosen = phaseMap.get(attItemId);
                // Comparing phase order rather than visit order matters when phases interleave: a
                // phase whose last node comes later replaces an earlier choice even if its
                // qualifying node is visited afterwards.
                if (chosen == null || phaseOrderMap.get(phase.getId()) < phaseOrderMap.get(chosen.getId())) {
                    specMap.put(attItemId, itemInstance.getAttItemSpec());
                    phaseMap.put(attItemId, phase);
                }
            }
        }
        Map<Long, AttItemValue> attItemValueMap = Maps.newHashMapWithExpectedSize(specMap.size());
        specMap.forEach((attItemId, attItemSpec) -> attItemValueMap.put(attItemId, sumAttItemValue(
                getSumNodes(reverseNodes, attItemSpec, phaseMap.get(attItemId), resultItemIdMap),
                attItemSpec, resultItemIdMap, shiftSpec)));
        return attItemValueMap;
    }

    /**
     * 参与汇总的节点(保持倒序)：汇总阶段取自最近一个给出结果的上溢阶段起、至本阶段的各阶段，其他阶段只取本阶段
     */
    private static List<TieDataNodeStd> getSumNodes(List<TieDataNodeStd> reverseNodes, AttItemSpec attItemSpec,
                                                    TiePhaseIdentity phase, Map<TieDataNodeStd, Set<Long>> resultItemIdMap) {
        // By default only the chosen phase is summed; for example, chosen index 3 gives the range
        // 3..3.
        int lowIndex = phase.getIndex();
        if (phase.getResult() == TiePhaseRusultEnum.ADDALL) {
            lowIndex = Integer.MIN_VALUE;
            for (TieDataNodeStd node : reverseNodes) {
                // For an ADDALL phase, the range starts at the first OVERROAD phase met from the
                // end whose index is not above the chosen one and which gives a result for this
                // item. Phases 1 (OVERROAD, with result), 2 and 3 (ADDALL, chosen) give 1..3; with
                // no such phase, every lower index is included.
                if (phase(node).getResult() == TiePhaseRusultEnum.OVERROAD && phase(node).getIndex() <= phase.getIndex()
                        && resultItemIdMap.get(node).contains(attItemSpec.getBid())) {
                    lowIndex = phase(node).getIndex();
                    break;
                }
            }
        }
        List<TieDataNodeStd> sumNodes = Lists.newArrayList();
        for (TieDataNodeStd node : reverseNodes) {
            int index = phase(node).getIndex();
            // Nodes are kept if they carry the item at all; whether it is a final result is
            // decided later, so nodes without a result still pass through for their trim records.
            if (index >= lowIndex && index <= phase.getIndex() && node.containsAttItem(attItemSpec)) {
                sumNodes.add(node);
            }
        }
        return sumNodes;
    }

    private static AttItemValue sumAttItemValue(List<TieDataNodeStd> sumNodes, AttItemSpec attItemSpec,
                                                Map<TieDataNodeStd, Set<Long>> resultItemIdMap, ShiftSpec shiftSpec) {
        BigDecimal day = BigDecimal.ZERO;
        BigDecimal second = BigDecimal.ZERO;
        BigDecimal times = BigDecimal.ZERO;
        Set<TieDataNodeStd> parentNodes = Sets.newLinkedHashSet();
        LabelSet<ILabel> extraLabels = new LabelSet<>();
        List<AttRecordTrimResult> trimResults = Lists.newArrayList();
        List<AttRecordTrimResult> moveTrimResults = Lists.newArrayList();
        for (TieDataNodeStd node : sumNodes) {
            for (AttItemInstance itemInstance : node.getAttItemInstances()) {
                if (!itemInstance.getAttItemSpec().equals(attItemSpec)) {
                    continue;
                }
                // 考勤整理结果取所有阶段的，不论是否为最终结果
                TieContextUtil.addAllAttRecordTrimResultList(trimResults, itemInstance.getAttRecordTrimResultList());
                TieContextUtil.addAllAttRecordTrimResultList(moveTrimResults, itemInstance.getAttRecordMoveTrimResultList());
                // From here on, only final-result instances add to the totals, parents and labels.
                if (!resultItemIdMap.get(node).contains(attItemSpec.getBid())) {
                    continue;
                }
                // Durations add both the day and second values, and counts add the item value; any
                // other data type adds nothing to the totals but still records its node and
                // labels.
                switch (attItemSpec.getDataType()) {
                    case DURATION:
                        day = day.add(itemInstance.getDay());
                        second = second.add(itemInstance.getSecondDecimal());
                        break;
                    case TIMES:
                        times = times.add(itemInstance.getItemValue());
                        break;
                    default:
                        break;
                }
                parentNodes.add(node);
                extraLabels.addAll(itemInstance.getExtraLabels());
            }
        }
        // With a shift, days are recomputed from the summed seconds and replace the summed days;
        // for example, 3600 and 1800 seconds give 5400, which the shift converts.
        if (shiftSpec != null) {
            day = shiftSpec.secondsToDays(second);
        }
        AttItemInstance sumItemInstance = new AttItemInstance(attItemSpec, times, day, second,
                moveTrimResults, extraLabels, trimResults);
        return AttItemValue.builder().parentDataNodes(parentNodes).attItemInstance(sumItemInstance).build();
    }

    /**
     * 各节点在本阶段的最终结果中的考勤项目ID：
     * 本阶段的叶子节点取其全部考勤项目；通向叶子节点的其他节点取同阶段下级节点中都没有的考勤项目；其余节点没有
     */
    private static Map<TieDataNodeStd, Set<Long>> getResultItemIds(List<TieDataNodeStd> dataNodes) {
        // 同阶段的父节点 -> 子节点，包括列表外的祖先
        Map<TieDataNodeStd, List<TieDataNodeStd>> childrenMap = Maps.newHashMap();
        // Every listed node starts as visited, so only ancestors outside the list are enqueued,
        // each at most once.
        Set<TieDataNodeStd> visited = Sets.newHashSet(dataNodes);
        Deque<TieDataNodeStd> queue = new ArrayDeque<>(dataNodes);
        while (!queue.isEmpty()) {
            TieDataNodeStd node = queue.poll();
            for (TieDataNodeStd parent : node.parentDataNodes()) {
                // Only links within one phase count; a parent in another phase does not make this
                // node its child.
                if (phase(parent).getId() == phase(node).getId()) {
                    childrenMap.computeIfAbsent(parent, key -> Lists.newArrayList()).add(node);
                    if (visited.add(parent)) {
                        queue.add(parent);
                    }
                }
            }
        }
        Map<TieDataNodeStd, Set<Long>> belowMap = Maps.newHashMap();
        Map<TieDataNodeStd, Set<Long>> resultItemIdMap = Maps.newHashMapWithExpectedSize(dataNodes.size());
        for (TieDataNodeStd node : dataNodes) {
            Set<Long> itemIds = getItemIds(node);
            Set<Long> below = getItemIdsBelow(node, childrenMap, belowMap);
            // A leaf keeps all its items. A non-leaf keeps only the items that none of its
            // leaf-bound descendants has, and keeps none when it leads to no leaf. For example, P
            // {X,Y,Z} over C {X,Y} over leaf L {X} gives L {X}, C {Y} and P {Z}.
            if (!node.isLeafInPhase()) {
                itemIds.removeIf(itemId -> below == null || below.contains(itemId));
            }
            resultItemIdMap.put(node, itemIds);
        }
        return resultItemIdMap;
    }

    /**
     * 同阶段下级节点(只算通向叶子节点的)所含的考勤项目ID；节点不通向叶子节点时为 null
     */
    private static Set<Long> getItemIdsBelow(TieDataNodeStd node, Map<TieDataNodeStd, List<TieDataNodeStd>> childrenMap,
                                             Map<TieDataNodeStd, Set<Long>> belowMap) {
        // Memoized per node, null results included, so shared descendants are worked out only
        // once.
        if (belowMap.containsKey(node)) {
            return belowMap.get(node);
        }
        // A leaf starts from an empty set, which marks it as leading to a leaf even when it has no
        // children; a non-leaf starts as null.
        Set<Long> below = node.isLeafInPhase() ? Sets.newHashSet() : null;
        for (TieDataNodeStd child : childrenMap.getOrDefault(node, Collections.emptyList())) {
            Set<Long> childBelow = getItemIdsBelow(child, childrenMap, belowMap);
            // Children that lead to no leaf are ignored; each other child adds both its own items
            // and everything below it.
            if (childBelow != null) {
                below = below == null ? Sets.newHashSet() : below;
                below.addAll(childBelow);
                below.addAll(getItemIds(child));
            }
        }
        belowMap.put(node, below);
        return below;
    }

    private static Set<Long> getItemIds(TieDataNodeStd node) {
        Set<Long> itemIds = Sets.newHashSet();
        for (AttItemInstance itemInstance : node.getAttItemInstances()) {
            itemIds.add(itemInstance.getAttItemSpec().getBid());
        }
        return itemIds;
    }

    private static TiePhaseIdentity phase(TieDataNodeStd node) {
        return node.getStepIdentity().getPhaseIdentity();
    }
}
