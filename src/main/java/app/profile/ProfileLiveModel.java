/*
 * Keeps the signed-in user's profile in memory, restores part of it from ProfileStorage at
 * construction, and writes that part back in setSession, updateFromModel and clear. Mutators take
 * the instance lock and emit the instance itself on a replay-one shared flow, so collectors
 * re-read whatever fields they need. The authorization state is stored as an integer and, if never
 * set, is derived lazily from the names and nickname. The user id is mirrored into the analytics
 * tracker, and a separate state flow counts container updates until the next clear.
 */
package app.profile;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import analytics2.AnalyticsTracker;

import telvirix.hello.core.model.thread.MemberManageOptions;
import telvirix.hello.core.model.user.PersonRelationStatus;
import telvirix.hello.core.model.user.ProfileModel;

import java.util.Locale;

import app.mapping.CredentialsProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.storage.ProfileStorage;

import kotlin.text.StringsKt;

public final class ProfileLiveModel implements CredentialsProvider {
    /**
     * prefValue is the integer written to ProfileStorage, and each one equals its constant's
     * ordinal, which fromPrefValue depends on.
     */
    public enum AuthorizationState {
        NOT_INITIALIZED(0),
        NOT_AUTHORIZED(1),
        AUTHORIZED(2);

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        public static final Companion Companion = new Companion(null);
        private final int prefValue;

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Indexes values() by the stored integer, so 0, 1 and 2 give NOT_INITIALIZED,
             * NOT_AUTHORIZED and AUTHORIZED; any other value throws
             * ArrayIndexOutOfBoundsException.
             */
            public final AuthorizationState fromPrefValue(int value) {
                return AuthorizationState.values()[value];
            }
        }

        AuthorizationState(int prefValue) {
            this.prefValue = prefValue;
        }

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        public final int getPrefValue() {
            return this.prefValue;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a new ProfileModel whose relation is always MYSELF and whose member options are
         * all false; seven arguments are passed as null and one boolean as false. The getters are
         * read without taking the instance lock.
         */
        public final ProfileModel toProfileModel(ProfileLiveModel profileLiveModel) {
            Intrinsics.checkNotNullParameter(profileLiveModel, "profileLiveModel");
            return new ProfileModel(profileLiveModel.getUserId(), profileLiveModel.getFirstName(), profileLiveModel.getLastName(), profileLiveModel.getNickname(), profileLiveModel.getNicknameLockSeconds(), profileLiveModel.getAddress(), profileLiveModel.getBio(), PersonRelationStatus.MYSELF, profileLiveModel.getImage(), profileLiveModel.getThumbnail(), profileLiveModel.isMuted(), profileLiveModel.isHidePosts(), profileLiveModel.isVisible(), profileLiveModel.isOfficial(), null, null, null, null, null, null, null, profileLiveModel.isEmailVerified(), profileLiveModel.isPhoneVerified(), false, new MemberManageOptions(false, false, false));
        }
    }

    /**
     * Told the user id on each change, or null once the id becomes 0.
     */
    private final AnalyticsTracker analytics;
    private String address;
    private AuthorizationState authState;
    private String bio;
    private String email;
    private boolean emailVerified;
    private String firstName;
    private int friendsCount;
    private boolean hidePosts;
    private String image;
    private String lastName;
    /**
     * Replays the latest emission to each new collector; with a buffer of one and DROP_OLDEST,
     * tryEmit never fails, and a new emission replaces the previous one.
     */
    private final kotlinx.coroutines.flow.MutableSharedFlow<ProfileLiveModel> lifecycleScope; // a state flow of this same object never emitted a change
    /** Thread containers updated since sign-in (ThreadSyncManager counts them; cleared on sign-out). */
    private final MutableStateFlow<Integer> unreadCount = StateFlowKt.MutableStateFlow(0);
    private boolean muted;
    private String nickname;
    private int nicknameLockSeconds;
    private boolean official;
    private int postsCount;
    private String phone;
    private boolean phoneVerified;
    /**
     * Resolves ProfileStorage through SessionFactory on the first getSession call, which the
     * constructor makes.
     */
    private final Lazy sessionLazy;
    private String thumbnail;
    private String token;
    private long userId;
    private boolean visible;
    public static final Companion Companion = new Companion(null);
    public static final int $stable;

    static {
        $stable = 8;
    }

