package platformapi;

import java.util.Random;

/** Stands in for the Kotlin stdlib fallback random: one java.util.Random per thread. */
public class LegacyPlatformApi extends PlatformApi {
    private final ThreadLocal<Random> random = ThreadLocal.withInitial(Random::new);

    @Override
    public Random getImpl() {
        return random.get();
    }
}
