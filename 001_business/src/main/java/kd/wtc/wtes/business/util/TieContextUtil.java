/*
 * Builds one summed AttItemValue per attendance item ID from a calculation's data nodes. The entry
 * methods optionally wrap newly produced nodes with fresh IDs, and the current-phase variant first
 * narrows the nodes to the step's phase. The result then comes from the branch chosen by the
 * CAL_WAY project parameter: the local algorithm, TieContextUtilForDayDetail, or both compared.
 * The local algorithm has two passes. First, setDataNodesHandleFlag walks from each phase leaf up
 * through same-phase parents and marks which item instances count. Then phase groups are scanned
 * newest first and each item's flagged instances are summed.
 */
package kd.wtc.wtes.business.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.wtc.wtbs.common.helper.WTCAppContextHelper;
import kd.wtc.wtbs.common.util.WTCCollections;
import kd.wtc.wtbs.common.util.WTCStringUtils;
import kd.wtc.wtes.business.core.datanode.TieDataNodeCore;
import kd.wtc.wtes.business.core.scheme.TieStepIdentity;
import kd.wtc.wtes.business.engine.TieEngineConfigs;
import kd.wtc.wtes.business.model.AttItemInstance;
import kd.wtc.wtes.business.model.AttItemSpec;
import kd.wtc.wtes.business.model.ShiftSpec;
import kd.wtc.wtes.business.model.attitem.DataType;
import kd.wtc.wtes.business.model.attrecordadjust.AttRecordTrimResult;
import kd.wtc.wtes.business.std.datanode.AttItemValue;
import kd.wtc.wtes.business.std.datanode.AttItemValueStd;
import kd.wtc.wtes.business.std.datanode.TieDataNode;
import kd.wtc.wtes.business.std.datanode.TieDataNodeStd;
import kd.wtc.wtes.business.std.datanode.TieDataNodeWrapperStd;
import kd.wtc.wtes.business.std.datanode.TimeBucket;
import kd.wtc.wtes.business.std.datanode.TimeBucketStd;
import kd.wtc.wtes.common.enums.TiePhaseRusultEnum;
import kd.wtc.wtes.common.lang.WtesException;
import kd.wtc.wtes.common.util.CollectionUtils;
import kd.wtc.wtes.common.util.ILabel;
import kd.wtc.wtes.common.util.LabelSet;

/**
 * @Description 核算中心相关util
 */
public final class TieContextUtil {

    private static final Log LOG = LogFactory.getLog(TieContextUtil.class);

    /**
     *  1-->old wtes logic
     *  2-->new wtes day
     *  3-->new wtes day with compare
     */
    private static final String CAL_WAY = WTCAppContextHelper.getProjectParams()
            .getString("kd.wtc.wtes.business.util.tieContextUtil.calway", "1");

    /**
     * 获取所有考勤项目的处理结果(包含父阶段的聚合处理，即包含非本阶段的聚合处理)
     *
     * @param dataNodes 所有数据节点
     * @param shiftSpec 班次规范
     * @return 数据值对象
     */
    public static Map<Long, AttItemValue> getAllHandleResultAndAttItemValue(List<TieDataNodeStd> dataNodes, ShiftSpec shiftSpec,
                                                                  List<? extends TieDataNode> tieDataNodeList,TieStepIdentity stepIdentity) {
        // The method stops only when both inputs are empty, and a null dataNodes counts as empty
        // here; either list alone is enough to go on.
        if (WTCCollections.isEmpty(dataNodes) && WTCCollections.isEmpty(tieDataNodeList)) {
            return Collections.emptyMap();
        }
        LOG.info("getAllHandleResultAndAttItemValue begin");
        // The existing nodes are copied into a new list, so appending the wrapped nodes does not
        // extend the caller's list.
        List<TieDataNodeStd> tieDataNodeStdList = Lists.newArrayListWithExpectedSize(dataNodes == null ? 0 : dataNodes.size());
        if(!WTCCollections.isEmpty(dataNodes)){
            tieDataNodeStdList.addAll(dataNodes);
        }
        if(!WTCCollections.isEmpty(tieDataNodeList)){
            // One ID is generated per new node in a single batch, and addTieDataNode consumes the
            // IDs by position.
            long[] ids = TieEngineConfigs.DEFAULT.getIdService().genLongIds(tieDataNodeList.size());
            addTieDataNode(tieDataNodeStdList,ids,tieDataNodeList,stepIdentity);
        }
        return getAllHandleResultAttItemValue(tieDataNodeStdList,shiftSpec);
    }