    /**
     * authState starts as NOT_INITIALIZED so that setAuthState writes and emits only when the
     * stored state differs; firstName and lastName are set to empty strings so they are non-null
     * before that possible emission.
     */
    public ProfileLiveModel(AnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
        this.sessionLazy = LazyKt.lazy(SessionFactory.INSTANCE);
        this.lifecycleScope = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
        this.authState = AuthorizationState.NOT_INITIALIZED;
        this.firstName = "";
        this.lastName = "";
        // A stored 0 leaves authState at NOT_INITIALIZED, so getAuthState derives it on first use.
        setAuthState(AuthorizationState.Companion.fromPrefValue(getSession().getState()));
        // userId starts at 0, so analytics hears about it only when the stored id is non-zero.
        setUserId(getSession().getUserId());
        // Only these seven values are restored; bio, email, phone, counts and flags keep their
        // defaults until updateFromModel or a setter runs.
        this.firstName = getSession().getFirstName();
        this.lastName = getSession().getLastName();
        setToken(getSession().getToken());
        this.nickname = getSession().getNickname();
        this.image = getSession().getImage();
        this.thumbnail = getSession().getThumbnail();
        // Primes the replay cache, so a collector receives the instance even before any change.
        notifyListeners();
    }

    /**
     * Persists only the id, names, token, image, thumbnail and nickname; every other field lives
     * only in memory.
     */
    private final void saveToPrefs() {
        getSession().saveProfile(getUserId(), this.firstName, this.lastName, getToken(), this.image, this.thumbnail, this.nickname);
    }

    private final ProfileStorage getSession() {
        return (ProfileStorage) this.sessionLazy.getValue();
    }

    private final void notifyListeners() {
        this.lifecycleScope.tryEmit(this);
    }

    /**
     * Skips unchanged ids, so analytics is called once per real change: 42 is sent as Long 42,
     * calling again with 42 does nothing, and a later 0 sends null.
     */
    private void setUserId(long userId) {
        if (this.userId != userId) {
            if (userId == 0) {
                this.analytics.setUserId(null);
            } else {
                this.analytics.setUserId(Long.valueOf(userId));
            }
            this.userId = userId;
        }
    }

