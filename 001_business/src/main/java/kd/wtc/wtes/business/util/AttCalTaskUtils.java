/*
 * Turns attendance-file business ids and a task date window into per-version calculation ranges
 * (AttPersonRange), each marked legal or illegal with a reason. getAttPersonRangeNew first records
 * discarded files and then loads the versions. When the request asks for an authorization check,
 * the versions pass through getAuthAttPersonRange and getTieRangeAttFileDy, and unauthorized ones
 * are reported. The remaining versions are clipped to the window from genRealCalRange; when that
 * window is empty, genErrMsg and its two helpers pick a message by matching the computed start and
 * end against their inputs. getAttPersonRangeForBill is a separate path that clips person-based
 * versions without permission or calculation-state rules, and the class keeps no state besides its
 * logger.
 */
package kd.wtc.wtes.business.util;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.wtc.wtes.common.util.CollectionUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.wtc.wtbs.business.web.WTCAttFileService;
import kd.wtc.wtbs.business.web.attperiod.PerAttPeriodQueryServiceImpl;
import kd.wtc.wtbs.business.web.file.AttFileQueryServiceImpl;
import kd.wtc.wtbs.common.model.attfile.AttFileQueryParam;
import kd.wtc.wtbs.common.model.period.PerAttPeriod;
import kd.wtc.wtbs.common.model.period.PerAttPeriodQueryParam;
import kd.wtc.wtbs.common.util.WTCCollections;
import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtes.business.model.attcaltask.AttPersonRange;
import kd.wtc.wtes.business.std.TieRequestStd;

public class AttCalTaskUtils {

    private static final Log logger = LogFactory.getLog(AttCalTaskUtils.class);

