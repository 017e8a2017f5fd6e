/*
 * Passes each response from the rest of the chain to the ErrorHandler and returns it unchanged; if
 * proceed throws, the handler is skipped and the IOException propagates.
 */
package app.di;

import okhttp3.Interceptor;
import okhttp3.Response;

import errors.ErrorHandler;

public final class ErrorReportingInterceptor implements Interceptor {
  final ErrorHandler errorHandler;

  public ErrorReportingInterceptor(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
    Response response = chain.proceed(chain.request());
    errorHandler.handle(response);
    return response;
  }
}
