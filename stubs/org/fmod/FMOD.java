// Stand-in for the FMOD sound engine, a native engine that cannot be had here:
// init only remembers the context; nothing plays through it.
package org.fmod;

import android.content.Context;

public final class FMOD {

    private static Context context;

    private FMOD() {
    }

    public static void init(Context context) {
        FMOD.context = context.getApplicationContext();
    }
}
