/*
 * Tests QTCarryOverAdjustEvaluator on one quota detail line of item 500 with usable 480 and
 * can-be-overdrawn 60. Depending on the carry-down method, the evaluator expires the value,
 * carries it into the next cycle, or carries it into the business area, and it writes the new
 * balances back into that line. JUnit builds a fresh instance for each test, so each test mutates
 * its own fields (carryDown, circles, nodes, adjust, specs, departDate) and then calls evaluate().
 * evaluate() assembles init params and a context from those fields on every call. Results are
 * checked either as a list of new data nodes or as an unsuccessful result with a WARNING or ERROR
 * message.
 */
package kd.wtc.wtes.business.quota.executor.carryover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import kd.wtc.wtbs.business.model.CircleRestVo;
import kd.wtc.wtbs.business.timeseq.TimeSeqBo;
import kd.wtc.wtbs.business.timeseq.TimeSeqInfo;
import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtes.business.core.VScope;
import kd.wtc.wtes.business.core.datanode.TieDataNodeCore;
import kd.wtc.wtes.business.model.AttFileCabinet;
import kd.wtc.wtes.business.model.AttFileModel;
import kd.wtc.wtes.business.model.AttItemSpec;
import kd.wtc.wtes.business.model.AttItemSpecData;
import kd.wtc.wtes.business.model.RoundSpec;
import kd.wtc.wtes.business.model.attendperson.AttendPersonData;
import kd.wtc.wtes.business.model.attendperson.AttendPersonModel;
import kd.wtc.wtes.business.model.quotacal.detailadjust.QTDetailCarryAdjust;
import kd.wtc.wtes.business.model.quotacal.detailadjust.QTDetailCarryAdjustTable;
import kd.wtc.wtes.business.model.quotacal.detailadjust.QTDetailCarryDown;
import kd.wtc.wtes.business.model.rlqt.QTCalRule;
import kd.wtc.wtes.business.model.rlqt.QTGenCfEntry;
import kd.wtc.wtes.business.model.rlqt.QTGenConfig;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTCarryDownTypeEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTDateConfigTypeEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTFloatUnitEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTOverDrawTypeEnum;
import kd.wtc.wtes.business.model.rlqt.qtenum.QTVestDayEnum;
import kd.wtc.wtes.business.quota.QuotaMsgLevel;
import kd.wtc.wtes.business.quota.datanode.QuotaAttItemValue;
import kd.wtc.wtes.business.quota.datanode.QuotaAttItemValueStd;
import kd.wtc.wtes.business.quota.model.QuotaAttItemInstance;
import kd.wtc.wtes.business.quota.model.QuotaAttItemType;
import kd.wtc.wtes.business.quota.model.QuotaDetailType;
import kd.wtc.wtes.business.quota.std.QuotaContextStd;
import kd.wtc.wtes.business.quota.std.QuotaDataNodeStd;
import kd.wtc.wtes.business.quota.std.QuotaDataResultStd;
import kd.wtc.wtp.business.cumulate.trading.model.DetailLogicKey;
import kd.wtc.wtp.business.cumulate.trading.model.QTLineDetail;

public class QTCarryOverAdjustEvaluatorTest {

    /**
     * USE_START and USE_END bound the current cycle and are the default use dates of every
     * instance add() creates.
     */
    private static final Date USE_START = date(2024, 1, 1);

    private static final Date USE_END = date(2024, 12, 31);

    /**
     * Both cycles pass the end date before the start date. next is period 2 of the same cycle id
     * 8; removing it from circles models the last cycle.
     */
    private final CircleRestVo cur = new CircleRestVo(8L, 1, USE_END, USE_START);

    private final CircleRestVo next = new CircleRestVo(8L, 2, date(2025, 12, 31), date(2025, 1, 1));

    /**
     * A mutable copy, so a test can drop next and add it back.
     */
    private final List<CircleRestVo> circles = new ArrayList<>(Arrays.asList(cur, next));

    /**
     * The evaluator updates this line in place. Its 500 matches the 500 given to every instance
     * and to adjust.
     */
    private final QTLineDetail line = new QTLineDetail(500L, 101L, "1");

    /**
     * Shared with adjust. Its item ids decide the spec of each generated node: pass duration 11
     * for the invalid method's expiry, carry-down 12 for the expiry after a carry, and carry-down
     * duration 13 for the carried value.
     */
    private final QTDetailCarryDown carryDown = new QTDetailCarryDown();

