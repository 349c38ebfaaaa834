// Stand-in for the host platform's entity data service: one in-memory table of records per entity.
package kd.hr.hbp.business.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class HRBaseServiceHelper {

    private static final Map<String, List<DynamicObject>> TABLES = new ConcurrentHashMap<>();

    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    /**
     * The records of this entity that pass every filter.
     */
    public DynamicObject[] loadDynamicObjectArray(QFilter[] filters) {
        List<DynamicObject> result = new ArrayList<>();
        for (DynamicObject row : TABLES.getOrDefault(entityName, new ArrayList<>())) {
            if (filters == null || Arrays.stream(filters).allMatch(filter -> filter == null || filter.test(row))) {
                result.add(row);
            }
        }
        return result.toArray(new DynamicObject[0]);
    }

    /**
     * Adds records to the entity's table.
     */
    public static void put(String entityName, DynamicObject... rows) {
        TABLES.computeIfAbsent(entityName, key -> new CopyOnWriteArrayList<>()).addAll(Arrays.asList(rows));
    }

    /**
     * Empties every table.
     */
    public static void clear() {
        TABLES.clear();
    }
}
