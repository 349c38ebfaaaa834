/*
 * Tests for InitParamRequest. The first test checks that the request exposes the file bo ids of
 * its subjects, the nationality id and the request it was built from, and that it keeps init
 * params put into it. The second test checks that a null id list, start date, end date or request
 * makes construction throw NullPointerException.
 */
package kd.wtc.wtes.business.core.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import kd.wtc.wtbs.business.subject.AttSubject;
import kd.wtc.wtes.business.std.TieRequestStd;

public class InitParamRequestTest {

    private static final LocalDate DAY = LocalDate.of(2024, 1, 1);

    @Test
    public void holdsTheRequestAndGivesEachSubjectsDistinctFiles() {
        TieRequestStd request = new TieRequestStd();
        request.setNationalityId(86L);
        AttSubject first = new AttSubject(1L, Arrays.asList(bo(1L), bo(1L), bo(2L)));
        AttSubject second = new AttSubject(2L, Collections.singletonList(bo(2L)));
        InitParamRequest initParam = new InitParamRequest(Arrays.asList(1L, 2L), DAY, DAY.plusDays(1), request,
                Arrays.asList(first, second));
        // Ids are grouped per subject, in order. A repeat inside one subject is dropped, but a
        // repeat across subjects is kept: first's 1, 1, 2 gives 1, 2, and second adds 2 again.
        assertEquals(Arrays.asList(1L, 2L, 2L), initParam.getAttFileBoIdList());
        // The nationality id 86 set on the request is read back through the init param.
        assertEquals(86L, initParam.getNationalityId());
        assertSame(request, initParam.getRequest());
        // Putting a map merges its entries, and each entry can then be read back by key.
        initParam.putInitParams(Collections.singletonMap("ROSTER", "r"));
        assertEquals("r", initParam.getInitParams().get("ROSTER"));
    }

    @Test
    public void aMissingArgumentThrows() {
        TieRequestStd request = new TieRequestStd();
        List<Long> ids = Collections.singletonList(1L);
        expectNpe(() -> new InitParamRequest(null, DAY, DAY, request));
        expectNpe(() -> new InitParamRequest(ids, null, DAY, request));
        expectNpe(() -> new InitParamRequest(ids, DAY, null, request, null));
        expectNpe(() -> new InitParamRequest(ids, DAY, DAY, null));
    }

    private static AttSubject.AttFileBo bo(long boid) {
        return new AttSubject.AttFileBo(boid, DAY, DAY);
    }

    private static void expectNpe(Runnable construction) {
        try {
            construction.run();
            // fail() sits inside the try, so its AssertionError is not caught by the
            // NullPointerException handler, and the test fails whenever construction succeeds.
            fail();
        } catch (NullPointerException expected) {
            // 缺少参数
        }
    }
}
