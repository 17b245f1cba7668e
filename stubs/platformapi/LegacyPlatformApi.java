/* Stands in for the Kotlin stdlib fallback random: one java.util.Random per thread. */
package platformapi;

import java.util.Random;

public class LegacyPlatformApi extends PlatformApi {
    private final ThreadLocal<Random> random = ThreadLocal.withInitial(Random::new);

    @Override
    public Random getImpl() {
        return random.get();
    }
}
