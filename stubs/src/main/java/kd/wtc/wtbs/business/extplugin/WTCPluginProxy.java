// Stand-in for the host platform's extension plugin proxy: holds the plugins registered for one extension and calls each in turn.
package kd.wtc.wtbs.business.extplugin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class WTCPluginProxy<T> {

    private final List<T> plugins;

    public WTCPluginProxy(List<T> plugins) {
        this.plugins = new ArrayList<>(plugins);
    }

    /**
     * Runs the call on each registered plugin, in registration order.
     */
    public void invokeReplace(Consumer<T> call) {
        plugins.forEach(call);
    }
}
