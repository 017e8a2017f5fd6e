/*
 * Declares the parameterless accessors through which the app obtains API wrappers, the realtime
 * client and an InviteProvider from the dependency graph. Each getter returns one type.
 */
package app.di;

import app.mapping.AnalyticsApi;
import app.mapping.AuthApi;
import app.mapping.CommentApi;
import app.mapping.ContainerApi;
import app.mapping.ContentApi;
import app.mapping.FriendshipApi;
import app.mapping.InvitationApi;
import app.mapping.InviteProvider;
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
import stomp.RealtimeClient;

public interface ServiceGraph {
    FriendshipApi getFriendshipApi();
    SurveyApi getSurveyApi();
    /**
     * The getter name says local store, but the return type is InviteProvider, and ApiModule has
     * no method returning that type.
     */
    InviteProvider getLocalStore();
    RealtimeClient getRealtimeClient();
    AuthApi getAuthApi();
    UploadApi getUploadApi();
    PersonApi getPersonApi();
    PostApi getPostApi();
    CommentApi getCommentApi();
    NotificationApi getNotificationApi();
    ProvisioningApi getProvisioningApi();
    ReactionApi getReactionApi();
    PersonSuggestApi getPersonSuggestApi();
    SupportApi getSupportApi();
    InvitationApi getInvitationApi();
    ContainerApi getContainerApi();
    ContentApi getContentApi();
    /**
     * The return type is ReportApi, the type ApiModule.provideContentReportApi builds over
     * ContentReportController.
     */
    ReportApi getContentReportApi();
    ThreadApi getThreadApi();
    AnalyticsApi getAnalyticsApi();
}