    /**
     * The generation config maps item 500 to round spec 9, which evaluate() sets to scale 0 with
     * HALF_UP.
     */
    private final QTCalRule rule = new QTCalRule(5L, new TimeSeqBo<>(6L, Collections.singletonList(
            new QTGenConfig(span(), Collections.singletonList(new QTGenCfEntry(500L, 9L))))), null);

    private final List<QuotaDataNodeStd> nodes = new ArrayList<>();

    /**
     * Null unless a test sets it; it is stored in ATT_PERINFO under DEPART_DATE.
     */
    private Date departDate;

    /**
     * Not final, so a test can swap in an adjust for another item or one without carryDown.
     */
    private QTDetailCarryAdjust adjust = new QTDetailCarryAdjust(900L, 100L, 7L, 500L, 8L, 1, carryDown);

    /**
     * Specs for items 10 to 13 are valid over the whole span; removing one breaks rule matching.
     */
    private Map<Long, Map<TimeSeqInfo, AttItemSpec>> specs = new HashMap<>();

    public QTCarryOverAdjustEvaluatorTest() {
        line.setUsableValue(BigDecimal.valueOf(480));
        line.setCanBeOdValue(BigDecimal.valueOf(60));
        carryDown.setPassDurationAttItem(11L);
        carryDown.setCarryDownAttItem(12L);
        carryDown.setCdDuration(13L);
        for (long bid = 10L; bid <= 13L; bid++) {
            specs.put(bid, Collections.singletonMap(span(), new AttItemSpec(bid, null, "minute")));
        }
    }

    private static Date date(int y, int m, int d) {
        return WTCDateUtils.toDate(LocalDate.of(y, m, d));
    }

    private static TimeSeqInfo span() {
        return new TimeSeqInfo(LocalDate.of(2000, 1, 1), LocalDate.of(9999, 12, 31));
    }

    /**
     * Creates an instance of item 500 on spec 10 for cycle 8, period 1, with the given type,
     * value, source and use end. It wraps the instance in a node matched to rule and appends it to
     * nodes, so the call order sets the node order.
     */
    private QuotaAttItemInstance add(QuotaAttItemType type, int value, QuotaDetailType source, Date useEnd) {
        QuotaAttItemInstance instance = new QuotaAttItemInstance(500L, new AttItemSpec(10L, null, "minute"),
                BigDecimal.valueOf(value), null, type, source, 7L, 8L, 1, USE_START);
        instance.setUseStartDate(USE_START);
        instance.setUseEndDate(useEnd);
        instance.setOrgEndDay(LocalDate.of(2024, 12, 31));
        TieDataNodeCore<QuotaAttItemValue> core = new TieDataNodeCore<>();
        core.setData(QuotaAttItemValue.builder().attItemInstance(instance).matchedRule(rule).build());
        nodes.add(new QuotaAttItemValueStd(core));
        return instance;
    }

    /**
     * The overdraw-available instance is appended first. The available one is returned so a test
     * can check it is the parent of a zeroed node.
     */
    private QuotaAttItemInstance addAvailable() {
        add(QuotaAttItemType.OVERDRAW_AVAILABLE, 60, QuotaDetailType.CUR_PERIOD_GEN, USE_END);
        return add(QuotaAttItemType.AVAILABLE, 480, QuotaDetailType.CUR_PERIOD_GEN, USE_END);
    }

