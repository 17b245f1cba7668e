/* Stands in for the Kotlin stdlib JDK 8 random: java.util.concurrent.ThreadLocalRandom. */
package platformimpl;

import platformapi.PlatformApi;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class DefaultPlatformApi extends PlatformApi {
    @Override
    public Random getImpl() {
        return ThreadLocalRandom.current();
    }
}