    /**
     * 将新生成的数据包装为节点并加入节点列表
     * @param tieDataNodeStdList 处理节点核心数据
     * @param ids 标识
     * @param tieDataNodeList 要添加的数据
     * @param stepIdentity 步骤标识
     */
    private static void addTieDataNode(List<TieDataNodeStd> tieDataNodeStdList,
                                       long[] ids,
                                       List<? extends TieDataNode> tieDataNodeList,
                                       TieStepIdentity stepIdentity){
        // The wrapper is used only to unwrap each new node's parent nodes into their cores.
        TieDataNodeWrapperStd tieDataNodeWrapperStd = new TieDataNodeWrapperStd();
        int index = 0;
        for (TieDataNode tieDataNode : tieDataNodeList) {
            // 这一步是为了做一层核心数据包装
            TieDataNodeCore dataNodeCore = new TieDataNodeCore();
            // The index advances for every input node, including ones that are neither
            // AttItemValue nor TimeBucket, so IDs stay aligned by position. Those other nodes are
            // not added to the list, but their parents are still processed below.
            dataNodeCore.setId(ids[index++]);
            dataNodeCore.setData(tieDataNode);
            dataNodeCore.setStepIdentity(stepIdentity);
            if (tieDataNode instanceof AttItemValue) {
                AttItemValueStd attItemValueStd = new AttItemValueStd(dataNodeCore);
                tieDataNodeStdList.add(attItemValueStd);
            } else if (tieDataNode instanceof TimeBucket) {
                TimeBucketStd timeBucketStd = new TimeBucketStd(dataNodeCore);
                tieDataNodeStdList.add(timeBucketStd);
            }
            List<TieDataNodeStd> parentDataNode = tieDataNode.parentDataNodes();
            List<TieDataNodeCore<TieDataNodeStd>> parentDataNodeCores = tieDataNodeWrapperStd.unwrap(parentDataNode);
            for (TieDataNodeCore<TieDataNodeStd> parentDataNodeCore : parentDataNodeCores) {
                // A parent in the same phase as this step stops being a leaf of the phase, so
                // setDataNodesHandleFlag no longer starts from it. Parents in other phases keep
                // their leaf state.
                if (parentDataNodeCore.getStepIdentity().getPhaseIdentity().getId()
                        == stepIdentity.getPhaseIdentity().getId()){
                    // 代表本次自生成的数据会影响到同阶段的对象，设置为已拆分
                    parentDataNodeCore.setLeafInPhase(Boolean.FALSE);
                }
            }
        }
    }

    /**
     * 获取本阶段的所有考勤项目的处理结果
     *
     * @param dataNodes 所有阶段的所有节点数据
     * @param shiftSpec 班次
     * @param stepIdentity 当前处于的步骤
     * @return key 考勤项目ID  value:处理后的考勤项目集合
     */
    public static Map<Long, AttItemValue> getCurPhaseHandleResultAndAttItemValue(List<TieDataNodeStd> dataNodes, ShiftSpec shiftSpec,
                                                                           List<? extends TieDataNode> tieDataNodeList,TieStepIdentity stepIdentity) {
        if (WTCCollections.isEmpty(dataNodes) && WTCCollections.isEmpty(tieDataNodeList)) {
            return Collections.emptyMap();
        }
        List<TieDataNodeStd> curPhaseTieDataNodeStdList;
        // An empty or null dataNodes is passed through unchanged, and the callee then works only
        // from tieDataNodeList.
        if(WTCCollections.isEmpty(dataNodes)){
            curPhaseTieDataNodeStdList = dataNodes;
        }else {
            // Only existing nodes whose phase ID matches the current step's phase are kept; the
            // new nodes in tieDataNodeList are not filtered, since they are all stamped with this
            // step.
            curPhaseTieDataNodeStdList = dataNodes.stream()
                    .filter(ob -> ob.getStepIdentity().getPhaseIdentity().getId() == stepIdentity.getPhaseIdentity().getId())
                    .collect(Collectors.toList());
        }
        return getAllHandleResultAndAttItemValue(curPhaseTieDataNodeStdList,shiftSpec,tieDataNodeList,stepIdentity);
    }



