/*
 * STAND-IN backend (part of the stub server, see StubServer): the JSON shapes data's routes answer
 * with, built from the shared Store as the app's DTOs (com.ellania.core.controller.dto) read them.
 */
package stubserver;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DataJson {
    private final StubServer server;
    private final Store store;
    /** The comments of posts (CommentRoutes sets itself here when it registers). */
    CommentRoutes comments;
    /** The threads and their invitations (ThreadRoutes sets itself here when it registers). */
    ThreadRoutes threads;

    DataJson(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static String time(long millis) {
        return Instant.ofEpochMilli(millis).toString();
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    Store.Person person(long id) {
        Store.Person p = store.person(id);
        if (p == null) throw new StubServer.HttpError(404, null);
        return p;
    }

    /** PhotoResponseDto of an upload; zeros and empty URLs when there is none. */
    Map<String, Object> photo(String uploadId) {
        Store.Upload upload = uploadId == null ? null : store.uploads.get(uploadId);
        String url = upload == null ? "" : server.baseUrl() + "hm/upload/" + upload.id();
        long id = upload == null ? 0 : Long.parseLong(upload.id().substring(upload.id().indexOf('-') + 1));
        return map("id", id, "width", 0, "height", 0, "photo_url", url, "thumbnail_url", url);
    }

    /** How other stands to viewer: MYSELF, FRIEND, WAITING (viewer asked), REQUIRED (other asked), NOT_FRIEND. */
    String relation(long viewer, long other) {
        if (viewer == other) return "MYSELF";
        if (store.areFriends(viewer, other)) return "FRIEND";
        if (store.requested(viewer, other)) return "WAITING";
        if (store.requested(other, viewer)) return "REQUIRED";
        return "NOT_FRIEND";
    }

    List<Long> mutualFriends(long viewer, long other) {
        List<Long> mutual = new ArrayList<>();
        for (long id : store.friendsOf(other)) if (id != viewer && store.areFriends(viewer, id)) mutual.add(id);
        return mutual;
    }

    /** PersonProfileResponseDto. */
    Map<String, Object> person(long viewer, Store.Person p) {
        return map("id", p.id, "name", p.fullName(), "nickname", p.nickname, "first_name", p.firstName,
                "last_name", p.lastName, "picture", photo(p.photoId),
                "mutual_friends_count", mutualFriends(viewer, p.id).size(), "is_official", false);
    }

    List<Object> people(long viewer, Iterable<Long> ids) {
        List<Object> list = new ArrayList<>();
        for (long id : ids) list.add(person(viewer, person(id)));
        return list;
    }

    boolean matches(Store.Person p, String search) {
        if (search == null || search.isBlank()) return true;
        String q = search.trim().toLowerCase(Locale.ROOT);
        return p.fullName().toLowerCase(Locale.ROOT).contains(q)
                || (p.nickname != null && p.nickname.toLowerCase(Locale.ROOT).contains(q));
    }

    /** The members of a thread as viewer sees it: the friends thread holds viewer's friends and viewer. */
    List<Long> members(long viewer, long threadId) {
        if (threadId == Store.FRIENDS_THREAD) {
            List<Long> list = new ArrayList<>();
            list.add(viewer);
            list.addAll(store.friendsOf(viewer));
            return list;
        }
        return thread(threadId).members;
    }

    Store.Thread thread(long id) {
        Store.Thread t = store.threads.get(id);
        if (t == null) throw new StubServer.HttpError(404, null);
        return t;
    }

    /** Whether viewer sees a post: its thread's members do; a friends-thread post, its author's friends. */
    boolean sees(long viewer, Store.Post post) {
        // hidden, or blocked either way
        if (store.settings(viewer).hiddenPostsOf.contains(post.authorId) || store.settings(post.authorId).blocked.contains(viewer)
                || store.settings(viewer).blocked.contains(post.authorId)) return false;
        if (post.threadId == Store.FRIENDS_THREAD) return post.authorId == viewer || store.areFriends(viewer, post.authorId);
        Store.Thread t = store.threads.get(post.threadId);
        return t != null && t.members.contains(viewer);
    }

    List<Store.Post> postsIn(long viewer, long threadId) {
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post post : store.posts.values()) {
            boolean inThread = threadId == Store.FRIENDS_THREAD
                    ? post.threadId == Store.FRIENDS_THREAD && members(viewer, threadId).contains(post.authorId)
                    : post.threadId == threadId;
            if (inThread && sees(viewer, post)) list.add(post);
        }
        return list;
    }

    /** ThreadResponseDto. */
    Map<String, Object> thread(long viewer, long threadId) {
        boolean friends = threadId == Store.FRIENDS_THREAD;
        Store.Thread t = friends ? null : thread(threadId);
        List<Long> members = members(viewer, threadId);
        List<Store.Post> posts = postsIn(viewer, threadId);
        boolean unread = false;
        for (Store.Post post : posts) if (post.authorId != viewer && !post.readBy.contains(viewer)) unread = true;
        boolean owner = !friends && t.creatorId == viewer;
        Map<String, Object> options = map("can_comment", true, "can_delete", owner, "can_like", true,
                "can_report", !owner && !friends, "can_share", true);
        return map("created", time(friends ? 0 : t.created), "creator", person(viewer, person(friends ? viewer : t.creatorId)),
                "guid", friends ? Store.FRIENDS_GUID : t.guid, "id", threadId, "invitations", List.of(),
                "is_locked", !friends && t.locked, "is_pinned", pinned(viewer, threadId), "is_recent", unread,
                "manage_options", options, "member_count", members.size(), "members", people(viewer, members),
                "post_count", posts.size(), "title", friends ? FRIENDS_TITLE : t.title, "is_unread", unread,
                "details", friends ? null : t.details, "cover", friends || t.coverId == null ? null : photo(t.coverId),
                "is_follow_only", !friends && t.followOnly, "is_details_missing", !friends && (t.details == null || t.details.isBlank()));
    }

    /** The title of the friends thread (the user's friends' posts), which the server names. */
    static final String FRIENDS_TITLE = "Friends";

    /** The friends thread is pinned until the user unpins it (its pinnedBy then holds -viewer). */
    boolean pinned(long viewer, long threadId) {
        if (threadId == Store.FRIENDS_THREAD) return !friendsUnpinned.contains(viewer);
        return thread(threadId).pinnedBy.contains(viewer);
    }

    final java.util.Set<Long> friendsUnpinned = new java.util.HashSet<>();

    /** SimpleThreadResponseDto. */
    Map<String, Object> simpleThread(long viewer, long threadId) {
        if (threadId == Store.FRIENDS_THREAD) {
            return map("created", time(0), "id", threadId, "guid", Store.FRIENDS_GUID, "title", FRIENDS_TITLE, "is_locked", false);
        }
        Store.Thread t = thread(threadId);
        return map("created", time(t.created), "id", t.id, "guid", t.guid, "title", t.title, "is_locked", t.locked);
    }

    /** ThreadMemberResponseDto. */
    Map<String, Object> member(long viewer, long threadId, long personId) {
        Store.Person p = person(personId);
        String status = relation(viewer, personId);
        boolean creator = threadId != Store.FRIENDS_THREAD && thread(threadId).creatorId == personId;
        boolean viewerOwns = threadId == Store.FRIENDS_THREAD || thread(threadId).creatorId == viewer;
        Map<String, Object> options = map("deletable", viewerOwns && personId != viewer,
                "friendable", "NOT_FRIEND".equals(status), "addable_to_threads", "FRIEND".equals(status));
        return map("id", p.id, "name", p.fullName(), "nickname", p.nickname, "picture", photo(p.photoId),
                "manage_options", options, "mutual_friends_count", mutualFriends(viewer, personId).size(),
                "role", creator ? "ADMIN" : "MEMBER", "is_official", false, "status", status);
    }

    /** ReactionSummaryResponseDto of a post. */
    Map<String, Object> reactions(long viewer, long contentId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, Integer> mine = new LinkedHashMap<>();
        int count = 0;
        for (Store.Reaction r : store.reactions.values()) {
            if (r.contentId != contentId) continue;
            count++;
            counts.merge(r.emoji, 1, Integer::sum);
            if (r.userId == viewer) mine.merge(r.emoji, 1, Integer::sum);
        }
        return map("count", count, "mine", mine, "reactions", counts);
    }

    /** A caption's text as the server sends it: its links (http and https words) as LINK chunks, the rest as TEXT. */
    static List<Object> textChunks(String text) {
        List<Object> chunks = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("https?://\\S+").matcher(text);
        int last = 0;
        while (m.find()) {
            if (m.start() > last) chunks.add(map("type", "TEXT", "text", text.substring(last, m.start())));
            chunks.add(map("type", "LINK", "text", m.group()));
            last = m.end();
        }
        if (last < text.length() || chunks.isEmpty()) chunks.add(map("type", "TEXT", "text", text.substring(last)));
        return chunks;
    }

    /** PostContentFeedItemResponseDto (type POST). */
    Map<String, Object> post(long viewer, Store.Post post) {
        List<Object> caption = new ArrayList<>();
        for (Map<String, Object> chunk : post.caption) {
            Object personId = chunk.get("person_id");
            if (personId != null && store.person(((Number) personId).longValue()) != null) {
                caption.add(map("type", "MENTION", "person", person(viewer, store.person(((Number) personId).longValue())),
                        "is_active", true, "is_mentioned", true));
            } else {
                caption.addAll(textChunks(String.valueOf(chunk.getOrDefault("text", ""))));
            }
        }
        List<Object> media = new ArrayList<>();
        long mediaId = 1;
        for (Map<String, Object> m : post.media) {
            String type = String.valueOf(m.get("type"));
            String url = m.get("guid") != null ? (String) photo((String) m.get("guid")).get("photo_url") : (String) m.get("url");
            media.add(map("type", type, "id", mediaId++, "photo_url", "PHOTO".equals(type) ? url : null,
                    "video_url", "VIDEO".equals(type) ? url : null, "gif_url", "GIF".equals(type) ? url : null,
                    "url", url, "thumbnail_url", url, "width", 0, "height", 0));
        }
        return map("type", "POST", "id", post.id, "guid", post.guid, "thread", simpleThread(viewer, post.threadId),
                "author", person(viewer, person(post.authorId)), "created", time(post.created), "caption", caption,
                "media", media, "reactions", reactions(viewer, post.id), "comments", comments == null ? map("count", 0, "comments", List.of()) : comments.summary(viewer, post),
                "is_hidden", post.hiddenFor.contains(viewer), "slice", null);
    }

    /** ReactionContentFeedItemResponseDto (type REACTION). */
    Map<String, Object> reaction(long viewer, Store.Reaction r) {
        Store.Person p = person(r.userId);
        String status = relation(viewer, p.id);
        Store.Settings theirs = store.settings(viewer);
        Map<String, Object> profile = map("id", p.id, "first_name", p.firstName, "last_name", p.lastName,
                "nickname", p.nickname, "relation_status", status, "picture", photo(p.photoId),
                "muted", theirs.muted.contains(p.id), "is_hide_posts", theirs.hiddenPostsOf.contains(p.id), "is_official", false,
                "manage_options", map("deletable", false, "friendable", "NOT_FRIEND".equals(status), "addable_to_threads", "FRIEND".equals(status)));
        Map<String, Object> content = map("type", "EMOJI", "id", r.id, "emoji", r.emoji, "created", time(r.created), "modified", time(r.modified));
        return map("type", "REACTION", "id", r.id, "guid", "reaction-" + r.id, "created", time(r.created),
                "modified", time(r.modified), "content", content, "profile", profile);
    }
}
