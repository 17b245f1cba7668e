/*
 * Checks that PlatformFactory picks its PlatformApi from the static SDK level and that each API's
 * random source gives varied values.
 */
package app.platform;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platformapi.LegacyPlatformApi;
import platformapi.PlatformApi;
import platformimpl.DefaultPlatformApi;

@RunWith(RobolectricTestRunner.class)
public class PlatformFactoryTest {
    private static void assertRandom(PlatformApi api) {
        Set<Integer> seen = new HashSet<>();
        // Twenty draws below 1000 all being equal would point to a fixed source; by chance that
        // happens about once in 10^57.
        for (int i = 0; i < 20; i++) {
            seen.add(api.getImpl().nextInt(1000));
        }
        assertTrue(seen.size() > 1);
    }

    @Test
    public void picksTheApiBySdkLevel() {
        // The static level is saved and restored in finally, so the value 33 does not reach other
        // tests.
        Integer sdk = PlatformFactory.SdkVersion.value;
        try {
            PlatformApi current = new PlatformFactory().createPlatformApi();
            assertTrue(current instanceof DefaultPlatformApi);
            assertRandom(current);
            PlatformFactory.SdkVersion.value = 33;
            PlatformApi legacy = new PlatformFactory().createPlatformApi();
            assertTrue(legacy instanceof LegacyPlatformApi);
            assertRandom(legacy);
        } finally {
            PlatformFactory.SdkVersion.value = sdk;
        }
    }
}