    /**
     * 获取所有考勤项目的处理结果(包含父阶段的聚合处理，即包含非本阶段的聚合处理)
     *
     * @param dataNodes 所有数据节点
     * @param shiftSpec 班次规范
     * @return 数据值对象
     */
    public static Map<Long, AttItemValue> getAllHandleResultAttItemValue(List<TieDataNodeStd> dataNodes, ShiftSpec shiftSpec) {
        if (WTCCollections.isEmpty(dataNodes)) {
            return Collections.emptyMap();
        }

        // CAL_WAY "1" is the default and runs the local algorithm, "2" delegates to
        // TieContextUtilForDayDetail, and any other value runs both.
        if(WTCStringUtils.equals("1",CAL_WAY)) {
            return getOldAllHandleResultAttItemValue(dataNodes,shiftSpec);
        } else if(WTCStringUtils.equals("2",CAL_WAY)) {
            return TieContextUtilForDayDetail.getAllHandleResultAttItemValue(dataNodes,shiftSpec);
        } else {
            // 1.先调用老的逻辑
            Map<Long, AttItemValue> oldAttItemValueMap =  getOldAllHandleResultAttItemValue(dataNodes,shiftSpec);
            // 2.在调用新的逻辑
            Map<Long, AttItemValue> attItemValueMap = TieContextUtilForDayDetail.getAllHandleResultAttItemValue(dataNodes,shiftSpec);
            // 3.比较2个方法的结果数据,一致则返回老的结果,有不一致的地方则抛出异常
            if(diff(oldAttItemValueMap,attItemValueMap)) {
                // The local result is returned only when diff finds both maps equal; any mismatch
                // raises WtesException instead of returning either map.
                return oldAttItemValueMap;
            } else {
                throw new WtesException("two result compare is not equal");
            }
        }
    }

    /**
     * 比较新旧两种算法的结果,一致返回true
     */
    private static boolean diff(Map<Long, AttItemValue> oldAttItemValueMap, Map<Long, AttItemValue> attItemValueMap) {
        // Differing key counts fail at once, before any values are compared.
        if(oldAttItemValueMap.size() != attItemValueMap.size() ) {
            LOG.info("OldAttItemValueMap.size != attItemValueMap.size");
            return false;
        }

        for (Map.Entry<Long, AttItemValue> entry : oldAttItemValueMap.entrySet()) {
            Long attitemId = entry.getKey();
            AttItemValue attItemValue = attItemValueMap.get(entry.getKey());
            // A key present only in the local map fails the comparison; because the sizes already
            // match, extra keys in the other map cannot go unnoticed.
            if(attItemValue == null) {
                LOG.info("key :{} attItemValueMap value is null",attitemId);
                return false;
            }


            // The data type comes from the local value. DURATION compares seconds only, so day
            // values are never compared, and TIMES compares item values. Any other type leaves
            // both sides at zero and so passes.
            DataType dataType = entry.getValue().getAttItemInstance().getAttItemSpec().getDataType();
            BigDecimal oldValue = BigDecimal.ZERO;
            BigDecimal newValue = BigDecimal.ZERO;
            switch (dataType) {
                case DURATION: {
                    // 时长类型
                    oldValue = entry.getValue().getAttItemInstance().getSecondDecimal();
                    newValue = attItemValue.getAttItemInstance().getSecondDecimal();
                    break;
                }
                case TIMES: {
                    // 次数
                    oldValue = entry.getValue().getAttItemInstance().getItemValue();
                    newValue = attItemValue.getAttItemInstance().getItemValue();
                    break;
                }
            }
            // compareTo ignores scale, so 1.0 and 1.00 count as equal.
            if(oldValue.compareTo(newValue) != 0 ) {
                LOG.info("key :{} oldValue :{} newValue:{}",attitemId,oldValue,newValue);
                return false;
            }
        }

        return true;
    }

