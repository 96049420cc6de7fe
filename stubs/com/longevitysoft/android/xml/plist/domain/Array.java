// Stand-in for the Android PList library, which no registry serves: a plist <array>.
package com.longevitysoft.android.xml.plist.domain;

import java.util.List;

public class Array extends PListObject {

    private final List<PListObject> items;

    public Array(List<PListObject> items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }

    public PListObject get(int index) {
        return items.get(index);
    }
}