    /**
     * The line list is stored under the index key for file 100, 7, cycle 8 and period 1, the same
     * values adjust holds, which lets the evaluator find the line.
     */
    private QuotaDataResultStd evaluate() {
        AttFileModel file = new AttFileModel(100L, "F001", LocalDate.of(9999, 12, 31), span());
        Map<String, Object> initParams = new HashMap<>();
        initParams.put("ATT_FILE", new AttFileCabinet(Collections.singletonMap(1L,
                Collections.singletonList(new TimeSeqBo<>(100L, Collections.singletonList(file))))));
        initParams.put("ATT_PERINFO", new AttendPersonData(Collections.emptyMap(), Collections.singletonMap(1L,
                new TimeSeqBo<>(1L, Collections.singletonList(new AttendPersonModel(span(),
                        Collections.singletonMap(AttendPersonModel.DEPART_DATE, departDate)))))));
        initParams.put("ATT_ITEM_SPEC", new AttItemSpecData(specs));
        initParams.put("QT_DETAIL_CARRY_AJ", new QTDetailCarryAdjustTable(Collections.singletonList(adjust)));
        initParams.put("ROUND_SPEC", Collections.singletonMap(9L, new RoundSpec(0, RoundingMode.HALF_UP)));
        QuotaContextStd context = new QuotaContextStd(1L, LocalDate.of(2024, 12, 31), 7L, cur, initParams, nodes);
        context.setVariable(DetailLogicKey.getIndexKey(100L, 7L, 8L, 1), Collections.singletonList(line),
                VScope.LINE);
        context.setVariable("circleRestVoList", circles, VScope.LINE);
        return new QTCarryOverAdjustEvaluator().doEvaluate(context);
    }

    private static QuotaAttItemValue node(QuotaDataResultStd result, int index) {
        return (QuotaAttItemValue) result.getDataNodes().get(index);
    }

    private static void assertInstance(QuotaAttItemValue node, QuotaAttItemType type, long spec, String value) {
        assertEquals(type, node.getAttItemInstance().getQuotaAttItemType());
        assertEquals(Long.valueOf(spec), node.getAttItemInstance().getAttItemSpec().getBid());
        assertEquals(new BigDecimal(value), node.getAttItemInstance().getItemValue());
    }

    private static void assertExclusion(QuotaDataResultStd result, QuotaMsgLevel level, String message) {
        assertEquals(false, result.isSuccess());
        assertEquals(level, result.getMessage().getLevel());
        assertEquals(message, result.getMessage().getMessage());
    }

    @Test
    public void warnsWhenThereIsNothingToCarry() {
        assertExclusion(evaluate(), QuotaMsgLevel.WARNING, "QTCarryOverAdjustEvaluator not found dataNodes");
        // An instance whose source is a previous period's carry-down does not count as available.
        add(QuotaAttItemType.AVAILABLE, 480, QuotaDetailType.PRE_PERIOD_CARRY_DOWN, USE_END);
        assertExclusion(evaluate(), QuotaMsgLevel.WARNING,
                "QTCarryOverAdjustEvaluator not found available AttItemInstance");
        addAvailable();
        // Item 501 no longer matches the 500 on the instances and the line, so no adjust applies.
        adjust = new QTDetailCarryAdjust(900L, 100L, 7L, 501L, 8L, 1, carryDown);
        assertExclusion(evaluate(), QuotaMsgLevel.WARNING, "QTCarryOverAdjustEvaluator not match QTDetailCarryAdjust");
    }

    @Test
    public void invalidMethodExpiresTheWholeValueAndZeroesTheDetail() {
        carryDown.setCarryDownMethod(QTCarryDownTypeEnum.QT_INVALID);
        QuotaAttItemInstance available = addAvailable();
        // With the invalid method, the whole 480 expires on spec 11 and ends on the cycle's use
        // end. The available and overdraw-available values are replaced by zero-valued nodes whose
        // parent is the original instance.
        QuotaDataResultStd result = evaluate();
        assertEquals(3, result.getDataNodes().size());
        assertInstance(node(result, 0), QuotaAttItemType.CARRYDOWN_EXPIRE, 11L, "480");
        assertEquals(USE_END, node(result, 0).getAttItemInstance().getUseEndDate());
        assertInstance(node(result, 1), QuotaAttItemType.AVAILABLE, 10L, "0");
        assertSame(available, ((QuotaAttItemValueStd) node(result, 1).parentDataNodes().get(0)).getAttItemInstance());
        assertInstance(node(result, 2), QuotaAttItemType.OVERDRAW_AVAILABLE, 10L, "0");
        // The line's 480 usable moves to past, and its 60 can-be-overdrawn moves to the cd field,
        // leaving both source fields at zero.
        assertEquals(BigDecimal.valueOf(480), line.getPastValue());
        assertEquals(BigDecimal.ZERO, line.getUsableValue());
        assertEquals(BigDecimal.valueOf(60), line.getCdCanBeOdValue());
        assertEquals(BigDecimal.ZERO, line.getCanBeOdValue());
    }

