// Stand-in for the host platform's application context: one shared set of project parameters, and beans made from class names.
package kd.wtc.wtbs.common.helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WTCAppContextHelper {

    private static final ProjectParams PROJECT_PARAMS = new ProjectParams();

    public static ProjectParams getProjectParams() {
        return PROJECT_PARAMS;
    }

    /**
     * A new instance of the class whose full name is the bean name, made by its no-argument
     * constructor.
     */
    public static <T> T getBean(String beanName, Class<T> type) {
        try {
            return type.cast(Class.forName(beanName).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no bean " + beanName, e);
        }
    }

    /**
     * The project's parameters, by key.
     */
    public static class ProjectParams {

        private final Map<String, Object> values = new ConcurrentHashMap<>();

        public Object get(String key) {
            return values.get(key);
        }

        public String getString(String key, String defaultValue) {
            Object value = values.get(key);
            return value == null ? defaultValue : value.toString();
        }

        public void put(String key, Object value) {
            values.put(key, value);
        }

        public void remove(String key) {
            values.remove(key);
        }
    }
}