    public static Map<Long, AttItemValue> getOldAllHandleResultAttItemValue(List<TieDataNodeStd> dataNodes, ShiftSpec shiftSpec) {

        Map<Long, AttItemValue> attItemValueMap = Maps.newHashMapWithExpectedSize(16);

        // Flags must be set before the scan, because only instances flagged TRUE are picked below.
        setDataNodesHandleFlag(dataNodes);

        Set<Long> attItemIdSet = Sets.newHashSetWithExpectedSize(20);
        // The list is reversed so that later nodes come first, and groupingBy into a LinkedHashMap
        // keeps first-seen order. For example, nodes [A in phase 1, B in phase 2] become [B, A],
        // so phase 2 is scanned first and its value for an item wins over phase 1's.
        List<TieDataNodeStd> tieDataNodeStdList = reverseNodeList(dataNodes);
        LinkedHashMap<Long, List<TieDataNodeStd>> phaseDataNodes = tieDataNodeStdList.stream().collect(Collectors.groupingBy(ob-> ob.getStepIdentity().getPhaseIdentity().getId(), LinkedHashMap::new,Collectors.toList()));
        // This finds the first node, in reversed order, whose phase is RECORD and whose step is
        // RECORD_1. Its phase index is the lower bound for the groups processed below.
        Optional<TieDataNodeStd> optional = tieDataNodeStdList.stream().filter(ob -> ob.getStepIdentity().getPhaseIdentity().getNumber().equals("RECORD") && ob.getStepIdentity().getNumber().equals("RECORD_1")).findFirst();
        phaseDataNodes.forEach((phaseId,dataNodeList) -> {
            // All nodes in a group share a phase ID, so the first node's phase index stands for
            // the whole group.
            int index = dataNodeList.get(0).getStepIdentity().getPhaseIdentity().getIndex();
            if (optional.isPresent()){
                TieDataNodeStd tieDataNodeStd = optional.get();
                int indexOptional = tieDataNodeStd.getStepIdentity().getPhaseIdentity().getIndex();
                // A group whose phase index is below the RECORD phase index is skipped entirely.
                // When no RECORD_1 node exists, no group is skipped.
                if(indexOptional>index){
                    return;
                }
            }
            // The candidates for summing are all nodes whose phase index is at most this group's
            // index, in reversed order.
            List<TieDataNodeStd> upNodeList = tieDataNodeStdList.stream().filter(ob-> index >= ob.getStepIdentity().getPhaseIdentity().getIndex()).collect(Collectors.toList());
            dataNodeList.forEach(node->{
                List<AttItemInstance> attItemInstances = node.getAttItemInstances();
                for (AttItemInstance itemInstance : attItemInstances) {
                    AttItemSpec attItemSpec = itemInstance.getAttItemSpec();
                    Long attItemId = attItemSpec.getBid();
                    // Instances with a null bid are ignored, and an item already resolved by an
                    // earlier group or node is skipped, so each item ID gets at most one value.
                    if(attItemId == null || attItemIdSet.contains(attItemId)) {
                        continue;
                    }
                    // Only a TRUE flag claims the item. If all of an item's instances in this
                    // group are FALSE or null, a later group can still supply it.
                    if(itemInstance.getHandleFlag() != null && itemInstance.getHandleFlag()) {
                        attItemIdSet.add(attItemId);
                        attItemValueMap.put(attItemId ,getAttItemValue(upNodeList,node, itemInstance,shiftSpec));
                    }
                }
            });
        });

        return attItemValueMap;
    }