    /**
     * Fix and percent both get value, so carryType alone decides which one applies. Start and end
     * both count from the cycle end: one natural day later and three natural months later.
     */
    private void toNext(QTOverDrawTypeEnum carryType, int value) {
        carryDown.setCarryDownMethod(QTCarryDownTypeEnum.QT_TO_NEXT);
        carryDown.setCarryType(carryType);
        carryDown.setFixValue(BigDecimal.valueOf(value));
        carryDown.setPercentValue(BigDecimal.valueOf(value));
        carryDown.setCarryStartDate(QTDateConfigTypeEnum.QT_DATE_END);
        carryDown.setStartDelay(true);
        carryDown.setsDelay(1);
        carryDown.setStartFloatUnit(QTFloatUnitEnum.NATURAL_DAY);
        carryDown.setCarryEndDate(QTDateConfigTypeEnum.QT_DATE_END);
        carryDown.setEndDelay(true);
        carryDown.seteDelay(3);
        carryDown.setEndFloatUnit(QTFloatUnitEnum.NATURAL_MONTH);
    }

    @Test
    public void fixedValueIsCarriedToTheNextPeriodAndTheRestExpires() {
        toNext(QTOverDrawTypeEnum.OVER_FIX, 120);
        addAvailable();
        QuotaDataResultStd result = evaluate();
        assertEquals(4, result.getDataNodes().size());
        QuotaAttItemInstance carry = node(result, 0).getAttItemInstance();
        // 120 of the 480 is carried on spec 13 into period 2; the remaining 480 - 120 = 360
        // expires on spec 12.
        assertInstance(node(result, 0), QuotaAttItemType.CARRYDOWN_DURATION, 13L, "120");
        assertEquals(Integer.valueOf(2), carry.getPeriodNum());
        assertEquals(next.getAssignDate(), carry.getPeriodAttribtion());
        // The use range runs from USE_END plus one day, the next cycle's first day, to USE_END
        // plus three months.
        assertEquals(date(2025, 1, 1), carry.getUseStartDate());
        assertEquals(date(2025, 3, 31), carry.getUseEndDate());
        assertInstance(node(result, 1), QuotaAttItemType.CARRYDOWN_EXPIRE, 12L, "360");
        assertEquals(BigDecimal.valueOf(120), line.getCarryDownedValue());
        assertEquals(date(2025, 3, 31), line.getCarryDownedend());
        assertEquals(BigDecimal.valueOf(360), line.getPastValue());

        // A fixed value of 600, above the 480 available, is capped: all 480 is carried and 0
        // expires.
        carryDown.setFixValue(BigDecimal.valueOf(600));
        result = evaluate();
        assertInstance(node(result, 0), QuotaAttItemType.CARRYDOWN_DURATION, 13L, "480");
        assertInstance(node(result, 1), QuotaAttItemType.CARRYDOWN_EXPIRE, 12L, "0");
    }

    @Test
    public void percentIsCarriedThroughTheRoundRule() {
        toNext(QTOverDrawTypeEnum.OVER_PERCENT, 60);
        nodes.clear();
        // A manually given instance counts as available, and its 481, not the line's 480, is the
        // base. 60 percent of 481 is 288.6, which spec 9 rounds to 289, leaving 481 - 289 = 192.
        // The expected strings have six decimals because BigDecimal equality also compares scale.
        add(QuotaAttItemType.AVAILABLE, 481, QuotaDetailType.MANUAL_GIVE, USE_END);
        QuotaDataResultStd result = evaluate();
        assertInstance(node(result, 0), QuotaAttItemType.CARRYDOWN_DURATION, 13L, "289.000000");
        assertInstance(node(result, 1), QuotaAttItemType.CARRYDOWN_EXPIRE, 12L, "192.000000");
    }

    @Test
    public void nothingIsCarriedOnTheLastCycleOrFromANegativeUsable() {
        toNext(QTOverDrawTypeEnum.OVER_FIX, 120);
        addAvailable();
        // With no next cycle nothing is carried. With next restored, a usable of -1 on the line
        // also yields no nodes, although the instance still holds 480.
        circles.remove(next);
        assertTrue(evaluate().getDataNodes().isEmpty());
        circles.add(next);
        line.setUsableValue(BigDecimal.valueOf(-1));
        assertTrue(evaluate().getDataNodes().isEmpty());
    }

