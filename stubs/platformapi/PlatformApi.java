/* Stands in for the Kotlin stdlib platform random: the java.util.Random that random numbers come from. */
package platformapi;

import java.util.Random;

public abstract class PlatformApi {
    public abstract Random getImpl();
}
