/*
 * Builds, for one calculation batch, a roster table per attendance person from duty-shift data.
 * init delegates to initData and turns business exceptions into exclusion results. initData reads
 * the period begin dates from the ATT_PERIOD parameter, queries duty shifts by attendance file id
 * over a window widened by two days, and loads the specs for every shift id found. It then keeps
 * each shift only when the ATT_FILE cabinet holds a file for that person, date and file id. The
 * result is one ShiftTableSingle per person, keyed by roster date, returned as a ShiftTable under
 * category ROSTER.
 */
package kd.wtc.wtes.business.init;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.wtc.wtbs.business.subject.AttSubject;
import kd.wtc.wtbs.business.timeseq.TimeSeqBo;
import kd.wtc.wtbs.business.web.evaluation.EvaluationServiceHelper;
import kd.wtc.wtbs.common.enums.DateAttribute;
import kd.wtc.wtbs.common.lang.WTCBizException;
import kd.wtc.wtbs.common.lang.WTCErrorCodes;
import kd.wtc.wtbs.common.model.common.DateType;
import kd.wtc.wtbs.common.model.evaluation.DutyShift;
import kd.wtc.wtbs.common.model.evaluation.DutyShiftResponse;
import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtes.business.core.TieMsgLevel;
import kd.wtc.wtes.business.core.init.InitParam;
import kd.wtc.wtes.business.core.init.InitParamResult;
import kd.wtc.wtes.business.core.init.TieParamInitializer;
import kd.wtc.wtes.business.model.AttFileCabinet;
import kd.wtc.wtes.business.model.AttFileModel;
import kd.wtc.wtes.business.model.AttPeriodTable;
import kd.wtc.wtes.business.model.Roster;
import kd.wtc.wtes.business.model.ShiftSpec;
import kd.wtc.wtes.business.model.ShiftTable;
import kd.wtc.wtes.business.model.ShiftTableSingle;
import kd.wtc.wtes.business.service.ShiftService;
import kd.wtc.wtes.business.std.TieMessageStd;

/**
 * 排班记录
 */
public class TieInitializerRoster implements TieParamInitializer {

    private static final Log logger = LogFactory.getLog(TieInitializerRoster.class);

    /**
     * Converts the local date to a Date through WTCDateUtils, then shifts it by the given number
     * of days; negative values move earlier, so -2 on day D gives D-2.
     */
    private Date getOffsetDay(LocalDate baseLocalDate, int day){
        Date eachDate = WTCDateUtils.toDate(baseLocalDate);
        return HRDateTimeUtils.addDay(eachDate,day);
    }

    /**
     * Business exceptions become an exclusion carrying an ERROR message rather than failing the
     * batch, while any other exception is logged and rethrown.
     */
    @Override
    public InitParamResult init(InitParam initRequest) {
        try {
            return initData(initRequest);
        }catch (WTCBizException wtcBizException){
            logger.info("TieInitializerRoster.wtcBizException.{},{}",
                    wtcBizException.getErrorCode(), wtcBizException.getMessage());
            // The error code can be null, so it is checked before its code string is compared with
            // QUERY_OVER_MAX_SIZE; on a match the user sees a localized hint to narrow the date
            // range instead of the raw message.
            if(wtcBizException.getErrorCode() != null
                    && WTCErrorCodes.QUERY_OVER_MAX_SIZE.getCode().equals(wtcBizException.getErrorCode().getCode())){
                String overMaxSizeTip = ResManager.loadKDString("该批次档案需要获取的排班信息数据量过大，请缩减核算日期范围，或推迟考勤档案中的“最早允许重算日期”，以减缓数据压力。","TieInitializerRoster_0",
                        "wtc-wtes-business", new Object[0]);
                return InitParamResult.exclusion(new TieMessageStd(TieMsgLevel.ERROR,overMaxSizeTip));
            }
            return InitParamResult.exclusion(new TieMessageStd(TieMsgLevel.ERROR,wtcBizException.getMessage()));
        }catch (Exception ex){
            logger.warn("TieInitializerRoster.warn",ex);
            // Only the message is kept in the new KDBizException; the stack trace survives only in
            // the warning log above.
            throw new KDBizException(ex.getMessage());
        }
    }

