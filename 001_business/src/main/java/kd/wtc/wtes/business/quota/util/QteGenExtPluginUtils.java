/*
 * Runs the quota-generation extension plugin after one generation step and copies the values the
 * plugin changes back into the generated item values and their line details. Item values are
 * grouped by detail id. For each id, the matching line detail is found among those stored in the
 * line scope. The caller's function turns it into a QuotaDetail, which is gathered with the
 * matched rule into an AfterQteGenQTEvent. The step name chooses both the plugin hook and the
 * fields copied back. A per-line business map lets plugin calls share data across steps.
 */
package kd.wtc.wtes.business.quota.util;

import com.alibaba.fastjson.JSON;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import kd.bos.logging.Log;
import kd.sdk.wtc.wtes.business.qte.executor.AfterQteGenQTEvent;
import kd.sdk.wtc.wtes.business.qte.executor.QteGenQTExtPlugin;
import kd.sdk.wtc.wtes.business.qte.executor.QuotaDetail;
import kd.wtc.wtbs.business.extplugin.WTCPluginProxy;
import kd.wtc.wtbs.common.log.WTCLogFactory;
import kd.wtc.wtes.business.core.VScope;
import kd.wtc.wtes.business.model.AttFileCabinet;
import kd.wtc.wtes.business.model.AttFileModel;
import kd.wtc.wtes.business.model.rlqt.QTRule;
import kd.wtc.wtes.business.quota.datanode.QuotaAttItemValue;
import kd.wtc.wtes.business.quota.model.QuotaAttItemInstance;
import kd.wtc.wtes.business.quota.model.QuotaAttItemType;
import kd.wtc.wtes.business.quota.model.QuotaExtPluginHolder;
import kd.wtc.wtes.business.quota.std.QuotaContextStd;
import kd.wtc.wtes.common.util.CollectionUtils;
import kd.wtc.wtp.business.cumulate.trading.model.DetailLogicKey;
import kd.wtc.wtp.business.cumulate.trading.model.QTLineDetail;

import org.apache.commons.lang3.StringUtils;

/**
 * 假勤插件工具类
 *
 */
public class QteGenExtPluginUtils {
    private final static Log log = WTCLogFactory.getLog(QteGenExtPluginUtils.class);
    /**
     * Line-scope variable name of the map handed to every plugin event; it is created on first use
     * and reused afterwards.
     */
    private static final String BUSINESS_KEY = "businessCache";

    /***
     * @desc : 关键结果值生成之后扩展插件
     * @param context               快照上下文
     * @param quotaAttItemValues    生成额度值，子类也包含在内
     * @param stepName              生成步骤
     * @param biFunction            由QTLineDetail与变动开始日期构建钩子参数QuotaDetail
     */
    public static void afterDoEvalua(QuotaContextStd context, List<QuotaAttItemValue> quotaAttItemValues,
                                     String stepName, BiFunction<QTLineDetail, Date, QuotaDetail> biFunction) {
        // With no item values, no event is built and the plugin is not called.
        if (CollectionUtils.isEmpty(quotaAttItemValues)) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug("QteGenExtPluginUtils.afterDoEvalua  quotaAttItemValues = {},stepName = {}", JSON.toJSONString(quotaAttItemValues), stepName);
        }
        AttFileCabinet attFileCabinet = context.getInitParamMust("ATT_FILE", AttFileCabinet.class);
        AttFileModel attFileModel = QuotaContextUtil.getAttFileModle(context);
        Map<String, Object> initParams = context.getInitParams();
        Object initDataExt = initParams.get("QT_EXT_PARAM");
        List<QuotaDetail> quotaDetails = new ArrayList<>(quotaAttItemValues.size());
        Set<Long> qtLineDetailIds = new HashSet<>();
        // 利用ItemValue的索引关联到qtLineDetail，并将qtLineDetail与quotaDetail 对应关联
        Map<Long, List<QuotaAttItemValue>> detailMap = quotaAttItemValues.stream().collect(Collectors.groupingBy(dt -> dt.getAttItemInstance().getQtDetailId()));

