/*
 * Turns the remaining amount of expired quota details into carry-over data nodes for one
 * attendance file. It keeps the leaf, effective available details and matches each to a carry-over
 * adjustment configuration. Depending on the configured carry-down method, the remainder becomes
 * an expire node, a next-cycle carry node plus an expire node, or a business-area carry node that
 * also nets out overdrawn amounts. Each processed detail also gets a zero-valued available node
 * parented to the original, and its overdraw-available node is zeroed. The QTLineDetail lists held
 * as LINE-scope context variables are changed in place, and the new nodes are returned in one
 * success result.
 */
package kd.wtc.wtes.business.quota.executor.carryover;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.wtc.wtes.common.util.CollectionUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.wtc.wtbs.business.model.CircleRestVo;
import kd.wtc.wtbs.common.enums.AttitemUnitEnum;
import kd.wtc.wtbs.common.util.WTCCollections;
import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtes.business.core.VScope;
import kd.wtc.wtes.business.model.AttFileCabinet;
import kd.wtc.wtes.business.model.AttFileModel;
import kd.wtc.wtes.business.model.AttItemSpec;
import kd.wtc.wtes.business.model.AttItemSpecData;
import kd.wtc.wtes.business.model.EvaluationRuleModel;
import kd.wtc.wtes.business.model.quotacal.detailadjust.QTDetailCarryAdjust;
import kd.wtc.wtes.business.model.quotacal.detailadjust.QTDetailCarryAdjustTable;
import kd.wtc.wtes.business.model.quotacal.detailadjust.QTDetailCarryDown;
import kd.wtc.wtes.business.model.rlqt.QTCalRule;
import kd.wtc.wtes.business.model.rlqt.QTGenConfig;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTCarryDownTypeEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTDateConfigTypeEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTFloatUnitEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTOverDrawTypeEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTVestDayEnum;
import kd.wtc.wtes.business.quota.QuotaMsgLevel;
import kd.wtc.wtes.business.quota.datanode.QuotaAttItemValue;
import kd.wtc.wtes.business.quota.datanode.QuotaAttItemValueStd;
import kd.wtc.wtes.business.quota.datanode.QuotaDataNode;
import kd.wtc.wtes.business.quota.model.QuotaAttItemInstance;
import kd.wtc.wtes.business.quota.model.QuotaAttItemStatus;
import kd.wtc.wtes.business.quota.model.QuotaAttItemType;
import kd.wtc.wtes.business.quota.model.QuotaDetailType;
import kd.wtc.wtes.business.quota.model.VestTypeEnum;
import kd.wtc.wtes.business.quota.std.QuotaContextStd;
import kd.wtc.wtes.business.quota.std.QuotaDataNodeStd;
import kd.wtc.wtes.business.quota.std.QuotaDataResultStd;
import kd.wtc.wtes.business.quota.std.QuotaEvaluatorStd;
import kd.wtc.wtes.business.quota.std.QuotaMessageStd;
import kd.wtc.wtes.business.quota.util.QuotaContextUtil;
import kd.wtc.wtes.business.quota.util.QuotaDetailAdjustUtils;
import kd.wtc.wtp.business.cumulate.trading.model.DetailLogicKey;
import kd.wtc.wtp.business.cumulate.trading.model.QTLineDetail;

/**
 * 定额明细结转调整
 */
public class QTCarryOverAdjustEvaluator implements QuotaEvaluatorStd {

    private static final Log LOG = LogFactory.getLog(QTCarryOverAdjustEvaluator.class);

    /**
     * Evaluates every data node of the context by delegating to the list overload.
     */
    @Override
    public QuotaDataResultStd doEvaluate(QuotaContextStd context) {
        return doEvaluate(context, context.getAllDataNodes());
    }

