/*
 * Maps extension interface names to plugin proxies.
 */
package kd.wtc.wtes.business.quota.model;

import java.util.Map;

import kd.wtc.wtbs.business.extplugin.WTCPluginProxy;

/**
 * 定额扩展插件：扩展接口名 -> 宿主为该扩展创建的插件代理
 */
public class QuotaExtPluginHolder {

    private final Map<String, WTCPluginProxy<?>> pluginMap;

    public QuotaExtPluginHolder(Map<String, WTCPluginProxy<?>> pluginMap) {
        this.pluginMap = pluginMap;
    }

    /**
     * Plain map lookup, so an unregistered name returns null. The map is the instance the
     * constructor received.
     */
    public WTCPluginProxy<?> getPlugin(String interfaceName) {
        return pluginMap.get(interfaceName);
    }
}
