package kd.wtc.wtes.common.constants;

/**
 * 扩展插件标识
 *
 */
public interface SdkConstants {

    /**
     * 专项假期外部场景业务扩展类标识（外部范围转入时执行）
     */
    String SCENE_VABILLINIT_EXP = "kd.sdk.wtc.wtes.business.tie.init.bill.VaBillInitExpService";
    /**
     * 额度参照日期扩展类标识
     */
    String SCENE_QTREFDATE_EXP = "kd.sdk.wtc.wtes.business.qte.refdate.QteRefDateResolutionExtPlugin";
    /**
     * 额度非生成日期的开始-结束日期的扩展类标识
     */
    String SCENE_QTRNOGENDATE_EXP = "kd.sdk.wtc.wtes.business.qte.gendate.QteNoGenDateResolutionExtPlugin";
    /**
     * 额度初始化扩展类标识
     */
    String SCENE_QTINIT_EXP = "kd.sdk.wtc.wtes.business.qte.init.QteParamInitExtPlugin";
    /**
     * 额度明细生成规则内置变量扩展类标识
     */
    String SCENE_QUOTADETAIL_EXP = "kd.sdk.wtc.wtes.business.qte.executor.QteGenQTExtPlugin";
    /**
     * 额度使用明细初始化规则内置变量扩展类标识
     */
    String SCENE_VARCONDITION_EXP = "kd.sdk.wtc.wtes.business.qte.varcondition.QteVarConditionResolutionExtPlugin";


    /**
     * 处理考勤引擎的数据初始化。
     */
    String SCENE_ATTEVALUATOR_EXP = "kd.sdk.wtc.wtes.business.tie.exexutor.att.AttEvaluatorExpService";

    /**
     * 处理外勤引擎初始化数据
     */
    String SCENE_TVLEVALUATOR_EXP = "kd.sdk.wtc.wtes.business.tie.exexutor.tvl.TvlEvaluatorExpService";

    /**
     * 处理异常引擎初始化数据
     */
    String SCENE_EXEVALUATOR_EXP = "kd.sdk.wtc.wtes.business.tie.exexutor.ex.ExEvaluatorExpService";



    /**
     * 初始化扩展类标识
     */
    String SCENE_TIEINIT_EXP = "kd.sdk.wtc.wtes.business.tie.core.init.TieParamInitExtPlugin";
    /**
     * 清理异常扩展类标识
     */
    String SCENE_CLEANEXDATA_EXP = "kd.sdk.wtc.wtes.business.tie.persistent.clean.TieCleanExDataExtPlugin";
    /**
     * 清理历史覆盖数据扩展类标识
     */
    String SCENE_CLEANHISDATA_EXP = "kd.sdk.wtc.wtes.business.tie.persistent.clean.TieCleanHisDataExtPlugin";
    /**
     * 每日数据扩展类标识
     */
    String SCENE_MAKEDAILYDATA_EXP = "kd.sdk.wtc.wtes.business.tie.persistent.daily.TieMakeDailyDataPkgExtPlugin";
    /**
     * 保存每日数据扩展类标识
     */
    String SCENE_SAVEDAILYDATA_EXP = "kd.sdk.wtc.wtes.business.tie.persistent.daily.TieSaveDailyDataExtPlugin";
    /**
     * 保存所有每日数据扩展类标识
     */
    String SCENE_SAVEALLDAILY_EXP = "kd.sdk.wtc.wtes.business.tie.persistent.daily.TieSaveAllDailyDataExtPlugin";
    /**
     * 保存每期每人数据扩展类标识
     */
    String SCENE_SAVEPERPERIODDATA_EXP = "kd.sdk.wtc.wtes.business.tie.persistent.period.TieSavePerPeriodDataExtPlugin";
    /**
     * 保存所有每期每人数据扩展类标识
     */
    String SCENE_SAVEALLATTPERIOD_EXP = "kd.sdk.wtc.wtes.business.tie.persistent.period.TieSaveAllAttPeriodDataExtPlugin";
    /**
     * 任务结束扩展类标识
     */
    String SCENE_TASK_END_EXP = "kd.sdk.wtc.wtes.business.tie.task.TieTaskEndExtPlugin";
    /**
     * 数据存储扩展类标识
     */
    String DATA_PACKAGE_STORE_EXT = "kd.wtc.wtes.business.storage.TieDataPackageStoreExtServiceImpl";
    /**
     * 日期范围规则扩展类标识
     */
    String SCENE_DATERANGE_EXP = "kd.sdk.wtc.wtbs.business.datarange.DateRangeRuleExpPlugin";