    public static List<TieDataNodeStd> reverseNodeList(List<TieDataNodeStd> dataNodeStdList) {
        // A new list is built, so the input list keeps its order.
        List<TieDataNodeStd> tieDataNodeStdList = Lists.newArrayListWithExpectedSize(dataNodeStdList.size());
        for (int i = dataNodeStdList.size() - 1; i >= 0; i--) {
            tieDataNodeStdList.add(dataNodeStdList.get(i));
        }
        return tieDataNodeStdList;
    }

    /**
     * 获取当前考勤项目第一个有上溢配置且需处理的节点
     */
    private static TieDataNodeStd getFirstHandleFlagNode(List<TieDataNodeStd> dataNodes,AttItemSpec attItemSpec){
        for (TieDataNodeStd tieDataNodeStd : dataNodes) {
            // 配置上溢的阶段
            if (!(tieDataNodeStd.getStepIdentity().getPhaseIdentity().getResult() == TiePhaseRusultEnum.OVERROAD)){
                continue;
            }
            List<AttItemInstance> attItemInstanceList = tieDataNodeStd.getAttItemInstances();
            for (AttItemInstance attItemInstance : attItemInstanceList) {
                // The spec is matched by identity (==) here, while the summing code uses equals.
                if (attItemInstance.getAttItemSpec() == attItemSpec && attItemInstance.getHandleFlag() == Boolean.TRUE) {
                    return tieDataNodeStd;
                }
            }
        }
        return null;
    }


    /**
     * 设置处理标识,从非叶子节点中找到真正的处理结果
     */
    public static void setDataNodesHandleFlag(List<TieDataNodeStd> allDataNodes) {
        // 分阶段对数据处理
        allDataNodes.stream().filter(TieDataNodeStd::isLeafInPhase).forEach(
                tieDataNodeStd -> {
                    // This collects the item bids produced by this leaf, which the same-phase
                    // parents must then skip.
                    Set<Long> itemInstanceSet = Sets.newHashSetWithExpectedSize(16);
                    List<AttItemInstance> attItemInstances = tieDataNodeStd.getAttItemInstances();
                    for (AttItemInstance attItemInstance : attItemInstances) {
                        // Every instance on a leaf is marked as handled, whatever flag it held
                        // before.
                        attItemInstance.setHandleFlag(Boolean.TRUE);
                        itemInstanceSet.add(attItemInstance.getAttItemSpec().getBid());
                    }
                    // 当前阶段ID
                    Long phaseId = tieDataNodeStd.getStepIdentity().getPhaseIdentity().getId();
                    List<TieDataNodeStd> parentNodes = tieDataNodeStd.parentDataNodes();
                    for (TieDataNodeStd parentNode : parentNodes) {
                        // Each parent gets its own copy of the set, so IDs added while walking one
                        // branch do not suppress items in a sibling branch.
                        setParentNodesHandleFlag(phaseId, parentNode,new HashSet<>(itemInstanceSet));
                    }
                }
        );
    }


