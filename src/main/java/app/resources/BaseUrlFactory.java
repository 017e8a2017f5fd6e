/*
 * Supplies the graph's DeviceInfo. get() calls provideBaseUrl, which returns
 * AppModule.provideDeviceInfo and throws NullPointerException on a null result.
 */
package app.resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import device.DeviceInfo;
import telvirix.hello.AppModule;

final class BaseUrlFactory implements Factory<DeviceInfo> {
    private final AppModule module;

    private BaseUrlFactory(AppModule module) {
        this.module = module;
    }

    static BaseUrlFactory create(AppModule module) {
        return new BaseUrlFactory(module);
    }

    @Override
    public DeviceInfo get() {
        return provideBaseUrl(module);
    }

    /**
     * Asks the module each time it is called; it keeps nothing between calls.
     */
    static DeviceInfo provideBaseUrl(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideDeviceInfo());
    }
}