        Set<QTLineDetail> qtLineDetails = new HashSet<>();
        Map<Long, Object> matchRuleMap = new HashMap<>();
        // Each detail id yields at most one QuotaDetail: once an id is recorded in
        // qtLineDetailIds, later item values with the same id are skipped.
        quotaAttItemValues.forEach(dt -> {
            QuotaAttItemInstance attItemInstance = dt.getAttItemInstance();

            // 找到当前额度类型周期明细内所有额度类型的信息
            String key = DetailLogicKey.getIndexKey(attFileModel.getBid(), attItemInstance.getQttypeId(),attItemInstance.getPeriodcircleId(), attItemInstance.getPeriodNum().intValue());
            List<QTLineDetail> qtDetails = (List<QTLineDetail>) context.getVariable(key, VScope.LINE);
            if (CollectionUtils.isEmpty(qtDetails) || qtLineDetailIds.contains(attItemInstance.getQtDetailId())) {
                return;
            }
            qtDetails.forEach(qtLineDetail -> {
                // The id is unboxed with longValue so the comparison is numeric rather than a
                // reference check of two Long objects.
                if (qtLineDetail.getBid() == attItemInstance.getQtDetailId().longValue()) {
                    // Rules are looked up per attendance file version and keyed by that version in
                    // matchRuleMap; details sharing a version overwrite the entry with the same
                    // lookup.
                    String ruleKey = "matchRuleLineVar" + qtLineDetail.getAttFileVid();
                    QTRule qtRule = (QTRule) context.getVariable(ruleKey, VScope.LINE);
                    matchRuleMap.put(qtLineDetail.getAttFileVid(), qtRule);
                    // The caller's function builds the plugin-facing detail from the line detail
                    // and the change start date of the first item value that matched it.
                    QuotaDetail quotaDetail = biFunction.apply(qtLineDetail, attItemInstance.getChangeSatrt());
                    qtLineDetailIds.add(attItemInstance.getQtDetailId());
                    qtLineDetails.add(qtLineDetail);
                    quotaDetails.add(quotaDetail);
                }
            });
        });
        long attPersonId = context.getAttPersonId();
        LocalDate chainDate = context.getChainDate();
        // The business map lives in the line scope, so the same map object reaches the plugin at
        // every step run for this line.
        Map<String, Object> map = (Map<String, Object>) context.getVariable(BUSINESS_KEY, VScope.LINE);
        if (map == null) {
            map = new HashMap<>();
            context.setVariable(BUSINESS_KEY, map, VScope.LINE);
        }
        // 构建AfterQteGenQTEvent
        AfterQteGenQTEvent param = new AfterQteGenQTEvent(attPersonId, chainDate, matchRuleMap, attFileModel.getBid(), quotaDetails, initDataExt, initParams, map);
        QuotaExtPluginHolder pluginHolder = (QuotaExtPluginHolder) initParams.get("QT_EXT_PLUGIN");
        // The plugin proxy is fetched by the extension interface's class name.
        WTCPluginProxy<QteGenQTExtPlugin> instance = (WTCPluginProxy<QteGenQTExtPlugin>) pluginHolder.getPlugin(QteGenQTExtPlugin.class.getName());

