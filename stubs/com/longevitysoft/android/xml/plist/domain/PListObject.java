// Stand-in for the Android PList library, which no registry serves:
// common supertype of the parsed plist values.
package com.longevitysoft.android.xml.plist.domain;

public abstract class PListObject {
}
