/*
 * STAND-IN backend (part of the stub server, see StubServer): the /hm/post and /hm/reaction
 * endpoints of the app's PostController and ReactionController (create, read, status, delete;
 * reactions by content (a post or a comment) and by id), a post or a comment as content by id, a link's preview, and chunked
 * uploads (videos), on the shared Store. A new post's thread status goes live to the thread's other members.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PostRoutes {
    private final Store store;
    private final DataJson json;
    private final MessengerSocket socket;

    private PostRoutes(StubServer server, DataJson json) {
        this.store = server.store;
        this.socket = server.socket;
        this.json = json;
    }

    static void register(StubServer s, DataJson json) {
        PostRoutes r = new PostRoutes(s, json);
        s.route("POST", "/hm/post", r::create);
        s.route("GET", "/hm/post/{id}", c -> json.post(c.userId(), r.visible(c)));
        s.route("POST", "/hm/post/{id}/read", r::read);
        s.route("GET", "/hm/post/{id}/status", c -> r.status(r.visible(c)));
        s.route("DELETE", "/hm/post/{id}", r::delete);
        s.route("POST", "/hm/reaction/content/{contentId}", r::react);
        s.route("GET", "/hm/reaction/content/{contentId}", r::reactions);
        s.route("DELETE", "/hm/reaction/content/{contentId}", r::unreact);
        s.route("GET", "/hm/reaction/{reactionId}", c -> json.reaction(c.userId(), r.reaction(c, false)));
        s.route("POST", "/hm/reaction/{reactionId}", r::changeReaction);
        s.route("DELETE", "/hm/reaction/{reactionId}", r::removeReaction);
        s.route("POST", "/hm/upload/chunk", c -> r.chunk(c, null));
        s.route("POST", "/hm/upload/chunk/{id}", c -> r.chunk(c, c.params.get("id")));
        s.route("GET", "/hm/content/url-preview", r::urlPreview);
        s.route("GET", "/hm/content/{id}", r::content);
    }

    private Store.Post post(long viewer, long id) {
        Store.Post post = store.posts.get(id);
        if (post == null || !json.sees(viewer, post)) throw new StubServer.HttpError(404, null);
        return post;
    }

    private Store.Post visible(StubServer.Call c) {
        return post(c.userId(), c.pathLong("id"));
    }

    /** ContentController.getContent: a post, or a comment (comment ids are content ids too) as CommentRoutes sends it. */
    private Object content(StubServer.Call c) {
        if (store.comments.containsKey(c.pathLong("id"))) return json.comments.item(c.userId(), c.params.get("id"), "COMMENT");
        return json.post(c.userId(), visible(c));
    }

    /**
     * PostRequestDto: a post in a thread the caller is in (or their friends thread), its caption
     * chunks and media (uploads by guid, GIFs by URL); a repost takes the reposted post's media.
     */
    private Object create(StubServer.Call c) {
        long viewer = c.userId();
        JsonObject body = c.json();
        long threadId = body.get("thread_id").getAsLong();
        if (threadId != Store.FRIENDS_THREAD) {
            Store.Thread t = json.thread(threadId);
            if (!t.members.contains(viewer) || (t.followOnly && t.creatorId != viewer)) throw new StubServer.HttpError(403, null);
        }
        Store.Post repost = ThreadRoutes.has(body, "repost_id") ? post(viewer, body.get("repost_id").getAsLong()) : null;
        List<Map<String, Object>> media = new ArrayList<>();
        for (JsonElement e : ThreadRoutes.array(body, "media")) {
            JsonObject m = e.getAsJsonObject();
            String guid = ThreadRoutes.has(m, "guid") ? m.get("guid").getAsString() : null;
            if (guid != null && !store.uploads.containsKey(guid)) throw new StubServer.HttpError(400, null);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", m.get("type").getAsString());
            item.put("guid", guid);
            item.put("url", ThreadRoutes.has(m, "url") ? m.get("url").getAsString() : null);
            media.add(item);
        }
        Store.Post post = store.newPost(threadId, viewer);
        for (JsonElement e : ThreadRoutes.array(body, "caption")) {
            JsonObject chunk = e.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            if (ThreadRoutes.has(chunk, "person_id")) item.put("person_id", chunk.get("person_id").getAsLong());
            item.put("text", ThreadRoutes.has(chunk, "text") ? chunk.get("text").getAsString()
                    : ThreadRoutes.has(chunk, "nickname") ? "@" + chunk.get("nickname").getAsString() : "");
            post.caption.add(item);
        }
        post.media.addAll(repost != null ? repost.media : media);
        post.repostId = repost == null ? null : repost.id;
        post.lifespan = ThreadRoutes.has(body, "lifespan") ? body.get("lifespan").getAsString() : null;
        post.readBy.add(viewer);
        if (threadId != Store.FRIENDS_THREAD) {
            json.thread(threadId).readBy.clear();
            // the thread's status, live to its other members who follow it (/user/queue/thread-status/{id})
            for (long member : json.thread(threadId).members) if (member != viewer) socket.send(member,
                    "/user/queue/thread-status/" + threadId, DataJson.map("thread_id", threadId, "has_new_activity", true));
        }
        return json.post(viewer, post);
    }

    /** A chunk (multipart part "file"): the first opens an upload as /hm/upload keeps a file, each later one is appended under its id. */
    private Object chunk(StubServer.Call c, String id) {
        c.userId();
        AuthRoutes.FilePart file = AuthRoutes.filePart(c);
        byte[] bytes = file.bytes();
        if (id == null) return Map.of("id", store.keepUpload("chunked", file.contentType(), bytes).id());
        Store.Upload had = store.uploads.get(id);
        if (had == null) throw new StubServer.HttpError(404, null);
        byte[] all = java.util.Arrays.copyOf(had.bytes(), had.bytes().length + bytes.length);
        System.arraycopy(bytes, 0, all, had.bytes().length, bytes.length);
        store.uploads.put(id, new Store.Upload(id, had.name(), had.contentType(), all));
        return Map.of("id", id);
    }

    private Object read(StubServer.Call c) {
        visible(c).readBy.add(c.userId());
        return null;
    }

    /** PostStatusResponseDto: media is kept as uploaded, so a stored post is ready at once. */
    private Object status(Store.Post post) {
        return DataJson.map("eta", 0, "status", "OK");
    }

    private Object delete(StubServer.Call c) {
        long viewer = c.userId();
        Store.Post post = visible(c);
        boolean threadOwner = post.threadId != Store.FRIENDS_THREAD && json.thread(post.threadId).creatorId == viewer;
        if (post.authorId != viewer && !threadOwner) throw new StubServer.HttpError(403, null);
        store.posts.remove(post.id);
        store.reactions.values().removeIf(r -> r.contentId == post.id);
        store.comments.values().removeIf(comment -> comment.postId == post.id);
        return null;
    }

    private static String emoji(StubServer.Call c) {
        JsonObject body = c.json();
        if (!ThreadRoutes.has(body, "emoji")) throw new StubServer.HttpError(400, null);
        return body.get("emoji").getAsString();
    }

    /** The post a content id stands for, as the viewer sees it: the post itself, or the post of the comment with that id. */
    private Store.Post content(long viewer, long contentId) {
        Store.Comment comment = store.comments.get(contentId);
        return post(viewer, comment == null ? contentId : comment.postId);
    }

    /** UrlPreviewResponseDto of the link (no page is fetched here: its host is its title and domain). */
    private Object urlPreview(StubServer.Call c) {
        c.userId();
        String url = c.query.get("url");
        String host = url == null ? null : java.net.URI.create(url.trim()).getHost();
        if (host == null) throw new StubServer.HttpError(400, null);
        return DataJson.map("url", url.trim(), "description", null, "domain", host, "image", null, "title", host);
    }

    /** EmojiContentWrapperRequestDto on a post or comment: the caller's reaction to it, set or changed. */
    private Object react(StubServer.Call c) {
        long viewer = c.userId();
        long contentId = c.pathLong("contentId");
        content(viewer, contentId);
        String emoji = emoji(c);
        Store.Reaction mine = null;
        for (Store.Reaction r : store.reactions.values()) if (r.contentId == contentId && r.userId == viewer) mine = r;
        if (mine == null) mine = store.newReaction(contentId, viewer);
        mine.emoji = emoji;
        mine.modified = System.currentTimeMillis();
        return json.reaction(viewer, mine);
    }

    private Object reactions(StubServer.Call c) {
        long viewer = c.userId();
        long contentId = c.pathLong("contentId");
        content(viewer, contentId);
        List<Object> list = new ArrayList<>();
        for (Store.Reaction r : store.reactions.values()) if (r.contentId == contentId) list.add(json.reaction(viewer, r));
        int offset = Integer.parseInt(c.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(c.query.getOrDefault("limit", String.valueOf(list.size())));
        return list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + limit));
    }

    private Object unreact(StubServer.Call c) {
        long viewer = c.userId();
        long contentId = c.pathLong("contentId");
        content(viewer, contentId);
        store.reactions.values().removeIf(r -> r.contentId == contentId && r.userId == viewer);
        return null;
    }

    /** The reaction of the path; changing or removing it is for its author only. */
    private Store.Reaction reaction(StubServer.Call c, boolean own) {
        long viewer = c.userId();
        Store.Reaction r = store.reactions.get(c.pathLong("reactionId"));
        if (r == null || !json.sees(viewer, content(r.userId, r.contentId))) throw new StubServer.HttpError(404, null);
        if (own && r.userId != viewer) throw new StubServer.HttpError(403, null);
        return r;
    }

    private Object removeReaction(StubServer.Call c) {
        store.reactions.remove(reaction(c, true).id);
        return null;
    }

    private Object changeReaction(StubServer.Call c) {
        Store.Reaction r = reaction(c, true);
        r.emoji = emoji(c);
        r.modified = System.currentTimeMillis();
        return null;
    }
}
