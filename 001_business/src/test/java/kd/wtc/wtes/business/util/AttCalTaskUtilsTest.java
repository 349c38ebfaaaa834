/*
 * Checks how AttCalTaskUtils builds per-file calculation ranges from attendance-file versions held
 * in the in-memory HRBaseServiceHelper store. Each test stores versions with file(), and
 * optionally attendance periods with period() and a permission filter. It then calls
 * getAttPersonRangeNew for file bo ids or getAttPersonRangeForBill for person ids, and checks each
 * range's version, dates, legality and message. In the getAttPersonRangeNew tests a file that
 * cannot be calculated still yields a range, marked illegal with the reason as its message.
 */
package kd.wtc.wtes.business.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.business.web.WTCAttFileService;
import kd.wtc.wtbs.business.web.attperiod.PerAttPeriodQueryServiceImpl;
import kd.wtc.wtbs.common.model.period.PerAttPeriod;
import kd.wtc.wtes.business.model.attcaltask.AttPersonRange;
import kd.wtc.wtes.business.std.TieRequestStd;

public class AttCalTaskUtilsTest {

    /**
     * JUnit creates a new instance for each test, so flags such as checkAuth set on this request
     * do not carry over.
     */
    private final TieRequestStd request = new TieRequestStd();

    @Before
    public void setUp() {
        // The store is static state, so it is cleared before and after each test to keep one
        // test's versions out of another.
        HRBaseServiceHelper.clear();
    }

    @After
    public void tearDown() {
        HRBaseServiceHelper.clear();
        // Resets the permission filter so the auth test's filter does not leak into other tests.
        WTCAttFileService.setPermRuleQFilter(null);
    }

    /**
     * Requested range 2024-08-10 to 2024-08-31, with the discarded file 105 expected first in the
     * list. Lock date 08-20 moves 102's start to 08-21. File 103 is locked to 09-05, past the
     * range end, and file 104 ended 08-05, before the range start, so both become illegal with a
     * message.
     */
    @Test
    public void rangesOfCalculatedLockedEndedAndDiscardedFiles() {
        // 已核算至 08-05：从 08-06 起算，只取与之相交的第二个版本
        file(1001, 101, 1, "2024-07-01", "2024-07-31", "2024-07-01", "2024-12-31").set("wtteinfo.accountto", d("2024-08-05"));
        file(1002, 101, 1, "2024-08-01", "2024-12-31", "2024-07-01", "2024-12-31");
        file(1003, 102, 2, "2024-01-01", "2024-12-31", "2024-01-01", "2024-12-31").set("wtteinfo.lockto", d("2024-08-20"));
        file(1004, 103, 3, "2024-01-01", "2024-12-31", "2024-01-01", "2024-12-31").set("wtteinfo.lockto", d("2024-09-05"));
        file(1005, 104, 4, "2024-07-01", "2024-08-05", "2024-07-01", "2024-08-05").set("wtteinfo.accountto", d("2024-08-05"));
        file(1006, 105, 5, "2024-01-01", "2024-12-31", "2024-01-01", "2024-12-31").set("discarded", Boolean.TRUE);

        List<AttPersonRange> ranges = AttCalTaskUtils.getAttPersonRangeNew(Arrays.asList(101L, 102L, 103L, 104L, 105L),
                d("2024-08-10"), d("2024-08-31"), request);

        assertEquals(5, ranges.size());
        assertEquals(105L, ranges.get(0).getAttFileBaseBoId());
        assertEquals(ValiteKDStringUtil.discardAttFile(), ranges.get(0).getMessage());
        assertFalse(ranges.get(0).getLegal());
        Map<Long, AttPersonRange> byBo = ranges.stream()
                .collect(Collectors.toMap(AttPersonRange::getAttFileBaseBoId, Function.identity()));
        assertRange(byBo.get(101L), 1002, "2024-08-06", "2024-08-31");
        // curCalDate carries the accounted-to date 08-05 from which the start 08-06 was derived.
        assertEquals(d("2024-08-05"), byBo.get(101L).getCurCalDate());
        assertRange(byBo.get(102L), 1003, "2024-08-21", "2024-08-31");
        assertFalse(byBo.get(103L).getLegal());
        assertEquals("已锁定至2024-09-05，在此之前的日期无法核算，请从锁定日期之后进行考勤核算。", byBo.get(103L).getMessage());
        assertFalse(byBo.get(104L).getLegal());
        assertEquals("档案结束日期为2024-08-05，在此之后的日期无法核算，请核算档案结束之前的日期。", byBo.get(104L).getMessage());
    }

