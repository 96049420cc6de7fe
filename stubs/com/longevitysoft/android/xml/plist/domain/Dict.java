// Stand-in for the Android PList library, which no registry serves: a plist <dict>.
package com.longevitysoft.android.xml.plist.domain;

import java.util.Map;

public class Dict extends PListObject {

    private final Map<java.lang.String, PListObject> configMap;

    public Dict(Map<java.lang.String, PListObject> configMap) {
        this.configMap = configMap;
    }

    public Map<java.lang.String, PListObject> getConfigMap() {
        return configMap;
    }

    @Override
    public java.lang.String toString() {
        return configMap.toString();
    }
}