    private InitParamResult initData(InitParam initRequest){
        List<Long> attPersonIds = initRequest.getAttPersonIds();
        AttPeriodTable attPeriodTable = (AttPeriodTable)initRequest.getInitParams().get("ATT_PERIOD");
        // A null person list is passed as an empty set, so the period table is always given a
        // non-null set.
        Set<LocalDate> eachPerAttBeginDate = attPeriodTable.getEachPerAttBeginDate(attPersonIds == null ? Sets.newHashSet() : Sets.newHashSet(attPersonIds), initRequest.getStartDate(), initRequest.getEndDate());
        logger.debug("TieInitializerRoster init attFile initRequest attPersonIds {},startDate{},endDate{}", attPersonIds, initRequest.getStartDate(), initRequest.getEndDate());
        //排班需要按照档案的方式来查询
        //各考勤周期开始日期的前后都有可能存在排班 所以将这些日期均往前后扩展两天去查询排班
        Set<Date> allQueryDate = Sets.newHashSetWithExpectedSize(eachPerAttBeginDate.size());
        // Each period begin date D adds the five dates D-2 through D+2; because they go into a
        // set, neighbouring begin dates that overlap do not produce duplicate query dates.
        for (LocalDate localDate : eachPerAttBeginDate) {
            allQueryDate.add(getOffsetDay(localDate,-1));
            allQueryDate.add(getOffsetDay(localDate,-2));
            allQueryDate.add(getOffsetDay(localDate,1));
            allQueryDate.add(getOffsetDay(localDate,2));
            allQueryDate.add(WTCDateUtils.toDate(localDate));
        }

        //查询区间为核算起止日期前后各扩展两天
        Date startDate = getOffsetDay(initRequest.getStartDate(),-2);
        // Together with the start date above, this makes the query range the calculation range
        // widened by two days on each side, e.g. days 1..10 becomes days -1..12.
        Date endDate = getOffsetDay(initRequest.getEndDate(),2);

        // Stays empty unless the guarded branch below replaces it with the service response.
        Map<Long, List<DutyShift>> shiftDutyMap = new HashMap<>(16);
        // With no persons, nothing is queried and the else branch returns a WARNING exclusion.
        if(attPersonIds != null && !attPersonIds.isEmpty()){
            logger.debug("TieInitializerRoster init step 1, allQueryDate size: {}", allQueryDate.size());
            synchronized (initRequest.getStartDate()){
                // The query is driven by the attendance file ids in the request, not by
                // attPersonIds, which only gate this branch.
                List<Long> attFileBoIdList = initRequest.getAttFileBoIdList();
                logger.debug("TieInitializerRoster init step 3, attFileBoIdList size: {}", attFileBoIdList.size());
                // Both the widened range and the explicit list of dates around each period start
                // are sent to the evaluation service.
                DutyShiftResponse shiftResponse =
                        EvaluationServiceHelper.getDutyShiftByAttFileBoIdWithDateList(attFileBoIdList,  startDate, endDate, new ArrayList<>(allQueryDate));
                logger.debug("TieInitializerRoster init step 4, shiftResponse");
                shiftDutyMap = shiftResponse.getDutyShiftMap();
                logger.debug("TieInitializerRoster init step 5, shiftDutyMap");
            }

            //根据排班结果中的班次id 查询出班次信息
            Map<Long, ShiftTableSingle> shiftTableMap = Maps.newHashMapWithExpectedSize(shiftDutyMap.size());
            // Shift ids are gathered across all persons into one set, so each shift is loaded once
            // by the call below.
            Set<Long> shiftSets = Sets.newHashSetWithExpectedSize(shiftDutyMap.size());
            for(List<DutyShift> value : shiftDutyMap.values()){
                shiftSets.addAll(value.stream()
                        .map(DutyShift::getShiftId)
                        .collect(Collectors.toSet()));
            }
            logger.debug("TieInitializerRoster init step 6, shiftSets:{}", shiftSets);
            // Shift specs are loaded as time sequences for the same widened range, so specs valid
            // on the boundary days are available.
            Map<Long, TimeSeqBo<ShiftSpec>> shiftSeqMap = ShiftService.getShiftByIds(shiftSets, startDate, endDate);
            logger.debug("TieInitializerRoster init step 7, shiftSeqMap size:{}", shiftSeqMap.size());
            //分组
            List<DutyShift> list = shiftDutyMap.values()
                    .stream().flatMap(Collection::stream)
                    .collect(Collectors.toList());

            AttFileCabinet attFileCabinet = (AttFileCabinet)initRequest.getInitParams().get("ATT_FILE");
            // All duty shifts are flattened and regrouped by the person id carried on each
            // DutyShift, so the grouping does not depend on how the response map is keyed.
            Map<Long, List<DutyShift>> map= list.stream()
                    .collect(Collectors.groupingBy(dutyShift -> dutyShift.getAttPersonId()));

            for (Map.Entry<Long, List<DutyShift>> entry : map.entrySet()) {
                //该人员下的排班数据
                List<DutyShift> dutyShiftList=entry.getValue();
                // Overwritten by every shift in the group; because the group was built from that
                // same id, it ends equal to the entry key.
                Long attPersonId = 0L;
                Map<LocalDate, Roster> rosterSpecMap = Maps.newHashMapWithExpectedSize(dutyShiftList.size());

                for (DutyShift dutyShift : dutyShiftList) {
                    attPersonId = dutyShift.getAttPersonId();
                    Long attFileBaseBoId = dutyShift.getAttFileBaseBoId();
                    long shiftId = dutyShift.getShiftId();
                    //班次id为0 代表未排班 如果档案id为null 说明无档案
                    if(attFileBaseBoId != null && shiftId != 0){
                        LocalDate rosterLocalDate = WTCDateUtils.toLocalDate(dutyShift.getRosterDate());

                        // The file must be valid for this person on the roster date with this file
                        // id; otherwise the day is dropped for this person.
                        AttFileModel attFileModel = attFileCabinet.getByAttPersonIdAndDate(attPersonId, rosterLocalDate, attFileBaseBoId);

                        //如果无档案 那么继续
                        if(attFileModel == null){
                            continue;
                        }

                        //获取班次时间序列容器
                        TimeSeqBo<ShiftSpec> shiftSpecTimeSeqBo = shiftSeqMap.get(shiftId);

                        //组装Roster对象
                        Roster roster = rosterSpecMap.get(rosterLocalDate);
                        // When two duty shifts fall on the same date, a roster already stored with
                        // type "1" and a non-empty shift sequence is kept. Any other existing
                        // roster is replaced by the later record.
                        if(null != roster){
                            //该人在该日已有正常排班时 保留已有排班
                            String rosterType = roster.getRosterType();
                            if("1".equals(rosterType) && !roster.getShiftSpecTimeSeqBo().isEmpty()){
                                continue;
                            }
                        }

                        DateType dateTypeModel = dutyShift.getDateTypeModel();
                        DateType originDateTypeModel = dutyShift.getOriginDateTypeModel();
                        DateAttribute dateAttribute = dutyShift.getDateAttribute();
                        DateAttribute orginDateAttribute = dutyShift.getOrginDateAttribute();

                        // The shift sequence may be null when the shift id was not found by
                        // ShiftService.getShiftByIds.
                        Roster.Builder builder = Roster.with()
                                .rosterDate(rosterLocalDate)
                                .rosterType(dutyShift.getRosterType())
                                .holiday(dutyShift.getHoliday())
                                .shiftSpecTimeSeqBo(shiftSpecTimeSeqBo);
                        // 日类型
                        if(dateTypeModel != null){
                            // A fresh DateType is built from the model's id, number, names and
                            // Chinese name, with the last argument left null.
                            builder = builder.dateType(DateType.of(dateTypeModel.getId(),dateTypeModel.getNumber(),dateTypeModel.getName(),dateTypeModel.getChineseName(),null));
                        }
                        // 日属性
                        if(dateAttribute != null){
                            builder = builder.dateAttribute(dateAttribute);
                        }
                        // 原始日类型
                        if(originDateTypeModel != null){
                            // Only the id and number of the original date type are copied.
                            builder = builder.originDateTypeModel(DateType.of(originDateTypeModel.getId(),originDateTypeModel.getNumber(),null));
                        }
                        // 原始日属性
                        if(orginDateAttribute != null ){
                            builder = builder.orginDateAttribute(orginDateAttribute);
                        }
                        // Putting by date is what lets a later record replace an earlier one for
                        // the same day, subject to the check above.
                        rosterSpecMap.put(rosterLocalDate, builder.build());
                    }
                }

                //组装ShiftTableSingle对象
                ShiftTableSingle shiftTableSingle = ShiftTableSingle.with()
                        .attPersonId(attPersonId)
                        .rosterSpecMap(rosterSpecMap)
                        .build();
                // Every person in the grouped data gets an entry, even when all their records were
                // skipped and the roster map is empty.
                shiftTableMap.put(attPersonId, shiftTableSingle);
            }
            logger.debug("TieInitializerRoster init step 8, shiftTableMap size:{}", shiftTableMap.size());
            // Used only for the debug line below; falls back to the end date when no start date is
            // set.
            LocalDate date = initRequest.getStartDate() == null ? initRequest.getEndDate() : initRequest.getStartDate();
            if(!initRequest.getAttPersonIds().isEmpty()){
                // Only the first person in the request is looked up, to log a sample spec; this
                // does not change the result.
                ShiftTableSingle shiftTableSingle = shiftTableMap.get(initRequest.getAttPersonIds().get(0));
                if(shiftTableSingle != null){
                    if (logger.isDebugEnabled()) {
                        logger.debug("shiftTableSingle by date, date = {}, ", shiftTableSingle.getShiftSpec(date));
                    }
                }
            }
            logger.debug("TieInitializerRoster init step 9 end");
            // The per-person tables are wrapped in one ShiftTable as the successful result.
            return InitParamResult.success(new ShiftTable(shiftTableMap));
        }else{
            return  InitParamResult.exclusion(new TieMessageStd(TieMsgLevel.WARNING, "TieInitializerRoster.init.param is null"));
        }
    }