    /**
     * No start date is given. File 111 is accounted up to the range end. File 112 ends 08-05,
     * before the range end. File 113's earliest re-accounting date 08-10 is after its own end, and
     * file 114's 09-10 is after the range end.
     */
    @Test
    public void startAfterEndNamesTheCause() {
        file(1101, 111, 1, "2024-01-01", "2024-12-31", "2024-01-01", "2024-12-31").set("wtteinfo.accountto", d("2024-08-31"));
        file(1102, 112, 2, "2024-01-01", "2024-08-05", "2024-01-01", "2024-08-05").set("wtteinfo.accountto", d("2024-08-05"));
        file(1103, 113, 3, "2024-01-01", "2024-08-05", "2024-01-01", "2024-08-05")
                .set("wtteinfo.allowreaccounttime", d("2024-08-10"));
        file(1104, 114, 4, "2024-01-01", "2024-12-31", "2024-01-01", "2024-12-31")
                .set("wtteinfo.allowreaccounttime", d("2024-09-10"));

        // toMap throws NullPointerException on a null value, so a range that comes back without a
        // message fails here too.
        Map<Long, String> messages = AttCalTaskUtils.getAttPersonRangeNew(Arrays.asList(111L, 112L, 113L, 114L),
                null, d("2024-08-31"), request).stream()
                .collect(Collectors.toMap(AttPersonRange::getAttFileBaseBoId, AttPersonRange::getMessage));

        assertEquals("未指定核算开始日期，已核算的日期无法核算，该档案已核算至2024-08-31，请指定核算开始日期。", messages.get(111L));
        assertEquals("未指定核算开始日期，且核算结束日期2024-08-31晚于档案结束日期2024-08-05，请指定核算开始日期。", messages.get(112L));
        assertEquals("档案最早允许重算日期2024-08-10晚于档案结束日期2024-08-05，请调整档案最早允许重算日期。", messages.get(113L));
        assertEquals("档案最早允许重算日期为2024-09-10，在此之前的日期无法核算，请从档案最早允许重算日期或之后开始进行考勤核算。",
                messages.get(114L));
    }

    /**
     * Only versions 2002 and 2005 pass the permission filter. Version 2001 is still kept because
     * period 9001 ties it to the admitted 2002, while 2004 sits alone in period 9002 and is
     * dropped. File 202 has no admitted version and returns one illegal range with the no-auth
     * message, which leaves 2001, 2002, 2003 and 2005.
     */
    @Test
    public void authCheckKeepsVersionsTiedByPeriodToAnAdmittedVersion() {
        file(2001, 201, 1, "2024-01-01", "2024-06-30", "2024-01-01", "2024-12-31").set("wtteinfo.accountto", d("2024-05-31"));
        file(2002, 201, 1, "2024-07-01", "2024-12-31", "2024-01-01", "2024-12-31");
        file(2003, 202, 2, "2024-01-01", "2024-12-31", "2024-01-01", "2024-12-31");
        file(2004, 203, 3, "2024-01-01", "2024-06-30", "2024-01-01", "2024-12-31");
        file(2005, 203, 3, "2024-07-01", "2024-12-31", "2024-01-01", "2024-12-31").set("wtteinfo.accountto", d("2024-05-31"));
        // 201 的两个版本同在一个期间；203 的两个版本各在一个期间
        period(9001L, 201, 2001, "2024-06-01", "2024-07-31");
        period(9002L, 203, 2004, "2024-06-01", "2024-06-30");
        period(9003L, 203, 2005, "2024-07-01", "2024-07-31");
        WTCAttFileService.setPermRuleQFilter(new QFilter("id", "in", Arrays.asList(2002L, 2005L)));
        request.setCheckAuth(true);

        List<AttPersonRange> ranges = AttCalTaskUtils.getAttPersonRangeNew(Arrays.asList(201L, 202L, 203L),
                d("2024-06-01"), d("2024-08-31"), request);

        // Keyed by version id, not bo id, because file 201 returns two versions.
        Map<Long, AttPersonRange> byId = ranges.stream()
                .collect(Collectors.toMap(AttPersonRange::getAttFileBaseId, Function.identity()));
        assertEquals(4, ranges.size());
        assertFalse(byId.get(2003L).getLegal());
        assertEquals(ValiteKDStringUtil.noAttFileAuth(), byId.get(2003L).getMessage());
        // Version 2001 is cut at its own end 06-30, and 2002 starts at its own start 07-01.
        assertRange(byId.get(2001L), 2001, "2024-06-01", "2024-06-30");
        assertRange(byId.get(2002L), 2002, "2024-07-01", "2024-08-31");
        assertRange(byId.get(2005L), 2005, "2024-07-01", "2024-08-31");
    }