        // The plugin works on the QuotaDetail objects inside the event, and updateValue reads them
        // back from the same event, so this call must come first.
        invokeReplace(instance, param, stepName);
        if (log.isDebugEnabled()) {
            log.debug("after QteGenQTExtPlugin  quotaAttItemValues = {},stepName = {}", JSON.toJSONString(quotaAttItemValues), stepName);
        }
        // 更新quotaAttItemValues
        updateValue(stepName, detailMap, param, qtLineDetails);
    }

    // 不同节点，生成对应的值结果
    private static void invokeReplace(WTCPluginProxy<QteGenQTExtPlugin> instance, AfterQteGenQTEvent param, String stepName) {
        // A blank step name, or one not listed below, runs no hook; updateValue ignores the same
        // cases, so nothing is changed.
        if (StringUtils.isEmpty(stepName)) {
            return;
        }
        switch (stepName) {
            case "standardgen":
                instance.invokeReplace(plugin -> plugin.afterStandardGen(param));
                break;
            case "usegen":
                instance.invokeReplace(plugin -> plugin.afterUseGen(param));
                break;
            case "in_out":
                instance.invokeReplace(plugin -> plugin.afterInOutGen(param));
                break;
            case "standardql":
                instance.invokeReplace(plugin -> plugin.afterQualificationGen(param));
                break;
            case "useql":
                instance.invokeReplace(plugin -> plugin.afterUseQlGen(param));
                break;
            case "over":
                instance.invokeReplace(plugin -> plugin.afterOverdrawGen(param));
                break;
            case "overql":
                instance.invokeReplace(plugin -> plugin.afterOverdrawQlGen(param));
                break;

        }

    }

    // 更本次生成总需要反写的值
    private static void updateValue(String stepName, Map<Long, List<QuotaAttItemValue>> detailMap, AfterQteGenQTEvent param, Set<QTLineDetail> qtLineDetails) {
        if (StringUtils.isEmpty(stepName)) {
            return;
        }
        // Details are matched to line details by id. A detail with no matching line detail, or one
        // whose isModify is false, is left untouched, so the plugin must mark its changes for them
        // to be copied.
        List<QuotaDetail> qtDetails = param.getQuotaDetails();
        // Grouping the set by bid gives one list per id; only its first element is written below.
        Map<Long, List<QTLineDetail>> qtLineDetailMap = qtLineDetails.stream().collect(Collectors.groupingBy(QTLineDetail::getBid));
        qtDetails.forEach(detail -> {
            Long id = detail.getId();
            List<QTLineDetail> qtLineDetailList = qtLineDetailMap.get(id);
            if (CollectionUtils.isEmpty(qtLineDetailList)) {
                return;
            }
            boolean isModify = detail.isModify();
            if (!isModify) {
                return;
            }
            // detailMap holds every item value with this detail id, so all of them receive the
            // plugin's values.
            List<QuotaAttItemValue> attItemValues = detailMap.get(id);
            updateOnePropValue(stepName, attItemValues, detail, qtLineDetailList.get(0));
        });

    }

    private static void updateOnePropValue(String stepName, List<QuotaAttItemValue> attItemValues, QuotaDetail detail, QTLineDetail qtLineDetail) {
        // Each step copies only its own fields: standardgen writes the generated value and
        // generation dates, and usegen writes the use dates. Both also set the description on each
        // item value.
        switch (stepName) {
            case "standardgen":
                attItemValues.forEach(attItemValue -> {
                    QuotaAttItemInstance attItemInstance = attItemValue.getAttItemInstance();
                    attItemInstance.setDesc(detail.getDesc());
                    attItemInstance.setItemValue(detail.getGenValue());
                    attItemInstance.setGenStartDate(detail.getGenStartDate());
                    attItemInstance.setGenEndDate(detail.getGenEndDate());
                });
                qtLineDetail.setGenValue(detail.getGenValue());
                qtLineDetail.setGenStartDate(detail.getGenStartDate());
                qtLineDetail.setGenEndDate(detail.getGenEndDate());
                break;

            case "usegen":
                attItemValues.forEach(attItemValue -> {
                    QuotaAttItemInstance attItemInstance = attItemValue.getAttItemInstance();
                    attItemInstance.setDesc(detail.getDesc());
                    attItemInstance.setUseStartDate(detail.getUseStartDate());
                    attItemInstance.setUseEndDate(detail.getUseEndDate());
                });
                qtLineDetail.setUseStartDate(detail.getUseStartDate());
                qtLineDetail.setUseEndDate(detail.getUseEndDate());
                break;

            case "in_out":
            case "standardql":
            case "useql":
                //TODO 返回的是多个，可能存在精度问题从而导致错误, 目前只能保证同时只有一个享有量资格条件范围内
                List<QuotaAttItemValue> enjoys = attItemValues.stream().filter(attItemValue -> attItemValue.getAttItemInstance().getQuotaAttItemType() == QuotaAttItemType.DURATION_ENJOYMENT).collect(Collectors.toList());
                enjoys.forEach(attItemValue -> {
                    QuotaAttItemInstance attItemInstance = attItemValue.getAttItemInstance();
                    attItemInstance.setDesc(detail.getDesc());
                    attItemInstance.setItemValue(detail.getOwnValue());
                });
                qtLineDetail.setOwnValue(detail.getOwnValue());
                break;
            case "over":
            case "overql":
                // Overdraw steps split by type: OVERDRAW_STANDARD values get the owned overdraw
                // value and OVERDRAW_AVAILABLE values get the value that can still be overdrawn.
                List<QuotaAttItemValue> enjoyOvers = attItemValues.stream().filter(attItemValue -> attItemValue.getAttItemInstance().getQuotaAttItemType() == QuotaAttItemType.OVERDRAW_STANDARD).collect(Collectors.toList());
                enjoyOvers.forEach(attItemValue -> {
                    QuotaAttItemInstance attItemInstance = attItemValue.getAttItemInstance();
                    attItemInstance.setDesc(detail.getDesc());
                    attItemInstance.setItemValue(detail.getOwnOdValue());
                });
                List<QuotaAttItemValue> overs = attItemValues.stream().filter(attItemValue -> attItemValue.getAttItemInstance().getQuotaAttItemType() == QuotaAttItemType.OVERDRAW_AVAILABLE).collect(Collectors.toList());
                overs.forEach(attItemValue -> {
                    QuotaAttItemInstance attItemInstance = attItemValue.getAttItemInstance();
                    attItemInstance.setDesc(detail.getDesc());
                    attItemInstance.setItemValue(detail.getCanBeOdValue());
                });
                // The line detail gets both overdraw values whichever item types were present.
                qtLineDetail.setOwnOdValue(detail.getOwnOdValue());
                qtLineDetail.setCanBeOdValue(detail.getCanBeOdValue());
                break;
        }
    }
}
