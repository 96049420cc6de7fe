// Stand-in for the AutoSize library's settings object, which no registry serves:
// it only keeps the custom-fragment flag the app sets.
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean customFragment;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        // Only stored, unlike AutoSize, which adapts fragments.
        this.customFragment = customFragment;
        return this;
    }
}