    /**
     * Persons 6 and 7 are asked for 08-01 to 08-31. Person 6's two versions split at 08-10 and
     * 08-11, and the second is clipped to the file end 08-20. Person 7's file ends 2024-07-15,
     * before its start, and yields no range; person 8 is not asked for.
     */
    @Test
    public void billRangesAreClippedToTheRangeAndTheFileEnd() {
        file(3001, 301, 6, "2024-07-01", "2024-08-10", "2024-07-01", "2024-08-20");
        file(3002, 301, 6, "2024-08-11", "2024-12-31", "2024-07-01", "2024-08-20");
        file(3003, 302, 7, "2024-08-01", "2024-12-31", "2024-08-01", "2024-07-15");
        file(3004, 303, 8, "2024-01-01", "2024-12-31", "2024-01-01", "2024-12-31");

        List<AttPersonRange> ranges = AttCalTaskUtils.getAttPersonRangeForBill(Arrays.asList(6L, 7L),
                d("2024-08-01"), d("2024-08-31"), request);

        assertEquals(2, ranges.size());
        assertEquals(6L, ranges.get(0).getPersonId());
        assertEquals(d("2024-08-01"), ranges.get(0).getStartDate());
        assertEquals(d("2024-08-10"), ranges.get(0).getEndDate());
        assertEquals(d("2024-08-11"), ranges.get(1).getStartDate());
        assertEquals(d("2024-08-20"), ranges.get(1).getEndDate());
    }

    /**
     * Also requires the range to be legal.
     */
    private static void assertRange(AttPersonRange range, long fileId, String start, String end) {
        assertTrue(range.getLegal());
        assertEquals(fileId, range.getAttFileBaseId());
        assertEquals(d(start), range.getStartDate());
        assertEquals(d(end), range.getEndDate());
    }

    /**
     * bsed and bsled bound the version, and start and end the file itself. The object is returned
     * so a test can set further fields such as accountto, lockto, discarded or allowreaccounttime.
     */
    private static DynamicObject file(long id, long boId, long personId, String bsed, String bsled, String start, String end) {
        DynamicObject file = new DynamicObject();
        file.set("id", id);
        file.set("boid", boId);
        file.set("attperson.id", personId);
        file.set("bsed", d(bsed));
        file.set("bsled", d(bsled));
        file.set("startdate", d(start));
        file.set("enddate", d(end));
        HRBaseServiceHelper.put(WTCAttFileService.ATT_FILE_ENTITY, file);
        return file;
    }

    /**
     * Registers a per-person attendance period that links a file bo id and a version id to period
     * dates; the auth test uses these to tie versions together.
     */
    private static void period(Long periodId, long boId, long fileId, String begin, String end) {
        PerAttPeriod period = new PerAttPeriod();
        period.setAttPeriodId(periodId);
        period.setFileBoId(boId);
        period.setFileId(fileId);
        period.setPerAttBeginDate(d(begin));
        period.setPerAttEndDate(d(end));
        PerAttPeriodQueryServiceImpl.getInstance().addPerAttPeriod(period);
    }

    /**
     * Parses to midnight in the default time zone; a malformed literal fails the test through
     * IllegalArgumentException.
     */
    private static Date d(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
