/*
 * Builds the app's REST API wrappers and its realtime STOMP client from an OkHttpClient, a Gson
 * and a host string that the caller passes in. Every REST method follows one pattern. It builds a
 * new Retrofit on the given base URL, with the passed client as transport and the passed Gson for
 * JSON conversion. Retrofit.create then turns a controller interface into a proxy, which the
 * matching app.mapping wrapper takes in its constructor. Nothing is cached, so each call yields a
 * fresh Retrofit and wrapper, and instances share only the client and Gson they are given. The
 * realtime path has two steps: provideRealtimeSocket makes the StompClient, then
 * provideRealtimeClient wraps it.
 */
package app.di;

import com.ellania.core.controller.AnalyticsController;
import com.ellania.core.controller.AuthController;
import com.ellania.core.controller.CommentController;
import com.ellania.core.controller.ContainerController;
import com.ellania.core.controller.ContentController;
import com.ellania.core.controller.ContentReportController;
import com.ellania.core.controller.FriendshipController;
import com.ellania.core.controller.InvitationController;
import com.ellania.core.controller.MessengerController;
import com.ellania.core.controller.NotificationController;
import com.ellania.core.controller.PersonController;
import com.ellania.core.controller.PersonSuggestController;
import com.ellania.core.controller.PostController;
import com.ellania.core.controller.ProvisioningController;
import com.ellania.core.controller.ReactionController;
import com.ellania.core.controller.SupportController;
import com.ellania.core.controller.SurveyController;
import com.ellania.core.controller.ThreadController;
import com.ellania.core.controller.UploadController;

import app.mapping.AnalyticsApi;
import app.mapping.ActivityApi;
import app.mapping.AuthApi;
import app.mapping.UserStoreApi;
import app.mapping.CommentApi;
import app.mapping.ContainerApi;
import app.mapping.ContentApi;
import app.mapping.CredentialsProvider;
import app.mapping.FriendshipApi;
import app.mapping.InvitationApi;
import app.mapping.MessengerApi;
import app.mapping.NotificationApi;
import app.mapping.PersonApi;
import app.mapping.PersonSuggestApi;
import app.mapping.PostApi;
import app.mapping.ProvisioningApi;
import app.mapping.ReactionApi;
import app.mapping.ReportApi;
import app.mapping.SupportApi;
import app.mapping.SurveyApi;
import app.mapping.ThreadApi;
import app.mapping.UploadApi;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import stomp.RealtimeClient;
import stomp.StompClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no fields, so every result depends only on the arguments, and one instance can serve all
 * the factories that take an ApiModule.
 */
public final class ApiModule {
    /**
     * Passing a null client or gson fails here with NullPointerException, because
     * Retrofit.Builder.client and GsonConverterFactory.create both reject null.
     */
    public final AnalyticsApi provideAnalyticsApi(OkHttpClient client, Gson gson, String host) {
        // baseUrl throws IllegalArgumentException if the host is not a valid HTTP or HTTPS URL, or
        // if it has a path that does not end in a slash. For example, a base whose path is /v1
        // must be given as /v1/.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // create throws IllegalArgumentException unless AnalyticsController is an interface. It
        // returns a dynamic proxy whose methods each become an HTTP call described by their
        // Retrofit annotations.
        return new AnalyticsApi(retrofit.create(AnalyticsController.class));
    }

    public final AuthApi provideAuthApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // Same steps as provideAnalyticsApi. Only the controller interface and the wrapper type
        // differ, and that holds for every REST method below as well.
        return new AuthApi(retrofit.create(AuthController.class));
    }

    public final CommentApi provideCommentApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new CommentApi(retrofit.create(CommentController.class));
    }

    public final ContainerApi provideContainerApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new ContainerApi(retrofit.create(ContainerController.class));
    }

    public final ContentApi provideContentApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new ContentApi(retrofit.create(ContentController.class));
    }

    public final ReportApi provideContentReportApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // The wrapper type here is ReportApi, not a name matching the controller.
        // ContentReportApiFactory and ServiceGraph.getContentReportApi both use this ReportApi
        // type.
        return new ReportApi(retrofit.create(ContentReportController.class));
    }

    public final FriendshipApi provideFriendshipApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new FriendshipApi(retrofit.create(FriendshipController.class));
    }

    public final InvitationApi provideInvitationApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new InvitationApi(retrofit.create(InvitationController.class));
    }

    public final MessengerApi provideMessengerApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new MessengerApi(retrofit.create(MessengerController.class));
    }

    public final NotificationApi provideNotificationApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new NotificationApi(retrofit.create(NotificationController.class));
    }

    public final PersonApi providePersonApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new PersonApi(retrofit.create(PersonController.class));
    }

    public final PersonSuggestApi providePersonSuggestApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new PersonSuggestApi(retrofit.create(PersonSuggestController.class));
    }

    public final PostApi providePostApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new PostApi(retrofit.create(PostController.class));
    }

    public final ProvisioningApi provideProvisioningApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new ProvisioningApi(retrofit.create(ProvisioningController.class));
    }

    public final ReactionApi provideReactionApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new ReactionApi(retrofit.create(ReactionController.class));
    }

    /**
     * No Retrofit is involved. The StompClient argument is the kind of object
     * provideRealtimeSocket returns, and the Gson goes straight to RealtimeClient rather than into
     * a converter.
     */
    public final RealtimeClient provideRealtimeClient(StompClient client, Gson gson) {
        return new RealtimeClient(client, gson);
    }

    /**
     * Takes its own wssHost instead of the REST host, plus a CredentialsProvider that goes
     * directly to StompClient. The three arguments are passed through unchanged.
     */
    public final StompClient provideRealtimeSocket(OkHttpClient client, String wssHost, CredentialsProvider credentialsProvider) {
        return new StompClient(client, wssHost, credentialsProvider);
    }

    public final SupportApi provideSupportApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new SupportApi(retrofit.create(SupportController.class));
    }

    public final SurveyApi provideSurveyApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new SurveyApi(retrofit.create(SurveyController.class));
    }

    public final ThreadApi provideThreadApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new ThreadApi(retrofit.create(ThreadController.class));
    }

    public final UploadApi provideUploadApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new UploadApi(retrofit.create(UploadController.class));
    }

    /** The person lookups the people picker's stores take, over the person-suggest controller. */
    public final UserStoreApi provideUserStoreApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // A separate Retrofit and proxy are built even though providePersonSuggestApi creates one
        // over the same interface, so the two wrappers share no Retrofit instance.
        return new UserStoreApi(retrofit.create(PersonSuggestController.class));
    }

    /** The activity list's server side, over the notification controller. */
    public final ActivityApi provideActivityApi(OkHttpClient client, Gson gson, String host) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // NotificationController is also proxied in provideNotificationApi, and each method builds
        // its own Retrofit, so ActivityApi and NotificationApi hold distinct proxies.
        return new ActivityApi(retrofit.create(NotificationController.class));
    }
}