    /**
     * 范围条件扩展类标识
     */
    String SCENE_LIMITCONDITION_EXP = "kd.sdk.wtc.wtbs.business.limitcond.OnLimitConditionExpPlugin";

    /**
     * 依据时间分割异常业务
     */
    String SCENE_TIME_CUT_EXP = "kd.sdk.wtc.wtes.business.timecut.TimeCutMatchExtPlugin";

    /**
     * 初始化考勤区间扩展类标识
     */
    String SCENE_TIEINITPARAM_PERATTPERIOD_EXP = "kd.sdk.wtc.wtes.business.tie.init.perattperiod.TieInitAttPeriodExtPlugin";

    /**
     * 考勤档案初始化扩展字段扩展类标识
     */
    String SCENE_TIEINITPARAM_ATTFILE_EXP = "kd.sdk.wtc.wtes.business.tie.init.attfile.TieInitAttFileExtPlugin";

    /**
     * 初始化逻辑考勤卡扩展类标识
     */
    String SCENE_TIEINITPARAM_LOGICCARD_EXP = "kd.sdk.wtc.wtes.business.tie.init.logiccard.TieInitEffectiveCardExtPlugin";

    /**
     * 初始化考勤项目自定义属性扩展类标识
     */
    String SCENE_TIEINITPARAM_ATTITEM_EXP = "kd.sdk.wtc.wtes.business.tie.init.attitemspec.TieInitAttItemSpecExtPlugin";

    /**
     * 处理考勤引擎的算法后处理，包含加扣减逻辑。
     */
    String SCENE_ATTEVALUATOR_POST_EXP = "kd.sdk.wtc.wtes.business.tie.exexutor.att.TieExecAttendanceExtPlugin";

    /**
     * 处理异常引擎算法后处理，计算请异常业务加扣减逻辑。
     */
    String SCENE_EXCHANGEEVALUATOR_POST_EXP = "kd.sdk.wtc.wtes.business.tie.exexutor.ex.TieExecExExtPlugin";

    /**
     * 处理假期引擎算法后处理，包含请假、扣除逻辑。
     */
    String SCENE_VADEDUCTEVALUATOR_POST_EXP = "kd.sdk.wtc.wtes.business.tie.exexutor.va.TieExecVacationExtPlugin";

    /**
     * 处理外勤引擎算法后处理，包含加扣减、外勤请休假抵扣、分时逻辑。
     */
    String SCENE_TRAVELROUNDEVALUATOR_POST_EXP = "kd.sdk.wtc.wtes.business.tie.exexutor.tvl.TieExecBusinessTripExtPlugin";

    /**
     * 处理加班引擎算法后处理，计算分时与扣除逻辑。
     */
    String SCENE_OTROUNDEVALUATOR_POST_EXP = "kd.sdk.wtc.wtes.business.tie.exexutor.otcal.TieExecOvertimeExtPlugin";

    /**
     * 初始化专项假期按时间粒度拆分扩展类标识
     */
    String SCENE_INITIALIZER_VA_TIME_BUCKET_SPLIT_EXP = "kd.sdk.wtc.wtes.business.tie.init.bill.VaTimeBucketSplitExtPlugin";
    /**
     * 初始化外勤单按时间粒度拆分扩展类标识
     */
    String SCENE_INITIALIZER_BILL_TIME_BUCKET_SPLIT_EXP = "kd.sdk.wtc.wtes.business.tie.init.bill.TvlBillTimeBucketSplitExtPlugin";

}
