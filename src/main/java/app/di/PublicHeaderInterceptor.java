/*
 * Stamps each outgoing request with a JSON Accept header, basic-auth credentials, and client,
 * version and device headers, like AuthHeaderInterceptor but with no Application and so no
 * package-name header. Credentials are read per request, so signing out switches Authorization to
 * the dash on the next call.
 */
package app.di;

import device.DeviceInfo;

import app.mapping.CredentialsProvider;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class PublicHeaderInterceptor implements Interceptor {
  final CredentialsProvider credentialsProvider;

  final String appVersion;

  final DeviceInfo deviceInfo;

  public PublicHeaderInterceptor(CredentialsProvider credentialsProvider, String appVersion,
      DeviceInfo deviceInfo) {
    this.credentialsProvider = credentialsProvider;
    this.appVersion = appVersion;
    this.deviceInfo = deviceInfo;
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
    // A null token is the only signed-out test; any non-null token yields a Basic header with the
    // user id as the username.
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
        .header("X-HM-Version", appVersion)
        .header("X-HM-APIVersion", "1.17")
        .header("X-HM-Manufacturer", deviceInfo.getManufacturer())
        .header("X-HM-Model", deviceInfo.getModel())
        .header("X-HM-OSVersion", deviceInfo.getOsVersion())
        .build();

    return chain.proceed(request);
  }
}
