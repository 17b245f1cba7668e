package app.platform;

import platformapi.LegacyPlatformApi;
import platformapi.PlatformApi;

public class PlatformFactory extends platformbase.BasePlatformFactory {
    @Override
    public final PlatformApi createPlatformApi() {
        Integer sdkInt = SdkVersion.value;
        // Below 34 selects the legacy API. A null SDK value, or 34 and above, selects the default
        // one.
        return sdkInt != null && sdkInt.intValue() < 34 ? new LegacyPlatformApi() : new platformimpl.DefaultPlatformApi();
    }
}