    @Override
    public String category() {
        // Key under which this initializer's result is registered.
        return "ROSTER";
    }

    /**
     * Flattens the attendance file ids of all subjects. Duplicates are removed only within one
     * subject, so an id shared by two subjects appears twice.
     */
    private List<Long> getAttFileBoIdList(List<AttSubject> attSubjects){
        List<Long> allFileBoIdList = Lists.newArrayListWithExpectedSize(attSubjects.size());
        for (AttSubject attSubject : attSubjects) {
            List<Long> attFileBoIdList = attSubject.getAttFileBos().stream()
                    .map(AttSubject.AttFileBo::getAttFileBoid)
                    .distinct().collect(Collectors.toList());
            allFileBoIdList.addAll(attFileBoIdList);
        }
        return allFileBoIdList;
    }

    /**
     * 通过档案boid过滤人员排班记录数据
     * @param personRosterDy 人员排班记录数据
     * @param startDate 起始日期
     * @param endDate 截止日期
     * @param attFileCabinet  档案容器
     * @return 过滤后的人员排班记录数据
     */
    private DynamicObject[] filterPersonRosterDyByAttFileBoId(
            DynamicObject[] personRosterDy,Date startDate,Date endDate,AttFileCabinet attFileCabinet) {
        // Null or empty input yields null, not an empty array.
        if(personRosterDy == null || personRosterDy.length == 0){
            return null;
        }

        // Holds keys of the form personId_fileBoId_yyyy-MM-dd, one for each day on which a file
        // version is valid.
        Set<String> set = new HashSet<>(16);
        // 获取档案时序数据，取得档案boid
        Map<Long, List<TimeSeqBo<AttFileModel>>> attFileTimeSeqBoMap = attFileCabinet.getAttFileTimeSeqBoMap();
        for (Map.Entry<Long, List<TimeSeqBo<AttFileModel>>> entry : attFileTimeSeqBoMap.entrySet()) {
            Long attPersonId = entry.getKey();
            List<TimeSeqBo<AttFileModel>> timeSeqBoList = entry.getValue();
            for (TimeSeqBo<AttFileModel> timeSeqBo : timeSeqBoList) {
                long attFileBoId = timeSeqBo.getBid();
                List<AttFileModel> versions = timeSeqBo.getVersions();
                for (AttFileModel version : versions) {
                     Date bsed = WTCDateUtils.toDate(version.getTimeSeqInfo().getBsed());
                     Date versionEndDate = WTCDateUtils.toDate(version.getEndDate());
                     // Versions whose start date is after their end date are ignored.
                     if (bsed.compareTo(versionEndDate) <= 0) {
                         //档案生效日期<=档案失效日期
                         Date blsed = WTCDateUtils.toDate(version.getTimeSeqInfo().getBlsed());
                         //终止日期 判断
                         Date rosterEndDate = versionEndDate.compareTo(blsed) > 0 ? blsed : versionEndDate;

                         //起始日期 判断
                         Date rosterStartDate = bsed.compareTo(startDate) >= 0 ? bsed : startDate;

                         // The day range is clamped to [max(bsed, startDate), min(version end,
                         // blsed, endDate)]; e.g. bsed day 3, version end day 20, blsed day 15,
                         // range days 1..10 gives days 3..10.
                         rosterEndDate = rosterEndDate.compareTo(endDate) >= 0 ? endDate : rosterEndDate;

                         // The loop below is inclusive, so it adds days + 1 keys, eight for the
                         // days 3..10 example.
                         int days = WTCDateUtils.daysBetween(rosterStartDate, rosterEndDate);
                         Date rosterDate = rosterStartDate;
                         //记录由人员id、档案boid、日期组成的键
                         for (int i = 0; i <= days; i++) {
                             //根据有效期生成存在的档案记录 用来过滤排班记录 去掉档案失效后的排班记录
                             set.add(attPersonId + "_" + attFileBoId + "_" + WTCDateUtils.date2Str(rosterDate,"yyyy-MM-dd"));
                             rosterDate = WTCDateUtils.addDays(rosterDate, 1);
                         }
                     }
                }
            }
        }

        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
        // reject iterator removal.
        List<DynamicObject> list = new ArrayList<>(Arrays.asList(personRosterDy));
        Iterator<DynamicObject> iterator = list.iterator();
        while (iterator.hasNext()) {
            DynamicObject rosterDy = iterator.next();
            // The file reference may be stored as a plain Long or as a referenced object, in which
            // case its boid property is read; the person field below is handled the same way with
            // its id.
            Long attFileBoId =  rosterDy.get("attfilebase") instanceof Long? rosterDy.getLong("attfilebase"):rosterDy.getLong("attfilebase.boid");
            Long attPersonId =  rosterDy.get("attperson") instanceof Long? rosterDy.getLong("attperson") : rosterDy.getLong("attperson.id");
            Date rosterDate = rosterDy.getDate("rosterdate");
            // The key must be built in exactly the same format as the keys in the set, or every
            // record would be removed.
            String key = attPersonId + "_" + attFileBoId + "_" + WTCDateUtils.date2Str(rosterDate,"yyyy-MM-dd");
            if(!set.contains(key)){
                iterator.remove();
            }
        }


        // May return an empty array when no record matches a valid file day.
        return list.toArray(new DynamicObject[0]);
    }
}
