/*
 * Checks that QteGenExtPluginUtils.afterDoEvalua hands quota details to a registered
 * QteGenQTExtPlugin and writes the plugin's changes back. setUp puts two line details for file 100
 * into the context under the index key and registers RaiseQuotaPlugin as the only plugin. Each
 * test passes item values that point at those details by id, with a step name that picks the hook.
 * BUILDER turns each line detail into the QuotaDetail the plugin sees, and the assertions read
 * both the item values and the line details afterwards.
 */
package kd.wtc.wtes.business.quota.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import org.junit.Before;
import org.junit.Test;

import kd.sdk.wtc.wtes.business.qte.executor.QteGenQTExtPlugin;
import kd.sdk.wtc.wtes.business.qte.executor.QuotaDetail;
import kd.wtc.wtbs.business.extplugin.WTCPluginProxy;
import kd.wtc.wtbs.business.model.CircleRestVo;
import kd.wtc.wtbs.business.timeseq.TimeSeqBo;
import kd.wtc.wtbs.business.timeseq.TimeSeqInfo;
import kd.wtc.wtes.business.core.VScope;
import kd.wtc.wtes.business.core.datanode.TieDataNodeCore;
import kd.wtc.wtes.business.model.AttFileCabinet;
import kd.wtc.wtes.business.model.AttFileModel;
import kd.wtc.wtes.business.model.rlqt.QTRule;
import kd.wtc.wtes.business.quota.datanode.QuotaAttItemValue;
import kd.wtc.wtes.business.quota.model.QuotaAttItemInstance;
import kd.wtc.wtes.business.quota.model.QuotaAttItemType;
import kd.wtc.wtes.business.quota.model.QuotaDetailType;
import kd.wtc.wtes.business.quota.model.QuotaExtPluginHolder;
import kd.wtc.wtes.business.quota.std.QuotaContextStd;
import kd.wtc.wtp.business.cumulate.trading.model.DetailLogicKey;
import kd.wtc.wtp.business.cumulate.trading.model.QTLineDetail;

public class QteGenExtPluginUtilsTest {

    /**
     * Copies a line detail's id and values into a QuotaDetail; the change-start date is not used
     * and the second constructor argument is left null.
     */
    private static final BiFunction<QTLineDetail, Date, QuotaDetail> BUILDER = (line, changeStart) ->
            new QuotaDetail(line.getBid(), null, line.getGenValue(), line.getGenStartDate(), line.getGenEndDate(),
                    line.getUseStartDate(), line.getUseEndDate(), line.getOwnValue(), line.getOwnOdValue(),
                    line.getCanBeOdValue());

    /**
     * A fresh plugin per test; its caches list records the business cache map that each hook call
     * received.
     */
    private final RaiseQuotaPlugin plugin = new RaiseQuotaPlugin();

    /**
     * Line details with generated values 480 and 240; the plugin changes only bid 500.
     */
    private final QTLineDetail line500 = line(500L, 480);

    private final QTLineDetail line501 = line(501L, 240);

    private QuotaContextStd context;

    /**
     * The 101 given here is the same number setUp puts in the matchRuleLineVar101 variable name.
     */
    private static QTLineDetail line(long bid, int genValue) {
        QTLineDetail line = new QTLineDetail(bid, 101L, "1");
        line.setGenValue(BigDecimal.valueOf(genValue));
        return line;
    }

    /**
     * The 7, 8 and 1 arguments equal the numbers in the context and in setUp's index key; detailId
     * names the line detail the value belongs to.
     */
    private static QuotaAttItemValue value(long detailId, QuotaAttItemType type, int itemValue) {
        return QuotaAttItemValue.builder().attItemInstance(new QuotaAttItemInstance(detailId, null,
                BigDecimal.valueOf(itemValue), null, type, QuotaDetailType.CUR_PERIOD_GEN, 7L, 8L, 1, null)).build();
    }

