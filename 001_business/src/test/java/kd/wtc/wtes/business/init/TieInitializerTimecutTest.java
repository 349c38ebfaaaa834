/*
 * Tests that TieInitializerTimecut reports category TIME_CUT and returns the wtp_timecut rows as a
 * Map from id to TimeCut, with number and cutsecond carried over. Both rows come back even though
 * the request names a single person and day.
 */
package kd.wtc.wtes.business.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtes.business.core.init.InitParamRequest;
import kd.wtc.wtes.business.core.init.InitParamResult;
import kd.wtc.wtes.business.model.rlotcal.TimeCut;
import kd.wtc.wtes.business.std.TieRequestStd;

public class TieInitializerTimecutTest {

    @After
    public void clearHost() {
        // Removes the rows put during the test so that they cannot reach other tests sharing
        // HRBaseServiceHelper.
        HRBaseServiceHelper.clear();
    }

    @Test
    public void loadsEveryTimeCutById() throws Exception {
        HRBaseServiceHelper.put("wtp_timecut", row(1L, "TC1", 0L), row(2L, "TC2", 64800L));
        LocalDate day = LocalDate.of(2024, 1, 1);
        TieInitializerTimecut initializer = new TieInitializerTimecut();
        InitParamResult result = initializer.init(
                new InitParamRequest(Collections.singletonList(1L), day, day, new TieRequestStd()));
        assertEquals("TIME_CUT", initializer.category());
        assertTrue(result.isSuccess());
        // The cast is unchecked; the test relies on the result data being a Map keyed by row id.
        Map<Long, TimeCut> timeCuts = (Map<Long, TimeCut>) result.getData();
        assertEquals(2, timeCuts.size());
        assertEquals("TC2", timeCuts.get(2L).getNumber());
        // The cutsecond value 64800 is returned unchanged.
        assertEquals(64800L, timeCuts.get(2L).getCutSecond());
    }

    private static DynamicObject row(long id, String number, long cutSecond) {
        DynamicObject row = new DynamicObject();
        row.set("id", id);
        row.set("number", number);
        row.set("cutsecond", cutSecond);
        return row;
    }
}