    /**
     * 根据父节点的处理情况设置标识
     */
    private static void setParentNodesHandleFlag(Long phaseId, TieDataNodeStd parentDataNode, Set<Long> itemInstanceSet) {
        Long parentId = parentDataNode.getStepIdentity().getPhaseIdentity().getId();
        // Only parents in the same phase are touched. A parent from another phase ends this branch
        // with its flags unchanged.
        if(phaseId.equals(parentId)) {
            // 对之前所有的父节点进行处理数据处理
            List<AttItemInstance> attItemInstances = parentDataNode.getAttItemInstances();
            Set<Long> tempSet = new HashSet<>();
            for (AttItemInstance attItemInstance : attItemInstances) {
                Long specId = attItemInstance.getAttItemSpec().getBid();
                // For example, if the leaf produced item X and the parent holds X and Y with null
                // flags, X becomes FALSE here and Y becomes TRUE below.
                if(itemInstanceSet.contains(specId)) {
                    // 已被处理过的设置为不处理
                    attItemInstance.setHandleFlag(Boolean.FALSE);
                    continue;
                }
                Boolean flag = attItemInstance.getHandleFlag();
                // Only unset flags become TRUE. An instance already TRUE keeps its flag but its ID
                // is not added to tempSet, and one already FALSE stays FALSE.
                if(Objects.isNull(flag)) {
                    attItemInstance.setHandleFlag(Boolean.TRUE);
                    tempSet.add(specId);
                }
            }
            // The newly claimed IDs are merged only after the loop, so they hide those items from
            // grandparents without affecting other instances of this parent.
            itemInstanceSet.addAll(tempSet);
            List<TieDataNodeStd> tieDataNodes = parentDataNode.parentDataNodes();
            for (TieDataNodeStd tieDataNodeStd : tieDataNodes) {
                // parentId equals phaseId at this point, so the walk continues within the same
                // phase.
                setParentNodesHandleFlag(parentId, tieDataNodeStd, new HashSet<>(itemInstanceSet));
            }
        }
    }

    /**
     * 获取当前阶段还有更高阶段的上溢配置的节点
     */
    private static List<TieDataNodeStd> getOverLoadNodeAttItemNodes(List<TieDataNodeStd> dataNodes,AttItemSpec attItemSpec){

        // Only nodes carrying the item are kept, which narrows the search for an overflow node and
        // the final selection.
        List<TieDataNodeStd> attItemDataNodes = dataNodes.stream().filter(ob -> ob.containsAttItem(attItemSpec)).collect(Collectors.toList());

        // 需要过滤掉在最高上溢阶段之后的节点
        //获取当前考勤项目有上溢配置的节点
        TieDataNodeStd firstTieDataNodeStd = getFirstHandleFlagNode(attItemDataNodes, attItemSpec);

        // When no OVERROAD node has a TRUE instance of the item, every node carrying the item is
        // used.
        if(firstTieDataNodeStd!=null){
            // 获取上溢阶段
            int index = firstTieDataNodeStd.getStepIdentity().getPhaseIdentity().getIndex();
            // 处理该上溢阶段及该阶段以下的数据
            return attItemDataNodes.stream().filter(ob -> index <= ob.getStepIdentity().getPhaseIdentity().getIndex()).collect(Collectors.toList());
        }
        return attItemDataNodes;
    }


    private static AttItemValue getAttItemValue(List<TieDataNodeStd> dataNodes, TieDataNodeStd nodeStd, AttItemInstance itemInstance, ShiftSpec shiftSpec) {
        AttItemSpec attItemSpec = itemInstance.getAttItemSpec();
        TiePhaseRusultEnum tiePhaseRusultEnum = nodeStd.getStepIdentity().getPhaseIdentity().getResult();
        List<TieDataNodeStd> attItemDataNodes;
        // In an ADDALL phase, nodes from all lower-or-equal phases are candidates, trimmed by the
        // overflow rule; in any other phase, only nodes at exactly this phase index count.
        if (TiePhaseRusultEnum.ADDALL==tiePhaseRusultEnum) {
            // 如果是数据汇总,需要处理高阶段的上溢
            attItemDataNodes = getOverLoadNodeAttItemNodes(dataNodes, attItemSpec);
        } else {
            // 过滤出所有阶段中阶段序号与当前阶段序号一致的数据阶段
            int index = nodeStd.getStepIdentity().getPhaseIdentity().getIndex();
            attItemDataNodes = dataNodes.stream().filter(ob -> ob.containsAttItem(attItemSpec) &&
                    index == ob.getStepIdentity().getPhaseIdentity().getIndex()).collect(Collectors.toList());
        }
        return getAttItemValue(attItemDataNodes,attItemSpec,shiftSpec);
    }