    /**
     * Returns a warning exclusion when there are no nodes, no usable available node or no matching
     * adjustment. Otherwise it processes each available node in turn and stops at the first
     * configuration error.
     */
    @Override
    public QuotaDataResultStd doEvaluate(QuotaContextStd context, List<QuotaDataNodeStd> dataNodes) {
        if (CollectionUtils.isEmpty(dataNodes)) {
            LOG.warn("QTCarryOverAdjustEvaluator not found dataNodes");
            return QuotaDataResultStd
                .exclusion(new QuotaMessageStd(QuotaMsgLevel.WARNING, "QTCarryOverAdjustEvaluator not found dataNodes"));
        }
        List<QuotaDataNode> quotaDataNodeList = new LinkedList<>();
        // Every node is cast to QuotaAttItemValueStd, so a node of another type would raise
        // ClassCastException here.
        List<QuotaAttItemValueStd> quotaAttStds =
            dataNodes.stream().map(QuotaAttItemValueStd.class::cast).collect(Collectors.toList());
        // Leaf available nodes from allowed sources whose line detail is effective; only these are
        // carried over.
        List<QuotaAttItemValueStd> availableStds = new ArrayList<>(4);
        // Leaf OVERDRAWN nodes whose line detail is effective; only the business-area branch
        // consumes them.
        List<QuotaAttItemValueStd> overdStds = new ArrayList<>(4);
        // Starts as an empty map rather than null, so a lookup by detail id in carryToBusiness
        // yields null instead of failing.
        Map<Long, List<QuotaAttItemValueStd>> overdStdsMap = new HashMap<>(4);
        AttFileModel attFileModel = QuotaContextUtil.getAttFileModle(context);
        // The key combines file bid, quota type, cycle set id and current cycle index. The same
        // format is rebuilt in matchQtDetailAdjust and, from the instance's own fields, in
        // processCarryOver and carryToBusiness.
        String key =
            DetailLogicKey.getIndexKey(attFileModel.getBid(), context.getQuotaTypeId(),
                context.getCircleRestVo().getCycSetId(), context.getCircleRestVo().getIndex().intValue());
        // The list is streamed without a null check, so this LINE-scope variable must be set
        // before this evaluator runs.
        List<QTLineDetail> qtDetails = (List<QTLineDetail>) context.getVariable(key, VScope.LINE);
        for (QuotaAttItemValueStd node : quotaAttStds) {
            QuotaAttItemInstance instance = node.getAttItemInstance();
            // Finds the line detail whose bid equals the node's detail id, or null when none
            // matches; null excludes the node from both lists below.
            QTLineDetail qtLineDetail =
                qtDetails.stream().filter(qt -> qt.getBid() == instance.getQtDetailId()).findFirst().orElse(null);
            if (isNeedAvailableStds(node, qtLineDetail)) {
                availableStds.add(node);
            }
            // Overdrawn nodes are kept under the same leaf and effective-status rules as available
            // ones, but with no source filter.
            if (null != instance && null != instance.getQuotaAttItemType()
                && instance.getQuotaAttItemType() == QuotaAttItemType.OVERDRAWN && node.isLeaf() && qtLineDetail != null
                && QuotaAttItemStatus.of(qtLineDetail.getBusstatus()) == QuotaAttItemStatus.EFFECT) {
                overdStds.add(node);
            }
        }
        if (!CollectionUtils.isEmpty(overdStds)) {
            // Grouping by detail id lets carryToBusiness fetch every overdrawn node of the detail
            // it is carrying.
            overdStdsMap = overdStds.stream()
                .collect(Collectors.groupingBy(std -> std.getAttItemInstance().getQtDetailId()));
        }
        // Only the first overdraw-available node per detail id is ever used, when the detail is
        // zeroed after carry-over.
        Map<Long, List<QuotaAttItemValueStd>> canBeOdStdMap = quotaAttStds.stream()
            .filter(std -> std.getAttItemInstance().getQuotaAttItemType() == QuotaAttItemType.OVERDRAW_AVAILABLE
                && std.isLeaf())
            .collect(Collectors.groupingBy(std -> std.getAttItemInstance().getQtDetailId()));
        // Checked after the overdrawn grouping but before any adjustment matching, so a run
        // without available nodes does no lookup in the carry-adjust table.
        if (CollectionUtils.isEmpty(availableStds)) {
            LOG.warn("QTCarryOverAdjustEvaluator not found available AttItemInstance");
            return QuotaDataResultStd.exclusion(new QuotaMessageStd(QuotaMsgLevel.WARNING,
                "QTCarryOverAdjustEvaluator not found available AttItemInstance"));
        }
        Date departDate = QuotaContextUtil.getDepartDate(context);
        Date sysDate = WTCDateUtils.getDayBegin();
        if (departDate != null && departDate.before(sysDate)) {
            sysDate = departDate;
        }
        // Filled as an out-parameter by matchQtDetailAdjust, keyed by quota detail id.
        Map<Long, List<QTDetailCarryAdjust>> matchQTDetailAdjusts = new HashMap<>();
        matchQtDetailAdjust(context, matchQTDetailAdjusts, availableStds, quotaAttStds);

        if (WTCCollections.isEmpty(matchQTDetailAdjusts)) {
            LOG.warn("QTCarryOverAdjustEvaluator not match QTDetailCarryAdjust");
            return QuotaDataResultStd.exclusion(new QuotaMessageStd(QuotaMsgLevel.WARNING,
                "QTCarryOverAdjustEvaluator not match QTDetailCarryAdjust"));
        }
        // An error message from any detail returns an exclusion at once, so nodes already
        // collected for earlier details in this call are not returned.
        for (QuotaAttItemValueStd attItemValueStd : availableStds) {
            QuotaAttItemInstance instance = attItemValueStd.getAttItemInstance();
            Date expireDate = WTCDateUtils.addDays(instance.getUseEndDate(), 1);
            // Today's day start, or the departure date if earlier, is compared with the use end
            // date plus one day. For a use end date of 31 Mar, the detail is skipped on 31 Mar and
            // processed from 1 Apr 00:00. A departure on 20 Mar keeps it skipped.
            if (shouldSkip(expireDate, sysDate, instance)) {
                continue;
            }
            // Stays null when the detail has no leaf overdraw-available node, and
            // setCanBeOdValueIsZero then does nothing.
            QuotaAttItemValueStd canBeOdStd = null;
            if (canBeOdStdMap != null && !CollectionUtils.isEmpty(canBeOdStdMap.get(instance.getQtDetailId()))) {
                canBeOdStd = canBeOdStdMap.get(instance.getQtDetailId()).get(0);
            }
            // A detail with no matched adjustment is skipped without any node or line-detail
            // change.
            List<QTDetailCarryAdjust> qtDetailCarryAdjusts = matchQTDetailAdjusts.get(instance.getQtDetailId());
            if (CollectionUtils.isEmpty(qtDetailCarryAdjusts)) {
                continue;
            }
            // When several adjustments match a detail, only the first in the list is applied.
            QTDetailCarryAdjust qtDetailCarryAdjust = qtDetailCarryAdjusts.get(0);
            // Returns null when the detail was carried over or deliberately skipped, and a
            // localized message only for a configuration error.
            String message =
                processCarryOver(attItemValueStd, canBeOdStd, quotaDataNodeList, context, overdStdsMap, qtDetailCarryAdjust);
            if (HRStringUtils.isNotEmpty(message)) {
                return QuotaDataResultStd.exclusion(new QuotaMessageStd(QuotaMsgLevel.ERROR, message));
            }
        }
        // Node order in the result follows the available nodes' order, with each detail's nodes
        // grouped together.
        return QuotaDataResultStd.success(quotaDataNodeList);

    }

