/*
 * STAND-IN for the backend's data (part of the stub server, see StubServer): the in-memory records the
 * endpoints share. Each area appends the members it needs; nothing here is persisted.
 */
package stubserver;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    /** Onboarding steps an account can still have to do, in the order they are asked. */
    public enum Step { EMAIL, NAME, NICKNAME, PROFILE_PICTURE, ADD_FRIENDS }

    /** An account and its profile. phone holds the dial code and the number, digits only ("49" + "15112345678"). */
    public static final class Person {
        public final long id;
        public String firstName = "";
        public String lastName = "";
        public String nickname;
        public String email;
        public String dialCode;
        public String phone;
        public String bio;
        public String address;
        /** Upload id of the profile picture, or null. */
        public String photoId;
        public boolean emailVerified;
        public boolean phoneVerified;
        public boolean frozen;
        /** When the nickname was last changed (ms), 0 if never: changes wait out the store's nicknameLockSeconds. */
        public long nicknameChanged;
        /** Whether the person accepted (true) or declined (false) an invitation; null if never asked. */
        public Boolean invited;
        /** Steps the user answered (done or skipped); a step the account lacks and has not answered is asked. */
        public final Set<Step> answered = EnumSet.noneOf(Step.class);

        Person(long id) {
            this.id = id;
        }

        public String fullName() {
            return (firstName + " " + lastName).trim();
        }
    }

    /** A file kept from an upload. */
    public record Upload(String id, String name, String contentType, byte[] bytes) {}

    /** An invitation link: its token, who sent it, and the thread it leads to (threadId null = friendship only). */
    public static final class Invitation {
        public final String token;
        public final long senderId;
        public Long threadId;
        public String threadTitle;
        public String threadDetails;
        /** Null while unanswered, then the answer. */
        public Boolean accepted;

        public Invitation(String token, long senderId) {
            this.token = token;
            this.senderId = senderId;
        }
    }

    public final Map<Long, Person> people = new LinkedHashMap<>();
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    public final Map<String, Invitation> invitations = new LinkedHashMap<>();
    /** The reports received, in order: reporter, type, target, category, text (ProfileRoutes; a container report, FeedRoutes: reporter, type, text). */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    /** Whether new accounts are asked the optional email step (a server-side choice, off by default). */
    public boolean askEmail;
    /** How long a changed nickname stays locked (a server-side choice). */
    public long nicknameLockSeconds = 30L * 24 * 3600;
    private long nextPersonId = 1;
    private long nextUploadId = 1;

    public Person newPerson() {
        Person person = new Person(nextPersonId++);
        people.put(person.id, person);
        return person;
    }

    public Person person(long id) {
        return people.get(id);
    }

    public Person personByEmail(String email) {
        for (Person p : people.values()) if (p.email != null && p.email.equalsIgnoreCase(email)) return p;
        return null;
    }

    public Person personByPhone(String dialCode, String phone) {
        for (Person p : people.values()) if (phone.equals(p.phone) && dialCode.equals(p.dialCode)) return p;
        return null;
    }

    public Person personByNickname(String nickname) {
        for (Person p : people.values()) if (p.nickname != null && p.nickname.equalsIgnoreCase(nickname)) return p;
        return null;
    }

    /** Seconds until the person may change the nickname again, 0 when free. */
    public long nicknameLock(Person p) {
        return p.nicknameChanged == 0 ? 0 : Math.max(0, (p.nicknameChanged + nicknameLockSeconds * 1000 - System.currentTimeMillis()) / 1000);
    }

    public Upload keepUpload(String name, String contentType, byte[] bytes) {
        Upload upload = new Upload("upload-" + nextUploadId++, name, contentType, bytes);
        uploads.put(upload.id(), upload);
        return upload;
    }

    /** The first onboarding step the account still lacks, or null when it has all it needs. */
    public Step nextStep(Person p) {
        List<Step> lacking = new ArrayList<>();
        if (askEmail && p.email == null) lacking.add(Step.EMAIL);
        if (p.firstName.isBlank()) lacking.add(Step.NAME);
        if (p.nickname == null) lacking.add(Step.NICKNAME);
        if (p.photoId == null) lacking.add(Step.PROFILE_PICTURE);
        lacking.add(Step.ADD_FRIENDS);
        for (Step step : lacking) if (!p.answered.contains(step)) return step;
        return null;
    }

    // ---- Threads, posts, reactions and relations between people (data's routes). ----

    /** The id of each user's own friends thread, whose members are that user's friends. */
    public static final long FRIENDS_THREAD = -2;
    public static final String FRIENDS_GUID = "00000000-0000-0000-0000-00000000002";

    /** A thread: its creator and members (in the order they joined) and the per-user state. */
    public static final class Thread {
        public final long id;
        public final String guid;
        public final long creatorId;
        public final long created;
        public String title = "";
        public String details;
        /** Upload id of the cover, or null. */
        public String coverId;
        public boolean locked;
        public boolean followOnly;
        public final List<Long> members = new ArrayList<>();
        /** Users who pinned it, in pin order per user. */
        public final Set<Long> pinnedBy = new java.util.LinkedHashSet<>();
        /** Users who have read its latest post. */
        public final Set<Long> readBy = new java.util.HashSet<>();
        /** Notification preferences per user: comments on my post, mention, new members, new posts, reactions. */
        public final Map<Long, boolean[]> preferences = new java.util.HashMap<>();

        Thread(long id, String guid, long creatorId, long created) {
            this.id = id;
            this.guid = guid;
            this.creatorId = creatorId;
            this.created = created;
        }
    }

    /** A post in a thread (thread FRIENDS_THREAD: its author's friends thread). */
    public static final class Post {
        public final long id;
        public final String guid;
        public final long threadId;
        public final long authorId;
        public final long created;
        /** Caption chunks as the app sent them (text, or mention with person_id and nickname). */
        public final List<Map<String, Object>> caption = new ArrayList<>();
        /** Media as sent: type and an upload guid or a URL. */
        public final List<Map<String, Object>> media = new ArrayList<>();
        public String lifespan;
        public Long repostId;
        public final Set<Long> readBy = new java.util.HashSet<>();
        /** The people the server shows this post to as hidden (is_hidden). */
        public final Set<Long> hiddenFor = new java.util.HashSet<>();

        Post(long id, String guid, long threadId, long authorId, long created) {
            this.id = id;
            this.guid = guid;
            this.threadId = threadId;
            this.authorId = authorId;
            this.created = created;
        }
    }

    /** One person's reaction (an emoji name) to a post. */
    public static final class Reaction {
        public final long id;
        public final long contentId;
        public final long userId;
        public final long created;
        public String emoji;
        public long modified;

        Reaction(long id, long contentId, long userId, long created) {
            this.id = id;
            this.contentId = contentId;
            this.userId = userId;
            this.created = created;
            this.modified = created;
        }
    }

    /** A user's switches that other people's actions read. */
    public static final class Settings {
        public String addToThread = "FRIENDS";
        public boolean addToThreadExpiring;
        public String searchAndFriending = "ANYONE";
        public boolean searchAndFriendingExpiring;
        public boolean visible = true;
        /** The NPS survey is asked of the user (a call to action atop the feed) until taken (surveyDismissed). */
        public boolean surveyAsked;
        public boolean surveyDismissed;
        public String pushToken;
        public String appId;
        /** chat, friend request e-mail, friend request push, mention, comment, post, reaction, thread e-mail, thread push. */
        public final boolean[] notifications = {true, true, true, true, true, true, true, true, true};
        public final Set<Long> blocked = new java.util.LinkedHashSet<>();
        public final Set<Long> muted = new java.util.HashSet<>();
        public final Set<Long> hiddenPostsOf = new java.util.HashSet<>();
        /** Phone numbers and e-mail addresses from the user's contacts. */
        public final Set<String> contacts = new java.util.HashSet<>();
        public final List<Map<String, Object>> supportTickets = new ArrayList<>();
    }

    public final Map<Long, Thread> threads = new LinkedHashMap<>();
    public final Map<Long, Post> posts = new LinkedHashMap<>();
    public final Map<Long, Reaction> reactions = new LinkedHashMap<>();
    public final Map<Long, Settings> settings = new java.util.HashMap<>();
    /** Friendships, both ways. */
    public final Map<Long, Set<Long>> friends = new java.util.HashMap<>();
    /** Friend requests: sender -> receivers, with the time sent. */
    public final Map<Long, Map<Long, Long>> requests = new java.util.HashMap<>();
    private long nextThreadId = 1;
    private long nextPostId = 1;
    private long nextReactionId = 1;

    public Settings settings(long userId) {
        return settings.computeIfAbsent(userId, id -> new Settings());
    }

    public Set<Long> friendsOf(long userId) {
        return friends.computeIfAbsent(userId, id -> new java.util.LinkedHashSet<>());
    }

    public boolean areFriends(long a, long b) {
        return friendsOf(a).contains(b);
    }

    public void befriend(long a, long b) {
        friendsOf(a).add(b);
        friendsOf(b).add(a);
        Map<Long, Long> sentByA = requests.get(a);
        if (sentByA != null) sentByA.remove(b);
        Map<Long, Long> sentByB = requests.get(b);
        if (sentByB != null) sentByB.remove(a);
    }

    public void unfriend(long a, long b) {
        friendsOf(a).remove(b);
        friendsOf(b).remove(a);
    }

    /** Sends a friend request, or accepts the one the other sent; friends are left as they are. */
    public void request(long from, long to) {
        if (from == to || areFriends(from, to)) return;
        if (requested(to, from)) befriend(from, to);
        else requests.computeIfAbsent(from, id -> new java.util.HashMap<>()).put(to, System.currentTimeMillis());
    }

    public boolean requested(long from, long to) {
        return requests.getOrDefault(from, Map.of()).containsKey(to);
    }

    public Thread newThread(long creatorId) {
        Thread thread = new Thread(nextThreadId++, java.util.UUID.randomUUID().toString(), creatorId, System.currentTimeMillis());
        thread.members.add(creatorId);
        threads.put(thread.id, thread);
        return thread;
    }

    public Post newPost(long threadId, long authorId) {
        Post post = new Post(nextPostId++, java.util.UUID.randomUUID().toString(), threadId, authorId, System.currentTimeMillis());
        posts.put(post.id, post);
        return post;
    }

    public Reaction newReaction(long contentId, long userId) {
        Reaction reaction = new Reaction(nextReactionId++, contentId, userId, System.currentTimeMillis());
        reactions.put(reaction.id, reaction);
        return reaction;
    }

    /** Each user's activity list (the notifications the server keeps), newest last; entries in the push message's keys. */
    public final Map<Long, List<Map<String, Object>>> activities = new java.util.HashMap<>();
    // ---- Comments on posts (feed's CommentRoutes). ----

    /** A comment on a post, or (parentId set) a reply to the comment parentId; its content id is its id. */
    public static final class Comment {
        public final long id;
        public final String guid;
        public final long postId;
        public final Long parentId;
        public final long authorId;
        public final long created;
        /** Caption chunks as the app sent them (text, or mention with person_id). */
        public final List<Map<String, Object>> caption = new ArrayList<>();
        /** The attached GIF's URL, or null. */
        public String gifUrl;
        public boolean pinned;
        /** The people who hid this comment (after reporting it): it is not sent to them. */
        public final Set<Long> hiddenFor = new java.util.HashSet<>();

        Comment(long id, String guid, long postId, Long parentId, long authorId, long created) {
            this.id = id;
            this.guid = guid;
            this.postId = postId;
            this.parentId = parentId;
            this.authorId = authorId;
            this.created = created;
        }
    }

    public final Map<Long, Comment> comments = new LinkedHashMap<>();
    /** Comment ids stand apart from post ids: both are content ids (reactions and notifications name either). */
    private long nextCommentId = 1_000_001;

    public Comment newComment(long postId, Long parentId, long authorId) {
        Comment comment = new Comment(nextCommentId++, java.util.UUID.randomUUID().toString(), postId, parentId, authorId, System.currentTimeMillis());
        comments.put(comment.id, comment);
        return comment;
    }

    // ---- Chats (feed's MessengerRoutes). ----

    /** One message: its content is the JSON the app sent (a content wrapper: type BLANK, PHOTO, GIF ...); ids sort by age (the app orders by id). */
    public record Message(String id, long conversationId, long authorId, long created, String content) {}

    /** A chat between members; messages oldest first; per member: muted, and read up to the latest message. */
    public static final class Conversation {
        public final long id;
        public final List<Long> members = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();
        public final Set<Long> mutedBy = new java.util.HashSet<>();
        public final Set<Long> readBy = new java.util.HashSet<>();

        Conversation(long id) {
            this.id = id;
        }
    }

    public final Map<Long, Conversation> conversations = new LinkedHashMap<>();
    private long nextConversationId = 1;
    private long nextMessageId = 1;

    public Conversation newConversation(long... memberIds) {
        Conversation conversation = new Conversation(nextConversationId++);
        for (long id : memberIds) conversation.members.add(id);
        conversations.put(conversation.id, conversation);
        return conversation;
    }

    /** Adds a message to the conversation; only its author has read it then. */
    public Message newMessage(Conversation conversation, long authorId, String content) {
        Message message = new Message(String.format("message-%09d", nextMessageId++), conversation.id, authorId, System.currentTimeMillis(), content);
        conversation.messages.add(message);
        conversation.readBy.clear();
        conversation.readBy.add(authorId);
        return message;
    }
}
