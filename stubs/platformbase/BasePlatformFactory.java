/* Stands in for the Kotlin stdlib platform implementations base: makes the platform random source. */
package platformbase;

import platformapi.PlatformApi;

public abstract class BasePlatformFactory {
    public abstract PlatformApi createPlatformApi();

    /** Stands in for the Kotlin stdlib's Android SDK probe: Build.VERSION.SDK_INT, or null off Android. */
    public static final class SdkVersion {
        public static Integer value = read();

        private static Integer read() {
            try {
                Object sdk = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                return sdk instanceof Integer && (Integer) sdk > 0 ? (Integer) sdk : null;
            } catch (Throwable t) {
                return null;
            }
        }
    }
}
