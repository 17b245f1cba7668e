/*
 * Picks LegacyPlatformApi when SdkVersion.value is known and below UPSIDE_DOWN_CAKE; a null value
 * or a newer level gets DefaultPlatformApi.
 */
package app.platform;

import android.os.Build;

import platformapi.LegacyPlatformApi;
import platformapi.PlatformApi;

public class PlatformFactory extends platformbase.BasePlatformFactory {
    @Override
    public final PlatformApi createPlatformApi() {
        Integer sdkInt = SdkVersion.value;
        return sdkInt != null && sdkInt.intValue() < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new LegacyPlatformApi() : new platformimpl.DefaultPlatformApi();
    }
}