    @Before
    public void setUp() {
        // File 100 is valid from 2000 to 9999, so it covers the context date 2024-01-15.
        AttFileModel file = new AttFileModel(100L, "F001", LocalDate.of(9999, 12, 31),
                new TimeSeqInfo(LocalDate.of(2000, 1, 1), LocalDate.of(9999, 12, 31)));
        Map<String, Object> initParams = new HashMap<>();
        initParams.put("ATT_FILE", new AttFileCabinet(Collections.singletonMap(1L,
                Collections.singletonList(new TimeSeqBo<>(100L, Collections.singletonList(file))))));
        // Registers the plugin under the QteGenQTExtPlugin class name, wrapped in a
        // WTCPluginProxy.
        initParams.put("QT_EXT_PLUGIN", new QuotaExtPluginHolder(Collections.singletonMap(
                QteGenQTExtPlugin.class.getName(), new WTCPluginProxy<>(Collections.singletonList(plugin)))));
        context = new QuotaContextStd(1L, LocalDate.of(2024, 1, 15), 7L, new CircleRestVo(8L, 1, null, null),
                initParams, Collections.emptyList());
        // Line details are stored with LINE scope under the key built from file 100 and the same
        // 7, 8 and 1 as the context.
        context.setVariable(DetailLogicKey.getIndexKey(100L, 7L, 8L, 1), Arrays.asList(line500, line501),
                VScope.LINE);
        context.setVariable("matchRuleLineVar101", new QTRule(5L), VScope.LINE);
    }

    private List<QuotaAttItemValue> afterDoEvalua(String stepName, QuotaAttItemValue... values) {
        // Arrays.asList is fixed-size, so the util cannot add or remove entries; its changes show
        // through the item instances the test keeps.
        List<QuotaAttItemValue> list = Arrays.asList(values);
        QteGenExtPluginUtils.afterDoEvalua(context, list, stepName, BUILDER);
        return list;
    }

    /**
     * The plugin raises detail 500 from 480 by 20 to 500 and sets a description, and both the item
     * value and line500 get the new value. Detail 501, which the plugin leaves alone, keeps 240 in
     * both places.
     */
    @Test
    public void standardGenWritesBackOnlyTheDetailsThePluginModified() {
        List<QuotaAttItemValue> values = afterDoEvalua("standardgen",
                value(500L, QuotaAttItemType.STANDARD, 480), value(501L, QuotaAttItemType.STANDARD, 240));
        assertEquals(BigDecimal.valueOf(500), values.get(0).getAttItemInstance().getItemValue());
        assertEquals("raised", values.get(0).getAttItemInstance().getDesc());
        assertEquals(BigDecimal.valueOf(500), line500.getGenValue());
        assertEquals(BigDecimal.valueOf(240), values.get(1).getAttItemInstance().getItemValue());
        assertEquals(BigDecimal.valueOf(240), line501.getGenValue());
    }

    /**
     * A first standardgen call creates the business cache. In the 'over' step all three values
     * point at detail 500: OVERDRAW_STANDARD takes ownOdValue 30, OVERDRAW_AVAILABLE takes
     * canBeOdValue 60, and AVAILABLE keeps 480. Both hook calls must receive the same map, the one
     * stored as the LINE variable businessCache.
     */
    @Test
    public void overdrawStepWritesEachValueToItsItemTypeAndSharesTheBusinessCache() {
        afterDoEvalua("standardgen", value(501L, QuotaAttItemType.STANDARD, 240));
        List<QuotaAttItemValue> values = afterDoEvalua("over", value(500L, QuotaAttItemType.OVERDRAW_STANDARD, 0),
                value(500L, QuotaAttItemType.OVERDRAW_AVAILABLE, 0), value(500L, QuotaAttItemType.AVAILABLE, 480));
        assertEquals(BigDecimal.valueOf(30), values.get(0).getAttItemInstance().getItemValue());
        assertEquals(BigDecimal.valueOf(60), values.get(1).getAttItemInstance().getItemValue());
        assertEquals(BigDecimal.valueOf(480), values.get(2).getAttItemInstance().getItemValue());
        assertEquals(BigDecimal.valueOf(30), line500.getOwnOdValue());
        assertEquals(BigDecimal.valueOf(60), line500.getCanBeOdValue());
        assertEquals(2, plugin.caches.size());
        assertSame(plugin.caches.get(0), plugin.caches.get(1));
        assertSame(plugin.caches.get(0), context.getVariable("businessCache", VScope.LINE));
    }

    /**
     * Neither an empty step name nor an unknown one reaches a hook, so no cache is recorded and
     * line500 keeps 480.
     */
    @Test
    public void emptyOrUnknownStepCallsNoHook() {
        afterDoEvalua("", value(500L, QuotaAttItemType.STANDARD, 480));
        afterDoEvalua("nosuch", value(500L, QuotaAttItemType.STANDARD, 480));
        assertTrue(plugin.caches.isEmpty());
        assertEquals(BigDecimal.valueOf(480), line500.getGenValue());
    }

    /**
     * With no item values no hook is called and no businessCache variable is set.
     */
    @Test
    public void emptyValuesDoNothing() {
        afterDoEvalua("standardgen");
        assertTrue(plugin.caches.isEmpty());
        assertNull(context.getVariable("businessCache", VScope.LINE));
    }
}
