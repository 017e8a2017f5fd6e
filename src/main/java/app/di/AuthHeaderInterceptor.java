/*
 * Rewrites every outgoing request to carry a JSON Accept header, basic-auth credentials, and
 * client, app and device identification headers, then passes it down the chain. The token is read
 * on each call, so signing in or out changes the Authorization header on the next request without
 * rebuilding the client.
 */
package app.di;

import android.app.Application;

import device.DeviceInfo;

import app.mapping.CredentialsProvider;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
  final CredentialsProvider credentialsProvider;

  final Application application;

  final String appVersion;

  final DeviceInfo deviceInfo;

  public AuthHeaderInterceptor(CredentialsProvider credentialsProvider, Application application,
      String appVersion, DeviceInfo deviceInfo) {
    this.credentialsProvider = credentialsProvider;
    this.application = application;
    this.appVersion = appVersion;
    this.deviceInfo = deviceInfo;
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
    // Only the token's nullness picks the branch; for example user id 42 with token abc gives
    // Basic followed by base64 of 42:abc. header() replaces any value of the same name already on
    // the request.
    String token = credentialsProvider.getToken();
    Request request = chain.request().newBuilder()
        .header("Accept", "application/json")
        .header(
            "Authorization",
            // basic auth of user id and token, default charset; "-" when signed out
            token != null ? Credentials.basic(
                String.valueOf(credentialsProvider.getUserId()),
                token
            ) : "-"
        )
        .header("X-HM-Client", "ANDROID")
        .header("X-HM-PackageName", application.getPackageName())
        .header("X-HM-Version", appVersion)
        .header("X-HM-APIVersion", "1.17")
        .header("X-HM-Manufacturer", deviceInfo.getManufacturer())
        .header("X-HM-Model", deviceInfo.getModel())
        .header("X-HM-OSVersion", deviceInfo.getOsVersion())
        .build();

    return chain.proceed(request);
  }
}
