// Stand-in for the host platform's logger: the calls the engine makes, with slf4j's {} placeholders.
package kd.bos.logging;

public interface Log {

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    /**
     * A Throwable as the last argument is logged as the exception.
     */
    void debug(String message, Object... args);

    void info(String message, Object... args);

    void warn(String message, Object... args);
}
