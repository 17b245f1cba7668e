package platformapi;

import java.util.Random;

/** Stands in for the Kotlin stdlib platform random: the java.util.Random that random numbers come from. */
public abstract class PlatformApi {
    public abstract Random getImpl();
}