    /**
     * Writes through to ProfileStorage and emits only on a real change. clear calls this while
     * already holding the lock, which works because Java monitors are reentrant.
     */
    public final void setAuthState(AuthorizationState authorizationState) {
        Intrinsics.checkNotNullParameter(authorizationState, "value");
        synchronized (this) {
            if (this.authState != authorizationState) {
                this.authState = authorizationState;
                getSession().setState(this.authState.getPrefValue());
                notifyListeners();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Plain assignment with no lock, no persistence and no emission; the token reaches storage
     * only with the next saveToPrefs.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Replaces the seven persisted fields together under the lock, then persists and emits; the
     * authorization state is left unchanged.
     */
    public final void setSession(long userId, String firstName, String lastName, String nickname, String token, String image, String thumbnail) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(token, "token");
        synchronized (this) {
            setUserId(userId);
            this.firstName = firstName;
            this.lastName = lastName;
            this.nickname = nickname;
            setToken(token);
            this.image = image;
            this.thumbnail = thumbnail;
            saveToPrefs();
            notifyListeners();
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void updateFromModel(ProfileModel profileModel) {
        Intrinsics.checkNotNullParameter(profileModel, "model");
        synchronized (this) {
            setUserId(profileModel.getId());
            this.firstName = profileModel.getFirstName();
            this.lastName = profileModel.getLastName();
            this.nickname = profileModel.getNickname();
            this.nicknameLockSeconds = profileModel.getNicknameLockSeconds();
            this.image = profileModel.getImage();
            this.thumbnail = profileModel.getThumbnail();
            Integer postsCount = profileModel.getPostsCount();
            // A null count from the model is stored as 0, and the same goes for friendsCount
            // below.
            this.postsCount = postsCount != null ? postsCount.intValue() : 0;
            Integer friendsCount = profileModel.getFriendsCount();
            this.friendsCount = friendsCount != null ? friendsCount.intValue() : 0;
            this.bio = profileModel.getBio();
            this.address = profileModel.getAddress();
            this.phone = profileModel.getPhone();
            this.email = profileModel.getEmail();
            this.muted = profileModel.getMuted();
            this.hidePosts = profileModel.getHidePosts();
            this.visible = profileModel.isVisible();
            this.emailVerified = profileModel.isEmailVerified();
            this.phoneVerified = profileModel.isPhoneVerified();
            this.official = profileModel.isOfficial();
            // Of everything copied above, only the seven persisted fields reach ProfileStorage.
            saveToPrefs();
            notifyListeners();
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Runs under the lock like the other mutators, but the values are not persisted.
     */
    public final void setEmail(String email, boolean emailVerified) {
        Intrinsics.checkNotNullParameter(email, "email");
        synchronized (this) {
            this.email = email;
            this.emailVerified = emailVerified;
            notifyListeners();
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void setFriendsCount(int count) {
        synchronized (this) {
            // Negative counts are clamped, so -3 stores 0; the count is emitted but not persisted.
            this.friendsCount = Math.max(0, count);
            notifyListeners();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public long getUserId() {
        return this.userId;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    /**
     * setAuthState persists NOT_AUTHORIZED and emits while the old profile is still in place, and
     * the final emission follows the reset. Storage then holds id 0, an empty name and nickname,
     * and a null token, image and thumbnail.
     */
    public final void clear() {
        synchronized (this) {
            setAuthState(AuthorizationState.NOT_AUTHORIZED);
            setUserId(0);
            this.firstName = "";
            this.lastName = "";
            this.nickname = "";
            this.nicknameLockSeconds = 0;
            this.image = null;
            this.thumbnail = null;
            this.postsCount = 0;
            this.friendsCount = 0;
            setToken(null);
            this.bio = null;
            this.address = null;
            this.phone = null;
            this.email = null;
            this.emailVerified = false;
            this.phoneVerified = false;
            this.official = false;
            // Reset under the same lock that containerUpdated takes, so an increment cannot
            // interleave with the reset.
            this.unreadCount.setValue(0);
            saveToPrefs();
            notifyListeners();
            Unit unit = Unit.INSTANCE;
        }
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getBio() {
        return this.bio;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final int getFriendsCount() {
        return this.friendsCount;
    }

    public final boolean isHidePosts() {
        return this.hidePosts;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final boolean isMuted() {
        return this.muted;
    }

    /**
     * With both names empty this is a single space, which getAuthState treats as blank.
     */
    public final String getFullName() {
        return this.firstName + " " + this.lastName;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final int getNicknameLockSeconds() {
        return this.nicknameLockSeconds;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getImage() {
        return this.image;
    }

    // On first use the state is derived from the stored name and nickname, then persisted.
    public final AuthorizationState getAuthState() {
        AuthorizationState state;
        synchronized (this) {
            if (this.authState == AuthorizationState.NOT_INITIALIZED) {
                String nickname = this.nickname;
                // A blank full name, or a null or blank nickname, means not authorized.
                if (StringsKt.isBlank(getFullName()) || (nickname == null || StringsKt.isBlank(nickname))) {
                    this.authState = AuthorizationState.NOT_AUTHORIZED;
                } else {
                    // The nickname is trimmed and lower-cased with the default locale, and only
                    // the literal text null counts as not authorized: " Null " gives
                    // NOT_AUTHORIZED, while "ann" gives AUTHORIZED.
                    String lowerCase = StringsKt.trim(nickname).toString().toLowerCase(Locale.getDefault());
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    this.authState = !Intrinsics.areEqual(lowerCase, "null") ? AuthorizationState.AUTHORIZED : AuthorizationState.NOT_AUTHORIZED;
                }
                // Written straight to storage without notifyListeners, so deriving the state emits
                // nothing.
                getSession().setState(this.authState.getPrefValue());
            }
            state = this.authState;
        }
        return state;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final boolean isEmailVerified() {
        return this.emailVerified;
    }

    public final boolean isOfficial() {
        return this.official;
    }

    public final boolean isPhoneVerified() {
        return this.phoneVerified;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    /**
     * Hands out the mutable flow typed as a read-only Flow, so callers cannot emit through it.
     */
    @SuppressWarnings("unchecked")
    public final Flow<ProfileLiveModel> getLifecycleScope() {
        return this.lifecycleScope;
    }

    /** The live model at each change (the same flow as getLifecycleScope, under the profile screen's name). */
    public final Flow<ProfileLiveModel> changes() {
        return getLifecycleScope();
    }

    /** The profile screen's name for updateFromModel: the server's copy of the own profile goes into the live model. */
    public final void update(ProfileModel profileModel) {
        updateFromModel(profileModel);
    }

    /** Companion.toProfileModel in the static form Kotlin callers write (ProfileLiveModel.toProfileModel(model)). */
    public static ProfileModel toProfileModel(ProfileLiveModel profileLiveModel) {
        return Companion.toProfileModel(profileLiveModel);
    }

    public static ProfileModel toModel(ProfileLiveModel profileLiveModel) {
        return Companion.toProfileModel(profileLiveModel);
    }

    /** PushMessagingService's name for getAuthState(). */
    public final AuthorizationState authorizationState() {
        return getAuthState();
    }

    // The account forms other callers use.
    public final boolean isGuest() {
        // getAuthState resolves NOT_INITIALIZED before returning, so this is true exactly when the
        // state is NOT_AUTHORIZED.
        return getAuthState() != AuthorizationState.AUTHORIZED;
    }

    public final String email() {
        return this.email;
    }

    public final long currentUserId() {
        return getUserId();
    }

    /** Seconds until the nickname may be changed again. */
    public final int getCooldownSeconds() {
        return getNicknameLockSeconds();
    }

    /** A thread container the user is in got new content. */
    public final void containerUpdated() {
        // The lock makes the read and the write a single step against other increments and against
        // clear, so concurrent updates are not lost.
        synchronized (this) {
            this.unreadCount.setValue(this.unreadCount.getValue() + 1);
        }
    }

    public final Flow<Integer> unreadCountFlow() {
        // Collectors get the current count first and then each new value; as with any StateFlow,
        // equal consecutive values are not sent again.
        return this.unreadCount;
    }
}