    /**
     * 根据任务日期范围、档案id求员工的档案版本核算范围
     * 弃用档案、无权限档案以及推算开始日晚于结束日的档案生成不合法的范围并附带提示信息
     *
     * @param attFileBoIds 档案业务id集合
     * @param startDate    任务开始日期
     * @param endDate      任务结束日期
     * @param request      请求，决定是否校验权限
     */
    public static List<AttPersonRange> getAttPersonRangeNew(List<Long> attFileBoIds, Date startDate,
                                                             Date endDate, TieRequestStd request) {
        // Sized for one range per business id, but a business id can yield several legal ranges
        // (one per overlapping version) or none, so the list may grow past this size. Discarded
        // files are added first, so their illegal entries come before all others.
        List<AttPersonRange> result = Lists.newArrayListWithExpectedSize(attFileBoIds.size());
        List<AttPersonRange> discardAttFileRanges = discardAttFile(attFileBoIds, endDate);
        if (WTCCollections.isNotEmpty(discardAttFileRanges)) {
            result.addAll(discardAttFileRanges);
        }
        //捞权限档案
        List<DynamicObject> attFileDyList;
        // With the check on, the list holds only versions that survive the period-based permission
        // filter in getAuthAttPersonRange; otherwise every version up to endDate is taken.
        if (request.isCheckAuth()) {
            attFileDyList = getAuthAttPersonRange(attFileBoIds, endDate);
        } else {
            attFileDyList = WTCAttFileService.queryAttFilesByAttFileBoIdsWithOutAuthCheck(attFileBoIds, endDate);
        }
        // Groups versions per business id. The first element of each group is later read for
        // file-level fields (start, end, calculation info), so those values come from whichever
        // version the query returned first.
        Map<Long, List<DynamicObject>> boId2VersionMap = attFileDyList.stream().collect(Collectors.groupingBy(e -> e.getLong("boid")));

        //捞无权限档案
        if (request.isCheckAuth()) {
            // Business ids dropped by the authorized query are re-queried without the check, so
            // each of their versions is reported as an illegal range instead of vanishing. Ids
            // with no version at all up to endDate stay absent from the result.
            List<Long> notContainsBoIds = attFileBoIds.stream().filter(boId -> !boId2VersionMap.containsKey(boId)).collect(Collectors.toList());
            if (!notContainsBoIds.isEmpty()) {
                List<DynamicObject> haveAuthList = WTCAttFileService.queryAttFilesByAttFileBoIdsWithOutAuthCheck(notContainsBoIds, endDate);
                for (DynamicObject dy : haveAuthList) {
                    long attFileId = dy.getLong("id");
                    AttPersonRange range = new AttPersonRange();
                    range.setPersonId(dy.getLong("attperson.id"));
                    range.setAttFileBaseId(attFileId);
                    range.setAttFileBaseBoId(dy.getLong("boid"));
                    range.setStartDate(dy.getDate("bsed"));
                    range.setEndDate(dy.getDate("bsled"));
                    range.setLegal(Boolean.FALSE);
                    range.setMessage(ValiteKDStringUtil.noAttFileAuth());
                    range.buildCurCalDate(dy);
                    result.add(range);
                }
            }
        }

        // Each business id produces either one illegal range (empty computed window) or one legal
        // range per version overlapping the window; versions outside the window yield nothing.
        for (Map.Entry<Long, List<DynamicObject>> attFileBoEntry : boId2VersionMap.entrySet()) {
            DynamicObject dynamicObject = attFileBoEntry.getValue().get(0);
            Date attFileStartDate = dynamicObject.getDate("startdate");
            Date attFileEndDate = dynamicObject.getDate("enddate");
            Object info = dynamicObject.get("wtteinfo");
            Date calculateTo = null;
            Date reCalDate = null;
            Date lockTo = null;
            // Without calculation info the three state dates stay null, so genRealCalRange skips
            // them and the window depends only on the task and file bounds.
            if (!HRObjectUtils.isEmpty(info)) {
                reCalDate = dynamicObject.getDate("wtteinfo.allowreaccounttime");
                lockTo = dynamicObject.getDate("wtteinfo.lockto");
                calculateTo = dynamicObject.getDate("wtteinfo.accountto");
            }
            // calculateTo需要加一天
            Tuples.Tuple2<Date, Date> dateDateTuple = genRealCalRange(calculateTo, reCalDate, lockTo, startDate, endDate, attFileStartDate, attFileEndDate);
            Date realStartDate = dateDateTuple.item1;
            Date realEndDate = dateDateTuple.item2;
            // An empty window means some lower bound pushed the start past the end, for example a
            // lock reaching beyond the task end; genErrMsg then names the bound responsible.
            if (realStartDate.after(realEndDate)) {
                StringBuilder errMsg = genErrMsg(calculateTo, reCalDate, lockTo, startDate, endDate, attFileStartDate, attFileEndDate, dateDateTuple);
                // genErrMsg returns an empty builder when the computed end matches neither the
                // task end nor the file end, or when no start source matches, so the generic text
                // with both computed dates is used.
                if (HRStringUtils.isEmpty(errMsg.toString())) {
                    errMsg.append(ResManager.loadKDString("数据异常，致使推算核算开始日{0}晚于推算核算结束日{1}，请联系系统管理员处理。", "AttCalTaskUtils_error_09", "wtc-wtes-business", new Object[]{
                            WTCDateUtils.date2Str(realStartDate,"yyyy-MM-dd"),
                            WTCDateUtils.date2Str(realEndDate,"yyyy-MM-dd"),
                    }));
                }
                long attFileId = dynamicObject.getLong("id");
                AttPersonRange range = new AttPersonRange();
                range.setPersonId(dynamicObject.getLong("attperson.id"));
                range.setAttFileBaseId(attFileId);
                range.setAttFileBaseBoId(dynamicObject.getLong("boid"));
                range.setLegal(Boolean.FALSE);
                // The illegal range carries the version's own effective dates rather than the
                // computed window, since that window is empty.
                range.setStartDate(dynamicObject.getDate("bsed"));
                range.setEndDate(dynamicObject.getDate("bsled"));
                range.setMessage(errMsg.toString());
                range.buildCurCalDate(dynamicObject);
                result.add(range);
            } else {
                List<DynamicObject> fileBoEntryValue = attFileBoEntry.getValue();
                for (DynamicObject dy : fileBoEntryValue) {
                    Date attFileEffect = dy.getDate("bsed");
                    Date attFileEnd = dy.getDate("bsled");
                    //只取交集区间
                    if ((attFileEffect.getTime() <= realEndDate.getTime() && attFileEnd.getTime() >= realStartDate.getTime())) {
                        Date attFileVersionStartDate;
                        if (attFileEffect.after(realStartDate)) {
                            attFileVersionStartDate = attFileEffect;
                        } else {
                            attFileVersionStartDate = realStartDate;
                        }
                        Date attFileVersionEndDate;
                        if (attFileEnd.after(realEndDate)) {
                            attFileVersionEndDate = realEndDate;
                        } else {
                            attFileVersionEndDate = attFileEnd;
                        }
                        AttPersonRange range = new AttPersonRange();
                        range.setPersonId(dy.getLong("attperson.id"));
                        range.setAttFileBaseId(dy.getLong("id"));
                        range.setAttFileBaseBoId(dy.getLong("boid"));
                        range.setLegal(Boolean.TRUE);
                        range.setStartDate(attFileVersionStartDate);
                        range.setEndDate(attFileVersionEndDate);
                        // buildCurCalDate receives the group's first version (dynamicObject), not
                        // dy, so every legal range of one business id is built from the same
                        // object.
                        range.buildCurCalDate(dynamicObject);
                        result.add(range);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Loads every version without the check and keeps only those whose attendance-period group
     * contains at least one version passing the permission rule. Authorization is therefore
     * decided per attendance period rather than per version.
     */
    private static List<DynamicObject> getAuthAttPersonRange(List<Long> attFileBoIds, Date endDate) {
        logger.debug("AttCalTaskUtils.getAuthAttPersonRange,endDate={}", endDate);
        List<DynamicObject> allAttFileDyList = WTCAttFileService.queryAttFilesByAttFileBoIdsWithOutAuthCheck(attFileBoIds, endDate);
        // An empty list returns at once; the min and max below call get() on the stream results
        // and need at least one version.
        if (CollectionUtils.isEmpty(allAttFileDyList)) {
            return allAttFileDyList;
        }
        Set<Long> mayNeedTieFileIdSet = allAttFileDyList.stream().map(dy -> dy.getLong("id")).collect(Collectors.toSet());

        // minDate is the earliest effective start and maxDate the latest effective end over all
        // versions, so one period query covers every version's span.
        Date minDate = allAttFileDyList.stream().map(dy -> dy.getDate("bsed")).distinct().sorted().findFirst().get();
        Date maxDate = allAttFileDyList.stream().map(dy -> dy.getDate("bsled")).max(Comparator.comparing(Date::getTime)).get();

        PerAttPeriodQueryServiceImpl instance = PerAttPeriodQueryServiceImpl.getInstance();
        AttFileQueryParam attFileQueryParam = new AttFileQueryParam();
        attFileQueryParam.setSetBoIds(new HashSet<>(attFileBoIds));
        attFileQueryParam.setAuthCheck(Boolean.FALSE);
        logger.debug("AttCalTaskUtils.getAuthAttPersonRange getPerAttPeriodReport minDate={}, maxDate={}", minDate, maxDate);
        PerAttPeriodQueryParam queryParam = new PerAttPeriodQueryParam();
        queryParam.setAttFileBoIdSet(new HashSet<>(attFileBoIds));
        queryParam.setStartDate(minDate);
        queryParam.setEndDate(maxDate);
        // Periods are queried per business id across the whole span; getTieRangeAttFileDy then
        // matches them back to individual versions.
        List<PerAttPeriod> perAttPeriodReportList = instance.queryPerAttPeriodEntity(queryParam);

        Set<Long> tieRangeAttFileDy = getTieRangeAttFileDy(allAttFileDyList, perAttPeriodReportList);
        // The filter below walks allAttFileDyList, so the returned versions keep the query's order
        // rather than the set's.
        mayNeedTieFileIdSet.retainAll(tieRangeAttFileDy);
        return allAttFileDyList.stream().filter(dy -> {
            return mayNeedTieFileIdSet.contains(dy.getLong("id"));
        }).collect(Collectors.toList());
    }

    /**
     * Decides which version ids need calculation. Versions are grouped by business id and
     * attendance period, and a whole group is kept when any member passes the permission rule.
     * Versions of a business id with no period at all are kept only if they pass the rule
     * themselves.
     */
    private static Set<Long> getTieRangeAttFileDy(List<DynamicObject> allAttFileDyList, List<PerAttPeriod> perAttPeriodReportList) {
        if (logger.isDebugEnabled()) {
            logger.debug("AttCalTaskUtils.getTieRangeAttFileDy,perAttPeriodReportList={} ", JSON.toJSONString(perAttPeriodReportList));
        }
        // Indexes periods by their file's business id, so each version looks up only its own
        // file's periods.
        Map<Long, List<PerAttPeriod>> map = perAttPeriodReportList.stream().collect(Collectors.groupingBy(PerAttPeriod::getFileBoId));
        Map<Long/*boId*/, Map<Long, Set<Long>>> attPeriodToFileIdListMap = Maps.newHashMapWithExpectedSize(16);
        List<Object> fileIds = new ArrayList<>();
        List<Long> withoutPeriodIdList = new ArrayList<>();
        for (DynamicObject fileVersionDy : allAttFileDyList) {
            long fileBoId = fileVersionDy.getLong("boid");
            long fileId = fileVersionDy.getLong("id");
            Date bsed = fileVersionDy.getDate("bsed");
            Date bsled = fileVersionDy.getDate("bsled");
            // Per business id, maps attendance-period id to the set of version ids belonging to
            // that period; one version can land in several periods.
            Map<Long, Set<Long>> longSetMap = attPeriodToFileIdListMap.computeIfAbsent(fileBoId, k -> new HashMap<>());
            List<PerAttPeriod> list = map.get(fileBoId);
            // Without any period the version cannot join a group, so it is tracked separately and
            // judged on its own permission below.
            if (CollectionUtils.isEmpty(list)) {
                fileIds.add(fileId);
                withoutPeriodIdList.add(fileId);
                continue;
            }
            for (PerAttPeriod report : list) {
                // A period with either bound null never matches by dates, though it can still
                // match through its file id below.
                boolean hasIntersection = report.getPerAttBeginDate() != null && report.getPerAttEndDate() != null ?
                        WTCDateUtils.hasIntersectionLCRC(report.getPerAttBeginDate(), report.getPerAttEndDate(), bsed, bsled) : false;
                // A version belongs to a period when the period names that exact version or their
                // date spans intersect. When a business id has periods but none match a version,
                // that version enters neither a group nor fileIds and so is dropped from the
                // result.
                if (report.getFileId() == fileId || hasIntersection) {
                    Long attPeriodId = report.getAttPeriodId();
                    Set<Long> set = longSetMap.get(attPeriodId);
                    if (CollectionUtils.isEmpty(set)) {
                        set = new HashSet<>();
                        longSetMap.put(attPeriodId, set);
                    }
                    set.add(fileId);
                    // fileIds can hold the same id more than once when a version matches several
                    // periods; it only feeds the in-filter below.
                    fileIds.add(fileId);
                }
            }
        }

        AttFileQueryParam param = new AttFileQueryParam();
        param.setProperties(AttFileQueryParam.attCalProperties);
        param.setAuthCheck(Boolean.FALSE);

        // Adding the platform permission rule to the id filter makes this query return the subset
        // of candidate versions that satisfy the rule. Checking is switched off on the param so
        // that only this rule applies.
        QFilter filter = new QFilter("id", "in", fileIds);
        filter.and(WTCAttFileService.getPermRuleQFilter());
        param.setqFilter(filter);
        List<DynamicObject> dynamicObjectList = AttFileQueryServiceImpl.getInstance().queryAttFiles(param);
        Set<Long> hasAuthFileIdSet = dynamicObjectList.stream().map(dy -> dy.getLong("id")).collect(Collectors.toSet());

        Set<Long> needTieFileIdSet = Sets.newHashSetWithExpectedSize(10);
        // Example: versions 1 and 2 share period P and only 1 passes the rule, so both 1 and 2 are
        // kept. Version 3, alone in period Q and failing the rule, is kept only if it also sits in
        // another group that has an authorized member.
        for (Map.Entry<Long, Map<Long, Set<Long>>> mapEntry : attPeriodToFileIdListMap.entrySet()) {
            // 同一考勤期间内任一档案有权限，则该期间内的档案都需要核算
            for (Map.Entry<Long, Set<Long>> entry : mapEntry.getValue().entrySet()) {
                Set<Long> value = entry.getValue();
                for (Long fileId : value) {
                    // One authorized member is enough, so after the whole set is added the scan
                    // stops.
                    if (hasAuthFileIdSet.contains(fileId)) {
                        needTieFileIdSet.addAll(value);
                        break;
                    }
                }
            }
        }
        // Period-less versions bypass grouping and need their own permission.
        if (!CollectionUtils.isEmpty(withoutPeriodIdList)) {
            for (Long fileId : withoutPeriodIdList) {
                if (hasAuthFileIdSet.contains(fileId)) {
                    needTieFileIdSet.add(fileId);
                }
            }
        }
        return needTieFileIdSet;
    }

    /**
     * Chooses the explanation for an empty window by checking which bound produced the computed
     * end, then delegating to a helper that checks which bound produced the computed start.
     */
    private static StringBuilder genErrMsg(Date calculateTo, Date reCalDate, Date lockTo, Date startDate, Date endDate,
                                           Date attFileStartDate, Date attFileEndDate, Tuples.Tuple2<Date, Date> dateDateTuple) {
        Date realStartDate = dateDateTuple.item1;
        Date realEndDate = dateDateTuple.item2;
        logger.debug("realStartDate={},realEndDate={},calculateTo={}, reCalDate={},lockTo={},startDate={},endDate={}",
                WTCDateUtils.date2Str(realStartDate,"yyyy-MM-dd"),
                WTCDateUtils.date2Str(realEndDate,"yyyy-MM-dd"),
                WTCDateUtils.date2Str(calculateTo,"yyyy-MM-dd"),
                WTCDateUtils.date2Str(reCalDate,"yyyy-MM-dd"),
                WTCDateUtils.date2Str(lockTo,"yyyy-MM-dd"),
                WTCDateUtils.date2Str(startDate,"yyyy-MM-dd"),
                WTCDateUtils.date2Str(endDate,"yyyy-MM-dd"));
        //推算结束日期等于任务结束日期
        // The task-end check runs first, so when the task end equals the file end, the task-end
        // messages are used. If neither end matched, an empty builder is returned and the caller
        // falls back to the generic text.
        if (realEndDate.equals(endDate)) {
            return geneEndDateErrMsg(calculateTo, reCalDate, lockTo, startDate, realStartDate, attFileStartDate);
        }
        //档案结束日期相等
        if (realEndDate.equals(attFileEndDate)) {
            return geneAttFileEndDateErrMsg(calculateTo, reCalDate, lockTo, startDate, endDate, realStartDate, attFileStartDate, attFileEndDate);
        }
        return new StringBuilder();
    }

    /**
     * @param calculateTo      已核算至
     * @param reCalDate        档案最早允许重算日期
     * @param lockTo           已锁定至
     * @param startDate        任务开始日期
     * @param endDate          任务结束日期
     * @param realStartDate    最终的开始日期
     * @param attFileStartDate 档案开始日期
     * @param attFileEndDate   档案结束日期
     */
    private static StringBuilder geneAttFileEndDateErrMsg(Date calculateTo, Date reCalDate, Date lockTo, Date startDate, Date endDate,
                                                Date realStartDate, Date attFileStartDate, Date attFileEndDate) {
        StringBuilder errMsg = new StringBuilder();
        // The day after calculated-to and the day after locked-to are rebuilt here because
        // genRealCalRange uses those shifted values, so equality with realStartDate shows which
        // rule set the start.
        Date calculateToAddOne = WTCDateUtils.addDays(calculateTo, 1);
        Date lockToAddOne = WTCDateUtils.addDays(lockTo, 1);
        // Checks run in order and the first equal value wins, so when several inputs share the
        // computed start the earlier message is used. A start equal to the task start means the
        // task begins after the file has ended.
        if (realStartDate.equals(startDate)) {
            //档案结束日期为0806，在此之后的日期无法核算，请核算档案结束之前的日期。
            errMsg.append(ResManager.loadKDString("档案结束日期为{0}，在此之后的日期无法核算，请核算档案结束之前的日期。", "AttCalTaskUtils_error_06", "wtc-wtes-business", new Object[]{
                    WTCDateUtils.date2Str(attFileEndDate, "yyyy-MM-dd")}));
            return errMsg;
        }
        // Without a task start the window was anchored at calculated-to plus one, which lies past
        // the file end, so the message asks for a start. With a task start, this start still falls
        // after the file end, so the file-end text applies.
        if (realStartDate.equals(calculateToAddOne)) {
            if (startDate == null) {
                errMsg.append(ResManager.loadKDString("未指定核算开始日期，且核算结束日期{0}晚于档案结束日期{1}，请指定核算开始日期。", "AttCalTaskUtils_error_05", "wtc-wtes-business", new Object[]{
                        WTCDateUtils.date2Str(endDate, "yyyy-MM-dd"),
                        WTCDateUtils.date2Str(attFileEndDate, "yyyy-MM-dd")
                }));
                return errMsg;
            } else {
                //档案结束日期为0806，在此之后的日期无法核算，请核算档案结束之前的日期。
                errMsg.append(ResManager.loadKDString("档案结束日期为{0}，在此之后的日期无法核算，请核算档案结束之前的日期。", "AttCalTaskUtils_error_06", "wtc-wtes-business", new Object[]{
                        WTCDateUtils.date2Str(attFileEndDate, "yyyy-MM-dd")}));
                return errMsg;
            }
        }
        //档案开始日期0806至档案结束日期0815已全部被锁定，请解锁后再重算。
        if (realStartDate.equals(lockToAddOne)) {
            errMsg.append(ResManager.loadKDString("档案开始日期{0}至档案结束日期{1}已全部被锁定，请解锁后再重算。", "AttCalTaskUtils_error_07", "wtc-wtes-business", new Object[]{
                    WTCDateUtils.date2Str(attFileStartDate, "yyyy-MM-dd"),
                    WTCDateUtils.date2Str(attFileEndDate, "yyyy-MM-dd")
            }));
            return errMsg;
        }
        //档案最早允许重算日期0806晚于档案结束日期0815，请调整档案最早允许重算日期。
        if (realStartDate.equals(reCalDate)) {
            errMsg.append(ResManager.loadKDString("档案最早允许重算日期{0}晚于档案结束日期{1}，请调整档案最早允许重算日期。", "AttCalTaskUtils_error_08", "wtc-wtes-business", new Object[]{
                    WTCDateUtils.date2Str(reCalDate, "yyyy-MM-dd"),
                    WTCDateUtils.date2Str(attFileEndDate, "yyyy-MM-dd")
            }));
            return errMsg;
        }
        return errMsg;
    }

    /**
     * Explains an empty window whose end is the task end, meaning the computed start falls after
     * the task end. It checks the same start sources as geneAttFileEndDateErrMsg, and the first
     * matching source wins.
     */
    private static StringBuilder geneEndDateErrMsg(Date calculateTo, Date reCalDate, Date lockTo, Date startDate, Date realStartDate, Date attFileStartDate) {
        StringBuilder errMsg = new StringBuilder();
        Date calculateToAddOne = WTCDateUtils.addDays(calculateTo, 1);
        Date lockToAddOne = WTCDateUtils.addDays(lockTo, 1);
        // With a task start given, a start equal to calculated-to plus one is not reported here
        // and falls through to the lock, recalculation and file-start checks.
        if (startDate == null && realStartDate.equals(calculateToAddOne)) {
            errMsg.append(ResManager.loadKDString("未指定核算开始日期，已核算的日期无法核算，该档案已核算至{0}，请指定核算开始日期。", "AttCalTaskUtils_error_01", "wtc-wtes-business", new Object[]{
                    WTCDateUtils.date2Str(calculateTo, "yyyy-MM-dd")}));
            return errMsg;
        }
        if (realStartDate.equals(lockToAddOne)) {
            errMsg.append(ResManager.loadKDString("已锁定至{0}，在此之前的日期无法核算，请从锁定日期之后进行考勤核算。", "AttCalTaskUtils_error_02", "wtc-wtes-business", new Object[]{
                    WTCDateUtils.date2Str(lockTo, "yyyy-MM-dd")}));
            return errMsg;
        }
        //档案最早允许重算日期为0806，在此之前的日期无法核算，请从档案最早允许重算日期或之后开始进行考勤核算。
        if (realStartDate.equals(reCalDate)) {
            errMsg.append(ResManager.loadKDString("档案最早允许重算日期为{0}，在此之前的日期无法核算，请从档案最早允许重算日期或之后开始进行考勤核算。", "AttCalTaskUtils_error_03", "wtc-wtes-business", new Object[]{
                    WTCDateUtils.date2Str(reCalDate, "yyyy-MM-dd")
            }));
            return errMsg;
        }
        //档案开始日期为0811，在此之前的日期无法核算，请从档案开始日期或之后开始进行考勤核算。
        if (realStartDate.equals(attFileStartDate)) {
            errMsg.append(ResManager.loadKDString("档案开始日期为{0}，在此之前的日期无法核算，请从档案开始日期或之后开始进行考勤核算。", "AttCalTaskUtils_error_04", "wtc-wtes-business", new Object[]{
                    WTCDateUtils.date2Str(attFileStartDate, "yyyy-MM-dd")
            }));
            return errMsg;
        }
        return errMsg;
    }

    /**
     * 推算实际核算区间
     * 开始日期取已锁定至次日、档案开始日期、档案最早允许重算日期及任务开始日期推算值中的最晚者
     * 结束日期取档案结束日期与任务结束日期中的较早者
     *
     * @param calculateTo      已核算至
     * @param reCalDate        档案最早允许重算日期
     * @param lockTo           已锁定至
     * @param startDate        任务开始日期
     * @param endDate          任务结束日期
     * @param attFileStartDate 档案开始日期
     * @param attFileEndDate   档案结束日期
     * @return Tuples.Tuple2<Date, Date>  t1 realStartDate t2 realEndDate
     */
    private static Tuples.Tuple2<Date, Date> genRealCalRange(Date calculateTo, Date reCalDate,
                                                             Date lockTo, Date startDate, Date endDate, Date attFileStartDate, Date attFileEndDate) {
        // Starting at zero means that, with no task start and no calculated-to, only the lower
        // bounds below set the start, or it stays at the epoch if they are all null.
        long maxStart = 0;
        if (startDate != null) {
            maxStart = startDate.getTime();
            if (calculateTo != null) {
                // The earlier of the task start and calculated-to plus one lets the window reach
                // back to the first uncalculated day even when the task asks for a later start.
                // Without calculated-to, the min with the file start and the max with it below
                // together replace the task start with the file start.
                maxStart = Math.min(maxStart, WTCDateUtils.addDays(calculateTo, 1).getTime());
            } else if (attFileStartDate != null) {
                maxStart = Math.min(maxStart, attFileStartDate.getTime());
            }
        } else {
            if (calculateTo != null) {
                maxStart = WTCDateUtils.addDays(calculateTo, 1).getTime();
            }
        }

        // Example in days: task start 10, calculated-to 5, lock 7, file start 1, no recalculation
        // date. The start is min(10, 6) = 6, the lock raises it to 8 and the file start leaves it
        // at 8. With task end 31 and file end 20, the window is day 8 to day 20.
        if (lockTo != null) {
            maxStart = Math.max(WTCDateUtils.addDays(lockTo, 1).getTime(), maxStart);
        }
        if (attFileStartDate != null) {
            maxStart = Math.max(attFileStartDate.getTime(), maxStart);
        }
        if (reCalDate != null) {
            maxStart = Math.max(reCalDate.getTime(), maxStart);
        }
        Date realStartDate = new Date(maxStart);
        // attFileEndDate and endDate are both dereferenced, so callers must supply them; the end
        // ignores calculation state entirely.
        long maxEnd = Math.min(attFileEndDate.getTime(), endDate.getTime());
        Date realEndDate = new Date(maxEnd);
        return new Tuples.Tuple2<>(realStartDate, realEndDate);
    }

    /**
     * Builds ranges for bill processing from person ids, with no discarded-file, permission or
     * calculation-state rules. Each version's effective span is clipped to the task window and to
     * the file's end date, and versions left empty are skipped with a warning. The legal flag and
     * message are not set here.
     */
    public static List<AttPersonRange> getAttPersonRangeForBill(List<Long> personIds, Date startDate,
                                                                 Date endDate, TieRequestStd request) {
        // Capacity 16 is used when personIds is empty or null. startDate and endDate are
        // dereferenced for every version, so they must be non-null.
        List<AttPersonRange> result = new ArrayList<>(CollectionUtils.isEmpty(personIds) ? 16 : personIds.size());
        List<DynamicObject> list = WTCAttFileService.queryAttFilesWithOutAuthCheck(personIds, startDate, endDate);
        for (DynamicObject dy : list) {
            AttPersonRange range = new AttPersonRange();
            long personId = dy.getLong("attperson.id");
            range.setPersonId(personId);
            range.setAttFileBaseId(dy.getLong("id"));
            range.setAttFileBaseBoId(dy.getLong("boid"));
            Date attFileEffect = dy.getDate("bsed");
            Date attFileEnd = dy.getDate("bsled");
            // Example in days: a version from day 1 to day 31 with a window of day 10 to day 20
            // and a file end of day 15 gives start 10 and end 20, then the end is trimmed to 15.
            long start = Math.max(attFileEffect.getTime(), startDate.getTime());
            long end = Math.min(attFileEnd.getTime(), endDate.getTime());
            range.setStartDate(new Date(start));
            range.setEndDate(new Date(end));
            Date fileEndDate = dy.getDate("enddate");
            // A file ending before the clipped start leaves no day to calculate.
            if (fileEndDate.compareTo(range.getStartDate()) < 0) {
                logger.warn("fileEndDate [{}] is before startDate [{}]", fileEndDate, range.getStartDate());
                continue;
            }
            if (fileEndDate.compareTo(range.getEndDate()) < 0) {
                range.setEndDate(fileEndDate);
            }
            // This also drops versions that don't overlap the window, since clipping a disjoint
            // span leaves its start after its end.
            if (range.getStartDate().compareTo(range.getEndDate()) > 0) {
                logger.warn("realStartDate [{}] is after realEndDate [{}]", range.getStartDate(), range.getEndDate());
                continue;
            }
            result.add(range);
        }

        return result;
    }


    /**
     * 弃用档案生成不合法的核算范围
     *
     * @param attFileBoIds 业务id集合
     * @param endDate      截至日期
     */
    private static List<AttPersonRange> discardAttFile(List<Long> attFileBoIds, Date endDate) {
        // Builds one illegal range per discarded business id from the first returned version; the
        // query limits versions by endDate.
        List<DynamicObject> discardAttFiles = WTCAttFileService.queryDiscardAttFilesByAttFileBoIds(attFileBoIds, endDate);
        if (WTCCollections.isNotEmpty(discardAttFiles)) {
            Map<Long, List<DynamicObject>> attFile = discardAttFiles.stream().collect(Collectors.groupingBy(dyn -> dyn.getLong("boid")));
            List<AttPersonRange> result = Lists.newArrayListWithExpectedSize(attFileBoIds.size());
            for (Map.Entry<Long, List<DynamicObject>> entry : attFile.entrySet()) {
                DynamicObject dynamicObject = entry.getValue().get(0);
                long attFileId = dynamicObject.getLong("id");
                AttPersonRange range = new AttPersonRange();
                range.setAttFileBaseId(attFileId);
                range.setPersonId(dynamicObject.getLong("attperson.id"));
                range.setAttFileBaseBoId(dynamicObject.getLong("boid"));
                range.setLegal(Boolean.FALSE);
                range.setStartDate(dynamicObject.getDate("bsed"));
                range.setEndDate(dynamicObject.getDate("bsled"));
                range.setMessage(ValiteKDStringUtil.discardAttFile());
                range.buildCurCalDate(dynamicObject);
                result.add(range);
            }
            return result;
        }
        // The empty list is immutable; the caller checks it with isNotEmpty and only reads from
        // it.
        return Collections.emptyList();
    }
}
