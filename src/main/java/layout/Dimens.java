/*
 * Static pixel sizes read by layout code. They stay zero until they are set.
 */
package layout;

/**
 * Sizes in pixels for this screen's density, set by DocViewActivity.onCreate.
 */
public final class Dimens {
    public static float density;
    public static int dp50, dp40, dp20, dp10, dp8, dp7, dp4, dp2;
}
