/*
 * Builds the app's shared networking objects: a Gson with custom adapters for base and abstract
 * model and DTO types, two OkHttpClient setups that add client headers to each request and hand
 * each response to an ErrorHandler, and host strings taken from the current environment. Because
 * each client needs an ErrorHandler and the handler needs a Gson, callers must build them in that
 * order; provideSession and provideWebSocketClient only forward to other methods here.
 */
package app.di;

import android.app.Application;

import device.DeviceInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.ellania.core.controller.dto.AbstractCaptionChunkDto;
import com.ellania.core.controller.dto.AbstractContentWrapperResponseDto;
import com.ellania.core.controller.dto.AbstractErrorPayloadResponseDto;
import com.ellania.core.controller.dto.ContentFeedItemResponseDto;
import com.ellania.core.controller.dto.FeedItemResponseDto;

import time.PostTimestamp;

import telvirix.hello.core.model.content.BaseContentModel;
import telvirix.hello.core.model.content.caption.BaseCaptionChunk;
import telvirix.hello.core.model.feed.BaseContentFeedItemModel;
import telvirix.hello.core.model.post.PendingModel;

import app.mapping.CredentialsProvider;

import okhttp3.OkHttpClient;

import app.environment.EnvironmentManager;

import errors.ErrorHandler;

import od.AbstractCaptionChunkDtoAdapter;
import od.AbstractContentWrapperResponseDtoAdapter;
import od.AbstractErrorPayloadResponseDtoAdapter;
import od.BaseCaptionChunkAdapter;
import od.BaseContentFeedItemModelAdapter;
import od.BaseContentModelAdapter;
import od.ContentFeedItemResponseDtoAdapter;
import od.FeedItemResponseDtoAdapter;
import od.PendingModelAdapter;
import od.PostTimestampAdapter;

import events.EventBus;

import logging.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

public class AppModule {


  /**
   * Each call builds a new handler; any sharing of one instance is up to the caller.
   */
  public final ErrorHandler provideErrorHandler(Gson gson, EventBus eventBus) {
    return new ErrorHandler(gson, eventBus);
  }

  /** ProvideSessionFactory's name for provideErrorHandler. */
  public final ErrorHandler provideSession(Gson gson, EventBus eventBus) {
    return provideErrorHandler(gson, eventBus);
  }

  /** ProvideWebSocketClientFactory's name for provideUploadHttpClient. */
  public final OkHttpClient provideWebSocketClient(CredentialsProvider credentialsProvider,
      DeviceInfo deviceInfo, ErrorHandler errorHandler) {
    // Yields the upload client setup (read timeout set, no package-name header), not the one from
    // provideHttpClient.
    return provideUploadHttpClient(credentialsProvider, deviceInfo, errorHandler);
  }

  public final Gson provideGson() {
    // registerTypeAdapter binds each adapter to the exact type given, so only values declared as
    // these base or abstract types pass through it. Each call returns a new Gson.
    Gson gson = new GsonBuilder()
        .registerTypeAdapter(PostTimestamp.class, new PostTimestampAdapter())
        .registerTypeAdapter(BaseContentFeedItemModel.class, new BaseContentFeedItemModelAdapter())
        .registerTypeAdapter(FeedItemResponseDto.class, new FeedItemResponseDtoAdapter())
        .registerTypeAdapter(ContentFeedItemResponseDto.class, new ContentFeedItemResponseDtoAdapter())
        .registerTypeAdapter(BaseContentModel.class, new BaseContentModelAdapter())
        .registerTypeAdapter(BaseCaptionChunk.class, new BaseCaptionChunkAdapter())
        .registerTypeAdapter(AbstractCaptionChunkDto.class, new AbstractCaptionChunkDtoAdapter())
        .registerTypeAdapter(AbstractContentWrapperResponseDto.class, new AbstractContentWrapperResponseDtoAdapter())
        .registerTypeAdapter(PendingModel.class, new PendingModelAdapter())
        .registerTypeAdapter(AbstractErrorPayloadResponseDto.class, new AbstractErrorPayloadResponseDtoAdapter())
        .create();
    return gson;
  }

  public final String getApiHost() {
    // No host is cached; each call loads the environment again and reads its current API host.
    return EnvironmentManager.instance.loadEnvironment().getApiHost();
  }

  public final OkHttpClient provideHttpClient(Application application,
      CredentialsProvider credentialsProvider, DeviceInfo deviceInfo,
      ErrorHandler errorHandler) {
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> logMessage(message));
    // BASIC logs just the request and response lines, so headers like Authorization and bodies are
    // not written.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    
    // Interceptors run in the order added: the error reporter is outermost and sees the final
    // response, and the logger, added last, sees the request after headers are set. Connect
    // timeout is 50 seconds; read and write keep OkHttp's defaults.
    return new OkHttpClient.Builder()
        .addInterceptor(new ErrorReportingInterceptor(errorHandler))
        .addInterceptor(new AuthHeaderInterceptor(
            credentialsProvider,
            application,
            "4.3.15",
            deviceInfo
        ))
        .addInterceptor(loggingInterceptor)
        .connectTimeout(50000L, TimeUnit.MILLISECONDS)
        .build();
  }

  private static final void logMessage(String message) {
    Logger.Companion.log(message);
  }

  public final OkHttpClient provideUploadHttpClient(CredentialsProvider credentialsProvider,
      DeviceInfo deviceInfo, ErrorHandler errorHandler) {
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
        AppModule::logFilePart
    );
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

    // Same interceptor order as provideHttpClient, but the header interceptor needs no
    // Application, and reads as well as connects get a 50-second timeout.
    return new OkHttpClient.Builder()
        .addInterceptor(new ErrorReportingInterceptor2(errorHandler))
        .addInterceptor(new PublicHeaderInterceptor(
            credentialsProvider,
            "4.3.15",
            deviceInfo
        ))
        .addInterceptor(loggingInterceptor)
        .connectTimeout(50000L, TimeUnit.MILLISECONDS)
        .readTimeout(50000L, TimeUnit.MILLISECONDS)
        .build();
  }

  // Upload bodies are not logged; only a marker line is written.
  private static final void logFilePart(String it) {
    Logger.Companion.log("FILE PART");
  }

  public final String getAltHost() {
    return EnvironmentManager.instance.loadEnvironment().getAltHost();
  }
}