    /**
     * Accepts a node only when it has an instance and a line detail, is a leaf of type AVAILABLE,
     * comes from current-period generation, manual grant or BO settlement, and its line detail is
     * effective.
     */
    private boolean isNeedAvailableStds(QuotaAttItemValueStd node, QTLineDetail qtLineDetail) {
        QuotaAttItemInstance instance = node.getAttItemInstance();
        if (null != instance && qtLineDetail != null) {
            if (instance.getQuotaAttItemType() == QuotaAttItemType.AVAILABLE && node.isLeaf()) {
                // 只处理以下来源的定额明细
                if (instance.getSource() != QuotaDetailType.CUR_PERIOD_GEN
                    && instance.getSource() != QuotaDetailType.MANUAL_GIVE
                    && instance.getSource() != QuotaDetailType.BO_SETTLEMENT) {
                    return false;
                }
                // 只处理生效状态的明细
                if (QuotaAttItemStatus.of(qtLineDetail.getBusstatus()) != QuotaAttItemStatus.EFFECT) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Skips when the use end date is missing, or when the reference date is still before the day
     * after use end. Use end 31 Mar 18:00 gives 1 Apr 18:00, which is cut to 1 Apr 00:00, so a run
     * on 1 Apr processes the detail regardless of the hour.
     */
    private boolean shouldSkip(Date expireDate, Date sysDate, QuotaAttItemInstance instance) {
        if (expireDate == null) {
            LOG.debug("QTCarryOverAdjustEvaluator not found expireDate:[{}],instanceId:[{}]", instance.getUseEndDate(),
                instance.getQtDetailId());
            // 不存在过期日期时，跳过
            return true;
        }
        // 过期日期比较，只比较到天即可
        expireDate = WTCDateUtils.getZeroDate(expireDate);
        if (sysDate.getTime() < expireDate.getTime()) {
            // 未到过期日期时，跳过
            LOG.debug("QTCarryOverAdjustEvaluator not expireDate");
            return true;
        }
        return false;
    }

    /**
     * Fills the out-map from the carry-adjust table for this file's bid and leaves it empty when
     * the table has none, which makes doEvaluate exit with a warning. Leaf STANDARD nodes,
     * available nodes and this cycle's line details are passed to the shared matching utility,
     * which receives the map to fill.
     */
    private void matchQtDetailAdjust(QuotaContextStd context,
        Map<Long, List<QTDetailCarryAdjust>> matchQTDetailAdjusts, List<QuotaAttItemValueStd> availableStds,
        List<QuotaAttItemValueStd> quotaAttStds) {
        AttFileCabinet attFileCabinet = context.getInitParamMust("ATT_FILE", AttFileCabinet.class);
        AttFileModel attFileModel = QuotaContextUtil.getAttFileModle(context);
        QTDetailCarryAdjustTable qtDetailCarryAdjustTable =
            context.getInitParamMust("QT_DETAIL_CARRY_AJ", QTDetailCarryAdjustTable.class);
        List<QTDetailCarryAdjust> qtDetailCarryAdjusts =
            qtDetailCarryAdjustTable.getQtDetailCarryAdjustByBid(attFileModel.getBid());
        if (WTCCollections.isEmpty(qtDetailCarryAdjusts)) {
            LOG.info("QTDetailAdjustEvaluator not found QTDetailCarryAdjust");
            return;
        }
        // Only leaf STANDARD nodes are handed to the matcher next to the available ones.
        List<QuotaAttItemValueStd> standardAttStds =
            quotaAttStds.stream().filter(dt -> QuotaAttItemType.STANDARD == dt.getAttItemInstance().getQuotaAttItemType()
                && dt.isLeaf()).collect(Collectors.toList());
        String key =
                DetailLogicKey.getIndexKey(attFileModel.getBid(), context.getQuotaTypeId(),
                        context.getCircleRestVo().getCycSetId(), context.getCircleRestVo().getIndex().intValue());
        List<QTLineDetail> qtDetails = (List<QTLineDetail>) context.getVariable(key, VScope.LINE);
        QuotaDetailAdjustUtils.matchQtDetailAdjust(
                matchQTDetailAdjusts, qtDetailCarryAdjusts, availableStds, standardAttStds,  qtDetails);
    }

    /**
     * Branches on the carry-down method. Invalidation, or a detail sourced from a previous
     * carry-down, expires the whole remainder. Carry-to-next splits it between next-cycle and
     * expire nodes, and carry-to-business delegates to carryToBusiness. Every path that reaches
     * the end emits the zeroed available node, updates the line detail and zeroes the
     * overdraw-available node.
     */
    private String processCarryOver(QuotaAttItemValueStd attItemValueStd, QuotaAttItemValueStd canBeOdStd,
        List<QuotaDataNode> quotaDataNodeList, QuotaContextStd contextStd,
        Map<Long, List<QuotaAttItemValueStd>> overdStdsMap, QTDetailCarryAdjust carryDownAdjust) {
        QuotaAttItemInstance instance = attItemValueStd.getAttItemInstance();
        // May be null; the rounding lookup below checks for that and falls back to rule id 0.
        QTCalRule qtCalRule = (QTCalRule)attItemValueStd.getMatchedRule();
        QTDetailCarryDown carryDown = carryDownAdjust.getQtDetailCarryDown();
        // Without a carry-down version the detail cannot be processed, and the returned message
        // aborts the whole evaluation.
        if (carryDown == null) {
            LOG.warn("QTDetailAdjustEvaluator not found carryDown version");
            return ResManager.loadKDString("没有配置定额明细结转调整。", "QTCarryOverEvaluator_3",
                "wtc-wtes-business", new Object[0]);
        }
        LOG.debug("QTDetailAdjustEvaluator availableInstance type[{}],value[{}],detailId[{}]", instance.getSource(),
            instance.getItemValue(), instance.getQtDetailId());
        AttFileModel attFileModel = QuotaContextUtil.getAttFileModle(contextStd);
        // Built from the instance's quota type, period circle and period number, so it addresses
        // the line details of the detail's own period.
        String key =
            DetailLogicKey.getIndexKey(attFileModel.getBid(), instance.getQttypeId(),
                instance.getPeriodcircleId(), instance.getPeriodNum().intValue());
        List<QTLineDetail> qtDetails = (List<QTLineDetail>) contextStd.getVariable(key, VScope.LINE);
        AttItemSpecData attItemSpecData = contextStd.getInitParamMust("ATT_ITEM_SPEC", AttItemSpecData.class);
        QuotaAttItemInstance expireInstance = null;
        QuotaAttItemInstance carryInstance = null;
        long qtDetailId = instance.getQtDetailId();
        if (QTCarryDownTypeEnum.QT_INVALID == carryDown.getCarryDownMethod()
            || instance.getSource() == QuotaDetailType.PRE_PERIOD_CARRY_DOWN) {
            // 结转方式=定额失效 或 明细来源=上期结转时，整笔定额创建结转过期明细
            long expireAttItemId = QTCarryDownTypeEnum.QT_INVALID == carryDown.getCarryDownMethod()
                ? carryDown.getPassDurationAttItem() : carryDown.getCarryDownAttItem();
            // Resolved for the context's chain date. Invalidation uses the pass-duration item and
            // a previous carry-down source uses the carry-down item; a missing version returns the
            // no-rule message.
            AttItemSpec expireAttItemSpec =
                attItemSpecData.getByBidAndDate(expireAttItemId, contextStd.getChainDate());
            if (null == expireAttItemSpec) {
                LOG.warn("QTDetailAdjustEvaluator not found expireAttItemSpec");
                return ResManager.loadKDString("没有匹配的定额类型的规则。", "QTCarryOverEvaluator_2",
                    "wtc-wtes-business", new Object[0]);
            }
            // Carries the detail's full item value and keeps its original period number and
            // attribution, so the expiry stays in the old period.
            expireInstance = new QuotaAttItemInstance(qtDetailId, expireAttItemSpec, instance.getItemValue(),
                AttitemUnitEnum.of(expireAttItemSpec.getUnit()), QuotaAttItemType.CARRYDOWN_EXPIRE, instance.getSource(),
                instance.getQttypeId(), instance.getPeriodcircleId(), instance.getPeriodNum(), instance.getPeriodAttribtion());
        } else if (QTCarryDownTypeEnum.QT_TO_NEXT == carryDown.getCarryDownMethod()) {
            // 结转方式=结转到下一期
            QTLineDetail qtLineDetail =
                qtDetails.stream().filter(qt -> qt.getBid() == qtDetailId).findFirst().get();
            // 剩余额度小于0时不结转
            if (qtLineDetail == null || BigDecimal.ZERO.compareTo(qtLineDetail.getUsableValue()) > 0) {
                // Null here skips the detail silently, so no nodes are added and the line detail
                // is left as is. Usable −0.5 is skipped, while usable 0 continues because only a
                // negative value passes the compare.
                return null;
            }
            // The current cycle is located in the LINE-scope cycle list through equals, and the
            // carry node is placed in the cycle after it.
            CircleRestVo circleRestVo = contextStd.getCircleRestVo();
            List<CircleRestVo> list = (List<CircleRestVo>) contextStd.getVariable("circleRestVoList", VScope.LINE);
            int index = list.indexOf(circleRestVo);

            // In the last cycle of the list there is no next cycle, so the detail is left
            // untouched without error.
            if (Objects.equals(index, list.size() - 1)) {
                LOG.info("QTDetailAdjustEvaluator not found next CircleRestVo");
                return null;
            }
            // The next cycle supplies the period index and assign date of the carry node.
            CircleRestVo nextCircle = list.get(index + 1);
            // Start and end come from getUseDate and are applied to the carry node whichever carry
            // type is chosen.
            Map<String, Date> dateMap = getUseDate(carryDown, instance);
            Date useStartDate = dateMap.get("start");
            Date useEndDate = dateMap.get("end");

            // 结转生效日期配置错误 校验
            if (useEndDate.before(useStartDate)) {
                // Reported with the attendance file number so the misconfigured plan can be found;
                // the evaluation stops here.
                return String
                    .format(ResManager.loadKDString("%1$s定额明细结转配置中开始时间晚于结束日期，请检查【定额方案】内的【定额明细结转】。", "QTCarryOverAdjustEvaluator_1", "wtc-wtes-business", new Object[0]), attFileModel.getNumber());
            }

            // The expire node uses the carry-down item and the carry node uses the cd-duration
            // item, both resolved at the chain date.
            AttItemSpec expireAttItemSpec =
                attItemSpecData.getByBidAndDate(carryDown.getCarryDownAttItem(), contextStd.getChainDate());
            AttItemSpec carryAttItemSpec =
                attItemSpecData.getByBidAndDate(carryDown.getCdDuration(), contextStd.getChainDate());
            // A fixed-value carry type moves a fixed amount capped at the remainder; other types
            // apply the percentage below.
            if (QTOverDrawTypeEnum.OVER_FIX == carryDown.getCarryType()) {
                Map<String, QuotaAttItemInstance> fixMap =
                    overDrawByFix(carryDown, instance, qtDetailId, expireAttItemSpec, carryAttItemSpec, nextCircle);

                // The string keys must match those written by overDrawByFix, or the instances come
                // back null.
                expireInstance = fixMap.get("expireInstance");
                carryInstance = fixMap.get("carryInstance");
            } else {
                // Rule id 0 is used when there is no matched rule or the generation config version
                // for the original end day has no entry for this detail.
                long roundRuleId = 0;
                if (qtCalRule != null) {
                    QTGenConfig qtGenConfig =
                            qtCalRule.getGenConfig().getVersionByDate(instance.getOrgEndDay());
                    roundRuleId = null != qtGenConfig.getQtGenCfEntryByDetail(qtDetailId) ?
                            qtGenConfig.getQtGenCfEntryByDetail(qtDetailId).getRoundRule() : 0;
                }
                // 剩余额度*结转比例
                BigDecimal carryAmount = instance.getItemValue()
                    .multiply(carryDown.getPercentValue()).multiply(BigDecimal.valueOf(0.01));
                // Remainder 10 at 60 percent gives 10 × 60 × 0.01 = 6, stored as 6.000000. Expire
                // is 10 × (1 − 0.6) = 4. Each part is rounded on its own, so their sum can differ
                // from the remainder once a rounding rule applies.
                BigDecimal carryRoundResult = QuotaContextUtil.roundValue(contextStd, roundRuleId, carryAmount);
                // 保留6位小数
                carryRoundResult = carryRoundResult.setScale(6, RoundingMode.HALF_UP);
                // 创建结转到下一期的明细
                carryInstance =
                    new QuotaAttItemInstance(qtDetailId, carryAttItemSpec, carryRoundResult,
                        AttitemUnitEnum.of(carryAttItemSpec.getUnit()), QuotaAttItemType.CARRYDOWN_DURATION,
                        instance.getSource(), instance.getQttypeId(), instance.getPeriodcircleId(),
                        nextCircle.getIndex(), nextCircle.getAssignDate());
                // 过期 = 原定额*(1-结转比例)
                BigDecimal expirePercent = BigDecimal.ONE
                    .subtract(carryDown.getPercentValue().multiply(BigDecimal.valueOf(0.01)));
                // Uses the same percentage as the carry part, so before rounding the two parts add
                // up to the remainder.
                BigDecimal expireAmount = instance.getItemValue().multiply(expirePercent);
                BigDecimal expireRoundResult = QuotaContextUtil.roundValue(contextStd, roundRuleId, expireAmount);
                // 保留6位小数
                expireRoundResult = expireRoundResult.setScale(6, RoundingMode.HALF_UP);
                // Stays in the original period with the rounded remainder share, unlike the carry
                // node, which moves to the next cycle.
                expireInstance =
                    new QuotaAttItemInstance(qtDetailId, expireAttItemSpec, expireRoundResult,
                        AttitemUnitEnum.of(expireAttItemSpec.getUnit()), QuotaAttItemType.CARRYDOWN_EXPIRE,
                        instance.getSource(), instance.getQttypeId(), instance.getPeriodcircleId(),
                        instance.getPeriodNum(), instance.getPeriodAttribtion());
            }
            // 创建结转明细流水
            QuotaAttItemValue carryAttItemValue = QuotaAttItemValue.builder()
                .attItemInstance(carryInstance).matchedRule(attItemValueStd.getMatchedRule())
                .evaluationRule(EvaluationRuleModel.of(carryDownAdjust.getId(), "wtte_qtdetailcarryaj"))
                .build();
            // Generation dates and end day come from the original, while the use window comes from
            // the carry-date configuration.
            carryAttItemValue.getAttItemInstance().setGenStartDate(instance.getGenStartDate());
            carryAttItemValue.getAttItemInstance().setGenEndDate(instance.getGenEndDate());
            // 生效时间：取结转生效日期配置
            carryAttItemValue.getAttItemInstance().setUseStartDate(useStartDate);
            carryAttItemValue.getAttItemInstance().setUseEndDate(useEndDate);
            carryAttItemValue.getAttItemInstance().setOrgEndDay(instance.getOrgEndDay());

            carryAttItemValue.getAttItemInstance().setAttFileBoId(instance.getAttFileBoId());
            carryAttItemValue.getAttItemInstance().setAttFileVId(instance.getAttFileVId());

            // The carry node is added ahead of the expire and zeroed nodes of the same detail.
            quotaDataNodeList.add(carryAttItemValue);
        } else if (QTCarryDownTypeEnum.QT_TO_BUSINESS == carryDown.getCarryDownMethod()) {
            // 结转方式=结转到业务区域
            carryToBusiness(carryDown, contextStd, attItemValueStd, attItemSpecData, overdStdsMap, quotaDataNodeList, carryDownAdjust.getId());

        }
        // Under carry-to-business, or a method matched by no branch, expireInstance is still null,
        // so no expire node is added.
        if (expireInstance != null) {
            // The expire node keeps the original use window, so the expired amount is dated within
            // the old period.
            QuotaAttItemValue expireAttItemValue = QuotaAttItemValue.builder()
                .attItemInstance(expireInstance).matchedRule(attItemValueStd.getMatchedRule())
                .evaluationRule(EvaluationRuleModel.of(carryDownAdjust.getId(), "wtte_qtdetailcarryaj")).build();
            expireAttItemValue.getAttItemInstance().setGenStartDate(instance.getGenStartDate());
            expireAttItemValue.getAttItemInstance().setGenEndDate(instance.getGenEndDate());
            // 生效开始时间：取原明细的生效开始时间
            expireAttItemValue.getAttItemInstance().setUseStartDate(instance.getUseStartDate());
            // 生效结束时间：取原明细的生效结束时间
            expireAttItemValue.getAttItemInstance().setUseEndDate(instance.getUseEndDate());
            expireAttItemValue.getAttItemInstance().setOrgEndDay(instance.getOrgEndDay());
            expireAttItemValue.getAttItemInstance().setAttFileVId(instance.getAttFileVId());
            expireAttItemValue.getAttItemInstance().setAttFileBoId(instance.getAttFileBoId());
            quotaDataNodeList.add(expireAttItemValue);
        }
        // 原可用定额清零
        QuotaAttItemInstance stdInstance =
            new QuotaAttItemInstance(qtDetailId, instance.getAttItemSpec(), BigDecimal.ZERO,
                AttitemUnitEnum.of(instance.getAttItemSpec().getUnit()), QuotaAttItemType.AVAILABLE,
                instance.getSource(), instance.getQttypeId(), instance.getPeriodcircleId(), instance.getPeriodNum(),
                instance.getPeriodAttribtion());

        // The zero node copies the original's period, dates and file ids so it supersedes the
        // original in place; its parent link ties it to the original node.
        stdInstance.setGenStartDate(instance.getGenStartDate());
        stdInstance.setGenEndDate(instance.getGenEndDate());
        stdInstance.setUseStartDate(instance.getUseStartDate());
        // 生效结束时间取结转前的结束时间
        stdInstance.setUseEndDate(instance.getUseEndDate());
        stdInstance.setOrgEndDay(instance.getOrgEndDay());
        stdInstance.setAttFileBoId(instance.getAttFileBoId());
        stdInstance.setAttFileVId(instance.getAttFileVId());
        // 创建可用定额(值为0)，父节点是原流水
        QuotaAttItemValue quotaSdtAttItemValue =
            QuotaAttItemValue.builder().attItemInstance(stdInstance).matchedRule(attItemValueStd.getMatchedRule())
                .parentDataNodes(Collections.singletonList(attItemValueStd))
                .evaluationRule(EvaluationRuleModel.of(carryDownAdjust.getId(), "wtte_qtdetailcarryaj")).build();
        // Under carry-to-business both instances are null, so only usable is zeroed and the
        // carried values set by carryToBusiness stay in place.
        fillQtDetails(qtDetails, carryInstance, expireInstance, qtDetailId);
        // Added after the carry and expire nodes, so downstream consumers see the split before the
        // zeroed balance.
        quotaDataNodeList.add(quotaSdtAttItemValue);
        // Uses the same adjustment id, so the zeroed overdraw-available node carries the same
        // evaluation-rule tag.
        setCanBeOdValueIsZero(canBeOdStd, quotaDataNodeList, qtDetails, carryDownAdjust.getId());
        return null;
    }

    // 可透支定额置为0
    private void setCanBeOdValueIsZero(QuotaAttItemValueStd canBeOdStd, List<QuotaDataNode> quotaDataNodeList,
        List<QTLineDetail> qtDetails, Long id) {
        // Does nothing when the detail has no overdraw-available node. Otherwise it emits a
        // zero-valued OVERDRAW_AVAILABLE node with the original's period, dates and file ids,
        // parented to the original.
        if (canBeOdStd != null && canBeOdStd.getAttItemInstance() != null) {
            QuotaAttItemInstance canBeOdInstance = canBeOdStd.getAttItemInstance();
            QuotaAttItemInstance canBeOdstdInstance =
                new QuotaAttItemInstance(canBeOdInstance.getQtDetailId(), canBeOdInstance.getAttItemSpec(),
                    BigDecimal.ZERO, AttitemUnitEnum.of(canBeOdInstance.getAttItemSpec().getUnit()),
                    QuotaAttItemType.OVERDRAW_AVAILABLE, canBeOdInstance.getSource(), canBeOdInstance.getQttypeId(),
                    canBeOdInstance.getPeriodcircleId(), canBeOdInstance.getPeriodNum(),
                    canBeOdInstance.getPeriodAttribtion());
            canBeOdstdInstance.setGenStartDate(canBeOdInstance.getGenStartDate());
            canBeOdstdInstance.setGenEndDate(canBeOdInstance.getGenEndDate());
            canBeOdstdInstance.setUseStartDate(canBeOdInstance.getUseStartDate());
            canBeOdstdInstance.setUseEndDate(canBeOdInstance.getUseEndDate());
            canBeOdstdInstance.setAttFileVId(canBeOdInstance.getAttFileVId());
            canBeOdstdInstance.setAttFileBoId(canBeOdInstance.getAttFileBoId());
            QuotaAttItemValue canBeOdSdtAttItemValue =
                QuotaAttItemValue.builder().attItemInstance(canBeOdstdInstance).matchedRule(canBeOdStd.getMatchedRule())
                    .parentDataNodes(Collections.singletonList(canBeOdStd))
                    .evaluationRule(EvaluationRuleModel.of(id, "wtte_qtdetailcarryaj"))
                    .build();
            quotaDataNodeList.add(canBeOdSdtAttItemValue);
            // The old amount is copied to the carried-down field before zeroing; reversing the two
            // setters would record zero.
            if (!CollectionUtils.isEmpty(qtDetails)) {
                qtDetails.forEach(qtLineDetail -> {
                    if (qtLineDetail.getBid() == canBeOdInstance.getQtDetailId()) {
                        qtLineDetail.setCdCanBeOdValue(qtLineDetail.getCanBeOdValue());
                        qtLineDetail.setCanBeOdValue(BigDecimal.ZERO);
                    }
                });
            }
        }
    }

    /**
     * Caps the carry at the remainder. Remainder 8 with a fixed value of 5 gives expire 3 and
     * carry 5. A fixed value of 10 gives expire 0 and carry 8, and a fixed value of 8 takes the
     * else path with the same result. The values are neither rounded nor rescaled.
     */
    private Map<String, QuotaAttItemInstance> overDrawByFix(QTDetailCarryDown carryDown,
        QuotaAttItemInstance instance, long qtDetailId, AttItemSpec expireAttItemSpec, AttItemSpec carryAttItemSpec,
        CircleRestVo nextCircle) {
        // 结转数值方式=固定值
        // 固定值大于剩余定额时，剩余定额全部结转
        QuotaAttItemInstance expireInstance;
        QuotaAttItemInstance carryInstance;
        if (carryDown.getFixValue().compareTo(instance.getItemValue()) > 0) {
            // 过期 = 0 ，结转分钟数=剩余定额
            expireInstance =
                new QuotaAttItemInstance(qtDetailId, expireAttItemSpec, BigDecimal.ZERO,
                    AttitemUnitEnum.of(expireAttItemSpec.getUnit()), QuotaAttItemType.CARRYDOWN_EXPIRE,
                    instance.getSource(), instance.getQttypeId(), instance.getPeriodcircleId(),
                    instance.getPeriodNum(), instance.getPeriodAttribtion());
            carryInstance =
                new QuotaAttItemInstance(qtDetailId, carryAttItemSpec, instance.getItemValue(),
                    AttitemUnitEnum.of(carryAttItemSpec.getUnit()), QuotaAttItemType.CARRYDOWN_DURATION,
                    instance.getSource(), instance.getQttypeId(), instance.getPeriodcircleId(),
                    nextCircle.getIndex(), nextCircle.getAssignDate());
        } else {
            // 过期 = 剩余定额-固定值 ， 结转分钟数=固定值
            expireInstance =
                new QuotaAttItemInstance(qtDetailId, expireAttItemSpec,
                    instance.getItemValue().subtract(carryDown.getFixValue()),
                    AttitemUnitEnum.of(expireAttItemSpec.getUnit()), QuotaAttItemType.CARRYDOWN_EXPIRE,
                    instance.getSource(), instance.getQttypeId(), instance.getPeriodcircleId(),
                    instance.getPeriodNum(), instance.getPeriodAttribtion());
            carryInstance =
                new QuotaAttItemInstance(qtDetailId, carryAttItemSpec, carryDown.getFixValue(),
                    AttitemUnitEnum.of(carryAttItemSpec.getUnit()), QuotaAttItemType.CARRYDOWN_DURATION,
                    instance.getSource(), instance.getQttypeId(), instance.getPeriodcircleId(),
                    nextCircle.getIndex(), nextCircle.getAssignDate());
        }
        // processCarryOver reads back exactly these two keys.
        Map<String, QuotaAttItemInstance> map = new HashMap<>(4);
        map.put("expireInstance", expireInstance);
        map.put("carryInstance", carryInstance);
        return map;

    }

    /**
     * Updates only the line detail whose bid matches. Carried value, window and vest type are
     * written when a carry instance exists, past value when an expire instance exists, and usable
     * is zeroed either way.
     */
    private void fillQtDetails(List<QTLineDetail> qtDetails, QuotaAttItemInstance carryInstance,
        QuotaAttItemInstance expireInstance, long qtDetailId) {
        if (!CollectionUtils.isEmpty(qtDetails)) {
            // 修改可用定额，已结转定额
            qtDetails.forEach(qtLineDetail -> {
                if (qtLineDetail.getBid() == qtDetailId) {
                    if (carryInstance != null) {
                        qtLineDetail.setCarryDownedValue(carryInstance.getItemValue());
                        qtLineDetail.setCarryDownedStart(carryInstance.getUseStartDate());
                        qtLineDetail.setCarryDownedend(carryInstance.getUseEndDate());
                        qtLineDetail.setVestType(carryInstance.getVestType());
                    }
                    if (expireInstance != null) {
                        qtLineDetail.setPastValue(expireInstance.getItemValue());
                    }
                    // Zeroed for every processed detail, including ones that only expired.
                    qtLineDetail.setUsableValue(BigDecimal.ZERO);
                }
            });
        }

    }

    /**
     * Start and end are each taken from the original's use start or use end as configured, then
     * optionally delayed. Any unit other than natural day adds months. With use end 15 Jan for
     * both, a 1-day start delay gives 16 Jan and a 3-month end delay gives 15 Apr.
     */
    private Map<String, Date> getUseDate(QTDetailCarryDown carryDown, QuotaAttItemInstance instance) {
        Date useStartDate = QTDateConfigTypeEnum.QT_DATE_START == carryDown.getCarryStartDate()
            ? instance.getUseStartDate() : instance.getUseEndDate();
        Date useEndDate = QTDateConfigTypeEnum.QT_DATE_START == carryDown.getCarryEndDate()
            ? instance.getUseStartDate() : instance.getUseEndDate();
        // A null or false delay flag leaves the date undelayed.
        if (Boolean.TRUE.equals(carryDown.getStartDelay())) {
            if (QTFloatUnitEnum.NATURAL_DAY == carryDown.getStartFloatUnit()) {
                useStartDate = WTCDateUtils.addDays(useStartDate, carryDown.getsDelay());
            } else {
                useStartDate = WTCDateUtils.add(useStartDate, Calendar.MONTH, carryDown.getsDelay());
            }
        }
        if (Boolean.TRUE.equals(carryDown.getEndDelay())) {
            if (QTFloatUnitEnum.NATURAL_DAY == carryDown.getEndFloatUnit()) {
                useEndDate = WTCDateUtils.addDays(useEndDate, carryDown.geteDelay());
            } else {
                useEndDate = WTCDateUtils.add(useEndDate, Calendar.MONTH, carryDown.geteDelay());
            }
        }
        // processCarryOver reads these two keys back.
        Map<String, Date> map = new HashMap<>(4);
        map.put("start", useStartDate);
        map.put("end", useEndDate);
        return map;
    }

    /**
     * Acts only when the vest day is the next generation start day, and otherwise emits nothing.
     * It emits one CARRYDOWN_DURATION node in the current cycle worth the remainder minus the
     * overdrawn amounts, parented to the original and every overdrawn node. Remainder 10 with one
     * overdrawn node of 3 carries 7.
     */
    private void carryToBusiness(QTDetailCarryDown carryDown, QuotaContextStd contextStd,
        QuotaAttItemValueStd attItemValueStd, AttItemSpecData attItemSpecData,
        Map<Long, List<QuotaAttItemValueStd>> overdStdsMap, List<QuotaDataNode> quotaDataNodeList, Long id) {
        QuotaAttItemInstance instance = attItemValueStd.getAttItemInstance();
        if (instance == null) {
            return;
        }
        long qtDetailId = instance.getQtDetailId();
        AttFileModel attFileModel = QuotaContextUtil.getAttFileModle(contextStd);
        String key =
            DetailLogicKey.getIndexKey(attFileModel.getBid(), instance.getQttypeId(),
                instance.getPeriodcircleId(), instance.getPeriodNum().intValue());
        // Iterated later without a null check, so this variable must exist for the detail's
        // period.
        List<QTLineDetail> qtDetails = (List<QTLineDetail>) contextStd.getVariable(key, VScope.LINE);
        AttItemSpec carryAttItemSpec =
            attItemSpecData.getByBidAndDate(carryDown.getCdDuration(), contextStd.getChainDate());
        // 归属日为下一生成开始日时结转
        if (QTVestDayEnum.QT_NEXT_GENG_STARTDAY == carryDown.getVestDay()) {
            // The current cycle, not the next one, gives the node's period index and assign date.
            CircleRestVo circleRestVo = contextStd.getCircleRestVo();
            Date startDate = instance.getUseEndDate();
            if (Boolean.TRUE.equals(carryDown.getVDDelay())) {
                if (QTFloatUnitEnum.NATURAL_DAY == carryDown.getVestDayFloatUnit()) {
                    startDate = WTCDateUtils.addDays(startDate, carryDown.getVestDayDelay());
                } else {
                    startDate = WTCDateUtils.add(startDate, Calendar.MONTH, carryDown.getVestDayDelay());
                }
            }
            //原定额
            BigDecimal carryResult = instance.getItemValue() == null ? BigDecimal.ZERO : instance.getItemValue();

            //透支定额
            List<QuotaAttItemValueStd> overds = overdStdsMap.get(qtDetailId);
            // Passed in to be extended, since getOverValueAndGenAttItem appends each overdrawn
            // node as an extra parent.
            List<QuotaDataNodeStd> parentDataNodes = new ArrayList<>();
            parentDataNodes.add(attItemValueStd);
            BigDecimal overValue = getOverValueAndGenAttItem(overds, qtDetailId, parentDataNodes, id, quotaDataNodeList);

            // overValue is already negative, so adding it subtracts the overdrawn total; with no
            // overdrawn nodes it is zero.
            carryResult = carryResult.add(overValue);

            // The use window runs from the original use end to that date plus any vest-day delay,
            // and the vest day is that end cut to midnight.
            QuotaAttItemInstance quotaAttItemInstance = new QuotaAttItemInstance(qtDetailId, carryAttItemSpec,
                carryResult, AttitemUnitEnum.of(carryAttItemSpec.getUnit()), QuotaAttItemType.CARRYDOWN_DURATION,
                instance.getSource(), instance.getQttypeId(), instance.getPeriodcircleId(), circleRestVo.getIndex(),
                circleRestVo.getAssignDate());
            quotaAttItemInstance.setGenStartDate(instance.getGenStartDate());
            quotaAttItemInstance.setGenEndDate(instance.getGenEndDate());
            quotaAttItemInstance.setUseStartDate(instance.getUseEndDate());
            quotaAttItemInstance.setUseEndDate(startDate);
            quotaAttItemInstance.setVestDay(WTCDateUtils.getZeroDate(startDate));
            quotaAttItemInstance.setVestType(VestTypeEnum.BUSINESS_AREA.getCode());
            quotaAttItemInstance.setOrgEndDay(instance.getOrgEndDay());
            quotaAttItemInstance.setAttFileBoId(instance.getAttFileBoId());
            quotaAttItemInstance.setAttFileVId(instance.getAttFileVId());
            QuotaAttItemValue quotaSdtAttItemValue =
                    QuotaAttItemValue.builder().attItemInstance(quotaAttItemInstance)
                            .matchedRule(attItemValueStd.getMatchedRule()).parentDataNodes(parentDataNodes)
                            .evaluationRule(EvaluationRuleModel.of(id, "wtte_qtdetailcarryaj")).build();
            quotaDataNodeList.add(quotaSdtAttItemValue);
            // The overdrawn amount is folded into the carry, so the used-overdraw value on the
            // line detail is reset to zero.
            qtDetails.forEach(qtLineDetail -> {
                if (qtLineDetail.getBid() == qtDetailId) {
                    qtLineDetail.setCarryDownedValue(quotaAttItemInstance.getItemValue());
                    qtLineDetail.setCarryDownedStart(quotaAttItemInstance.getUseStartDate());
                    qtLineDetail.setCarryDownedend(quotaAttItemInstance.getUseEndDate());
                    qtLineDetail.setVestType(quotaAttItemInstance.getVestType());
                    qtLineDetail.setUseOdValue(BigDecimal.ZERO);
                }
            });
        }

    }

    /**
     * Adds up the negated overdrawn values and emits a zero-valued node of the same type and unit
     * for each overdrawn node, parented to it. Each overdrawn node is also appended to the
     * caller's parent list. An empty or null list yields zero and emits nothing.
     */
    private BigDecimal getOverValueAndGenAttItem(List<QuotaAttItemValueStd> overds, Long qtDetailId,
        List<QuotaDataNodeStd> parentDataNodes, Long id, List<QuotaDataNode> quotaDataNodeList) {
        BigDecimal carryResult = BigDecimal.ZERO;
        if (!CollectionUtils.isEmpty(overds)) {
            for (QuotaAttItemValueStd over : overds) {
                QuotaAttItemInstance overInstance = over.getAttItemInstance();
                BigDecimal overValue = overInstance.getItemValue();
                carryResult = carryResult.add(overValue.negate());
                QuotaAttItemInstance quotaOverInstance =
                        new QuotaAttItemInstance(qtDetailId, overInstance.getAttItemSpec(),
                                BigDecimal.ZERO, overInstance.getUntil(), overInstance.getQuotaAttItemType(),
                                overInstance.getSource(), overInstance.getQttypeId(),
                                overInstance.getPeriodcircleId(), overInstance.getPeriodNum(),
                                overInstance.getPeriodAttribtion());
                quotaOverInstance.setAttFileVId(overInstance.getAttFileVId());
                quotaOverInstance.setAttFileBoId(overInstance.getAttFileBoId());
                QuotaAttItemValue quotaOverSdtAttItemValue =
                        QuotaAttItemValue.builder().attItemInstance(quotaOverInstance)
                                .matchedRule(over.getMatchedRule()).parentDataNodes(Collections.singletonList(over))
                                .evaluationRule(EvaluationRuleModel.of(id, "wtte_qtdetailcarryaj")).build();
                // These zeroing nodes enter the output before the business-area carry node that
                // consumes their amounts.
                quotaDataNodeList.add(quotaOverSdtAttItemValue);
                parentDataNodes.add(over);
            }
        }
        return carryResult;
    }
}