    private static AttItemValue getAttItemValue(List<TieDataNodeStd> attItemDataNodes, AttItemSpec attItemSpec, ShiftSpec shiftSpec) {
        DataType dataType = attItemSpec.getDataType();
        BigDecimal dayValue = BigDecimal.ZERO;
        BigDecimal valueSecond = BigDecimal.ZERO;
        BigDecimal valueTimes = BigDecimal.ZERO;

        Set<TieDataNodeStd> linkParentNodeSet = Sets.newHashSetWithExpectedSize(16);

        LabelSet<ILabel> extraLabels = new LabelSet<>();
        List<AttRecordTrimResult> attRecordTrimResultList = Lists.newArrayListWithExpectedSize(16);
        List<AttRecordTrimResult> attRecordMoveTrimResultList = Lists.newArrayListWithExpectedSize(16);
        for (TieDataNodeStd tieDataNodeStd : attItemDataNodes) {
            List<AttItemInstance> attItemInstances = tieDataNodeStd.getAttItemInstances();
            for (AttItemInstance itemInstance : attItemInstances) {
                // Trim results are gathered from every instance of the item whatever its flag, so
                // detail from nodes produced in other phases is not lost.
                if (itemInstance.getAttItemSpec().equals(attItemSpec)){
                    //核算结果传递到班次数据时，因目前考勤项目与节点是包含关系，
                    //存在非本阶段生成的班次中间数据，如上溢，时间段细化，此时考勤整理明细会丢失，所以这里取所有阶段的考勤整理结果
                    addAllAttRecordTrimResultList(attRecordTrimResultList,itemInstance.getAttRecordTrimResultList());
                    addAllAttRecordTrimResultList(attRecordMoveTrimResultList,itemInstance.getAttRecordMoveTrimResultList());
                }
                // Values, parent links and labels come only from instances flagged TRUE.
                if (itemInstance.getAttItemSpec().equals(attItemSpec) && itemInstance.getHandleFlag() == Boolean.TRUE) {
                    switch (dataType) {
                        case DURATION: {
                            // 时长类型
                            dayValue = dayValue.add(itemInstance.getDay());
                            valueSecond = valueSecond.add(itemInstance.getSecondDecimal());
                            break;
                        }
                        case TIMES: {
                            // 次数
                            valueTimes = valueTimes.add(itemInstance.getItemValue());
                            break;
                        }
                        default:
                            break;
                    }
                    // Each contributing node becomes a parent of the summed value, and the set
                    // keeps a node from appearing twice.
                    linkParentNodeSet.add(tieDataNodeStd);
                    if (!CollectionUtils.isEmpty(itemInstance.getExtraLabels())) {
                        // 将处理标签放入到 附加标签中
                        extraLabels.addAll(itemInstance.getExtraLabels());
                    }
                }
            }
        }
        // With a shift, the day value is recomputed from the summed seconds, replacing the summed
        // days. For example, 3600 and 1800 seconds give secondsToDays(5400). For TIMES items the
        // seconds stay zero and are still converted.
        if (null != shiftSpec) {
            dayValue = shiftSpec.secondsToDays(valueSecond);
        }

        // The constructor arguments are the spec, times, days, seconds, the move trim results,
        // null, then the plain trim results.
        AttItemInstance sumItemInstance = new AttItemInstance(attItemSpec, valueTimes, dayValue, valueSecond
                , attRecordMoveTrimResultList, null, attRecordTrimResultList);
        sumItemInstance.getExtraLabels().addAll(extraLabels);

        return AttItemValue.builder().parentDataNodes(linkParentNodeSet)
                .attItemInstance(sumItemInstance).build();


    }

    public static void addAllAttRecordTrimResultList(List<AttRecordTrimResult> attRecordTrimResultList, List<AttRecordTrimResult> addList) {
        // Items are appended only when CollectionUtils.isEmpty reports the added list as
        // non-empty.
        if(!CollectionUtils.isEmpty(addList)){
            attRecordTrimResultList.addAll(addList);
        }
    }
}