    @Test
    public void businessAreaCarriesTheValueLessOverdrawn() {
        carryDown.setCarryDownMethod(QTCarryDownTypeEnum.QT_TO_BUSINESS);
        carryDown.setVestDay(QTVestDayEnum.QT_NEXT_GENG_STARTDAY);
        carryDown.setVDDelay(true);
        carryDown.setVestDayDelay(1);
        carryDown.setVestDayFloatUnit(QTFloatUnitEnum.NATURAL_MONTH);
        // The two overdrawn amounts total 30 + 15 = 45, so 480 - 45 = 435 is carried on spec 13.
        // Both overdrawn values are zeroed, and the carry node lists three parent nodes.
        add(QuotaAttItemType.OVERDRAWN, 30, QuotaDetailType.CUR_PERIOD_GEN, USE_END);
        add(QuotaAttItemType.OVERDRAWN, 15, QuotaDetailType.CUR_PERIOD_GEN, USE_END);
        addAvailable();
        QuotaDataResultStd result = evaluate();
        assertEquals(5, result.getDataNodes().size());
        assertInstance(node(result, 0), QuotaAttItemType.OVERDRAWN, 10L, "0");
        assertInstance(node(result, 1), QuotaAttItemType.OVERDRAWN, 10L, "0");
        QuotaAttItemInstance carry = node(result, 2).getAttItemInstance();
        assertInstance(node(result, 2), QuotaAttItemType.CARRYDOWN_DURATION, 13L, "435");
        assertEquals(3, node(result, 2).parentDataNodes().size());
        // The carried value is usable from USE_END to the end of the month in which the next cycle
        // starts.
        assertEquals(USE_END, carry.getUseStartDate());
        assertEquals(date(2025, 1, 31), carry.getUseEndDate());
        assertEquals("1", carry.getVestType());
        assertInstance(node(result, 3), QuotaAttItemType.AVAILABLE, 10L, "0");
        assertEquals(BigDecimal.valueOf(435), line.getCarryDownedValue());
        // After the carry, the line's overdrawn use is reset to zero.
        assertEquals(BigDecimal.ZERO, line.getUseOdValue());
    }

    @Test
    public void detailIsLeftUntilItsUseEndHasPassedBeforeTodayOrTheDeparture() {
        carryDown.setCarryDownMethod(QTCarryDownTypeEnum.QT_INVALID);
        LocalDate today = LocalDate.now();
        // A use end of today has not passed yet, so the evaluation succeeds and creates no nodes.
        add(QuotaAttItemType.AVAILABLE, 480, QuotaDetailType.CUR_PERIOD_GEN, WTCDateUtils.toDate(today));
        assertTrue(evaluate().isSuccess());
        assertTrue(evaluate().getDataNodes().isEmpty());
        nodes.clear();
        add(QuotaAttItemType.AVAILABLE, 480, QuotaDetailType.CUR_PERIOD_GEN, USE_END);
        // With the use end back at USE_END, a departure on that same day also leaves the detail
        // untouched.
        departDate = USE_END;
        assertTrue(evaluate().getDataNodes().isEmpty());
    }

    @Test
    public void missingConfigurationEndsInAnError() {
        toNext(QTOverDrawTypeEnum.OVER_FIX, 120);
        // The start stays one day after USE_END. The delay that put the end three months after
        // USE_END in the fixed-value test is now -1, so the end falls before the start. The
        // message starts with file number F001.
        carryDown.seteDelay(-1);
        addAvailable();
        assertExclusion(evaluate(), QuotaMsgLevel.ERROR,
                "F001定额明细结转配置中开始时间晚于结束日期，请检查【定额方案】内的【定额明细结转】。");
        carryDown.setCarryDownMethod(QTCarryDownTypeEnum.QT_INVALID);
        // The invalid method expires on spec 11, so removing that spec ends in the
        // no-matching-rule error.
        specs.remove(11L);
        assertExclusion(evaluate(), QuotaMsgLevel.ERROR, "没有匹配的定额类型的规则。");
        // An adjust without carryDown is reported as missing configuration, an ERROR, unlike the
        // WARNING for an adjust that does not match.
        adjust = new QTDetailCarryAdjust(900L, 100L, 7L, 500L, 8L, 1, null);
        assertExclusion(evaluate(), QuotaMsgLevel.ERROR, "没有配置定额明细结转调整。");
    }
}
