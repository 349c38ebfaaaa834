// Stand-in for the host platform's multi-language enum label: text, resource id, system type and the arguments of its {n} slots.
package kd.wtc.wtbs.common;

import kd.bos.dataentity.resource.ResManager;

public class MultiLangEnumBridge {

    private final String description;
    private final String resourceID;
    private final String systemType;
    private final Object[] args;

    public MultiLangEnumBridge(String description, String resourceID, String systemType, Object... args) {
        this.description = description;
        this.resourceID = resourceID;
        this.systemType = systemType;
        this.args = args;
    }

    public String loadKDString() {
        return ResManager.loadKDString(description, resourceID, systemType, args);
    }

    public String getDescription() {
        return description;
    }

    public String getResourceID() {
        return resourceID;
    }

    public String getSystemType() {
        return systemType;
    }
}
