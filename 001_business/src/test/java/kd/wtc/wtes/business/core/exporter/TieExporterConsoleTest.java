/*
 * Checks the console exporter by redirecting System.out into a byte buffer, calling each event
 * method once, and matching one printed line per event in call order. It then checks that the
 * query methods return null, or an empty collection for getResult.
 */
package kd.wtc.wtes.business.core.exporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;

import kd.wtc.wtbs.business.subject.AttSubject;
import kd.wtc.wtes.business.core.TieMsgLevel;
import kd.wtc.wtes.business.core.TieState;
import kd.wtc.wtes.business.std.TieRequestStd;

public class TieExporterConsoleTest {

    @Test
    public void printsOneLinePerEvent() {
        ITieExporter exporter = new TieExporterConsole();
        TieRequestStd request = new TieRequestStd();
        request.setNationalityId(86L);
        AttSubject subject = new AttSubject(7L, Collections.emptyList());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream original = System.out;
        // Autoflush makes each printed line reach the buffer at once, and the finally block
        // restores the real stream even when a call throws.
        System.setOut(new PrintStream(out, true));
        try {
            exporter.setTieRequest(request);
            exporter.finishOneLine(subject);
            exporter.errorOneLine(subject);
            exporter.alarm(TieMsgLevel.WARNING, "late");
            exporter.stateChanged(TieState.RUNNING, TieState.SUCCESS);
            exporter.updateSubErrorResult(Collections.singleton(7L), "bad");
        } finally {
            System.setOut(original);
        }
        // \R splits on any line break, so the check holds for both Unix and Windows line endings.
        String[] lines = new String(out.toByteArray(), StandardCharsets.UTF_8).split("\\R");
        // The request line comes from TieRequestStd.toString; checkAuth was never set, so it
        // prints false.
        assertEquals("TieExporterConsole-setTieRequest:TieRequestStd{nationalityId=86, checkAuth=false}", lines[0]);
        assertEquals("TieExporterConsole-finishOneLine:7", lines[1]);
        assertEquals("TieExporterConsole-errorOneLine:7", lines[2]);
        assertEquals("TieExporterConsole-alarm:WARNING, msg:late", lines[3]);
        // stateChanged prints only the new state, under the refreshState label.
        assertEquals("TieExporterConsole-refreshState:SUCCESS", lines[4]);
        assertEquals("TieExporterConsole-updateSubResult:[7],msg:bad", lines[5]);
        assertNull(exporter.newLineExporter(subject));
        assertNull(exporter.getLastTieDateMap());
        assertNull(exporter.getErrorDateMap());
        assertTrue(exporter.getResult().isEmpty());
    }
}
