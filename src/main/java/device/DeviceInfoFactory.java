package device;

import android.app.Application;
import android.os.Build;

import dagger.internal.Factory;
import javax.inject.Provider;

/** The root graph's DeviceInfo binding: this device's maker, model and SDK level. */
public final class DeviceInfoFactory implements Factory<DeviceInfo> {
    private final Provider applicationProvider;

    private DeviceInfoFactory(Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static DeviceInfoFactory create(Provider applicationProvider) {
        return new DeviceInfoFactory(applicationProvider);
    }

    public static DeviceInfo newInstance(Application application) {
        return new DeviceInfo(Build.MANUFACTURER, Build.MODEL, String.valueOf(Build.VERSION.SDK_INT));
    }

    @Override
    public DeviceInfo get() {
        return newInstance((Application) applicationProvider.get());
    }
}
