/*
 * STAND-IN backend (part of the stub server, see StubServer): the comments of posts, on the shared Store.
 * POST /hm/comment (CommentController.create), GET /hm/comment/{id}, the comment containers (a post's
 * comments, paged by a "fetch more" call to action anchored on the last comment sent; FeedRoutes hands
 * them here), deleting and pinning a comment (PostController). Replies hang on the comment replied to.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CommentRoutes {
    /** Comments sent per page; a full page ends with a FETCH_MORE call to action. */
    static final int PAGE = 20;
    /** Comments a post shows in the feed under itself. */
    static final int PREVIEWS = 2;

    private final Store store;
    private final DataJson json;

    private CommentRoutes(StubServer server, DataJson json) {
        this.store = server.store;
        this.json = json;
    }

    static void register(StubServer s, DataJson json) {
        CommentRoutes r = new CommentRoutes(s, json);
        json.comments = r;
        s.route("POST", "/hm/comment", r::create);
        s.route("GET", "/hm/comment/{id}", c -> r.comment(c.userId(), r.visible(c.userId(), c.pathLong("id"))));
        s.route("DELETE", "/hm/post/{postId}/comment/{id}", r::delete);
        s.route("POST", "/hm/post/{postId}/comment/{id}/pin", c -> r.pin(c, true));
        s.route("DELETE", "/hm/post/{postId}/comment/{id}/pin", c -> r.pin(c, false));
    }

    /** The comment with this id or guid as a feed item of the type asked (COMMENT, else its post), or null when none is. */
    Object item(long viewer, String id, String type) {
        Store.Comment comment = byGuid(id);
        if (comment == null && id.matches("\\d+")) comment = store.comments.get(Long.parseLong(id));
        if (comment == null) return null;
        visible(viewer, comment.id);
        return "COMMENT".equals(type) ? comment(viewer, comment) : json.post(viewer, store.posts.get(comment.postId));
    }

    /** The first page of a post's comments (FeedRoutes' container of a post guid). */
    Object items(long viewer, Store.Post post) {
        return page(viewer, topLevel(post.id), 0);
    }

    /** The page below the anchor comment, or null when the guid is no comment. */
    Object sibling(long viewer, String guid, String direction) {
        Store.Comment anchor = byGuid(guid);
        if (anchor == null) return null;
        visible(viewer, anchor.id);
        if (!"DOWN".equals(direction) || anchor.parentId != null) return List.of();
        List<Store.Comment> comments = topLevel(anchor.postId);
        return page(viewer, comments, comments.indexOf(anchor) + 1);
    }

    /** CommentSummaryResponseDto of a post: every comment and reply counted, the latest comments previewed. */
    Map<String, Object> summary(long viewer, Store.Post post) {
        int count = 0;
        for (Store.Comment comment : store.comments.values()) if (comment.postId == post.id && !hidden(viewer, comment)) count++;
        List<Store.Comment> top = topLevel(post.id);
        top.removeIf(comment -> hidden(viewer, comment));
        List<Object> previews = new ArrayList<>();
        for (Store.Comment comment : top.subList(Math.max(0, top.size() - PREVIEWS), top.size())) {
            previews.add(DataJson.map("id", comment.id, "guid", comment.guid,
                    "author", json.person(viewer, json.person(comment.authorId)),
                    "caption", caption(viewer, comment), "reactions", json.reactions(viewer, comment.id),
                    "created", DataJson.time(comment.created)));
        }
        return DataJson.map("count", count, "comments", previews);
    }

    /** CommentRequestDto: a comment on a post the caller sees, or (is_reply) a reply to the comment parent_id. */
    private Object create(StubServer.Call c) {
        long viewer = c.userId();
        JsonObject body = c.json();
        if (!ThreadRoutes.has(body, "parent_id")) throw new StubServer.HttpError(400, null);
        long parentId = body.get("parent_id").getAsLong();
        boolean reply = ThreadRoutes.has(body, "is_reply") && body.get("is_reply").getAsBoolean();
        Store.Comment parent = reply ? visible(viewer, parentId) : null;
        Store.Post post = post(viewer, reply ? parent.postId : parentId);
        Store.Comment comment = store.newComment(post.id, parent == null ? null : parent.id, viewer);
        for (JsonElement e : ThreadRoutes.array(body, "caption")) {
            JsonObject chunk = e.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            if (ThreadRoutes.has(chunk, "person_id")) item.put("person_id", chunk.get("person_id").getAsLong());
            item.put("text", ThreadRoutes.has(chunk, "text") ? chunk.get("text").getAsString()
                    : ThreadRoutes.has(chunk, "nickname") ? "@" + chunk.get("nickname").getAsString() : "");
            comment.caption.add(item);
        }
        for (JsonElement e : ThreadRoutes.array(body, "media")) {
            JsonObject m = e.getAsJsonObject();
            if ("GIF".equals(m.get("type").getAsString()) && ThreadRoutes.has(m, "url")) comment.gifUrl = m.get("url").getAsString();
        }
        return comment(viewer, comment);
    }

    /** A comment may be deleted by its author, the post's author or the owner of the post's thread; its replies go with it. */
    private Object delete(StubServer.Call c) {
        long viewer = c.userId();
        Store.Post post = post(viewer, c.pathLong("postId"));
        Store.Comment comment = byGuid(c.params.get("id"));
        if (comment == null || comment.postId != post.id) throw new StubServer.HttpError(404, null);
        if (comment.authorId != viewer && post.authorId != viewer && !ownsThread(viewer, post)) throw new StubServer.HttpError(403, null);
        remove(comment);
        return null;
    }

    /** The post's author pins a comment of the post (one at a time) or unpins it. */
    private Object pin(StubServer.Call c, boolean pinned) {
        long viewer = c.userId();
        Store.Post post = post(viewer, c.pathLong("postId"));
        Store.Comment comment = store.comments.get(c.pathLong("id"));
        if (comment == null || comment.postId != post.id) throw new StubServer.HttpError(404, null);
        if (post.authorId != viewer) throw new StubServer.HttpError(403, null);
        if (pinned) for (Store.Comment other : store.comments.values()) if (other.postId == post.id) other.pinned = false;
        comment.pinned = pinned;
        return null;
    }

    private void remove(Store.Comment comment) {
        for (Store.Comment reply : replies(comment.id)) remove(reply);
        store.comments.remove(comment.id);
    }

    private boolean ownsThread(long viewer, Store.Post post) {
        return post.threadId != Store.FRIENDS_THREAD && json.thread(post.threadId).creatorId == viewer;
    }

    private Store.Post post(long viewer, long id) {
        Store.Post post = store.posts.get(id);
        if (post == null || !json.sees(viewer, post)) throw new StubServer.HttpError(404, null);
        return post;
    }

    /** A comment of a post the viewer sees, whose author has not blocked the viewer. */
    private Store.Comment visible(long viewer, long id) {
        Store.Comment comment = store.comments.get(id);
        if (comment == null || store.settings(comment.authorId).blocked.contains(viewer)) throw new StubServer.HttpError(404, null);
        post(viewer, comment.postId);
        return comment;
    }

    Store.Comment byGuid(String guid) {
        for (Store.Comment comment : store.comments.values()) if (comment.guid.equals(guid)) return comment;
        return null;
    }

    /** The post's comments (no replies), oldest first, pinned ones on top. */
    private List<Store.Comment> topLevel(long postId) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment comment : store.comments.values()) if (comment.postId == postId && comment.parentId == null) list.add(comment);
        list.sort(Comparator.comparing((Store.Comment x) -> !x.pinned).thenComparingLong(x -> x.created).thenComparingLong(x -> x.id));
        return list;
    }

    private List<Store.Comment> replies(long commentId) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment comment : store.comments.values()) if (comment.parentId != null && comment.parentId == commentId) list.add(comment);
        return list;
    }

    private List<Object> page(long viewer, List<Store.Comment> comments, int from) {
        List<Store.Comment> shown = new ArrayList<>();
        for (Store.Comment comment : comments) if (!hidden(viewer, comment)) shown.add(comment);
        from = Math.min(from, shown.size());
        List<Object> items = new ArrayList<>();
        int end = Math.min(shown.size(), from + PAGE);
        for (int i = from; i < end; i++) items.add(comment(viewer, shown.get(i)));
        if (end < shown.size()) {
            items.add(DataJson.map("type", "CTA", "cta_type", "FETCH_MORE", "anchor", shown.get(end - 1).guid, "direction", "DOWN"));
        }
        return items;
    }

    private boolean hidden(long viewer, Store.Comment comment) {
        return store.settings(viewer).hiddenPostsOf.contains(comment.authorId) || store.settings(comment.authorId).blocked.contains(viewer)
                || comment.hiddenFor.contains(viewer);
    }

    /** CommentContentFeedItemResponseDto (type COMMENT) with its replies as its slice. */
    private Map<String, Object> comment(long viewer, Store.Comment comment) {
        String created = DataJson.time(comment.created);
        Map<String, Object> content = comment.gifUrl == null
                ? DataJson.map("type", "BLANK", "id", comment.id)
                : DataJson.map("type", "GIF", "id", comment.id, "url", comment.gifUrl, "preview_url", comment.gifUrl);
        content.put("caption", caption(viewer, comment));
        content.put("reactions", json.reactions(viewer, comment.id));
        content.put("created", created);
        content.put("modified", created);
        List<Object> slice = new ArrayList<>();
        for (Store.Comment reply : replies(comment.id)) if (!hidden(viewer, reply)) slice.add(comment(viewer, reply));
        return DataJson.map("type", "COMMENT", "id", comment.id, "guid", comment.guid,
                "author", json.person(viewer, json.person(comment.authorId)), "content", content, "media", List.of(),
                "status", 0, "is_pinned", comment.pinned, "slice", slice);
    }


    private List<Object> caption(long viewer, Store.Comment comment) {
        List<Object> caption = new ArrayList<>();
        for (Map<String, Object> chunk : comment.caption) {
            Object personId = chunk.get("person_id");
            Store.Person person = personId == null ? null : store.person(((Number) personId).longValue());
            if (person != null) {
                caption.add(DataJson.map("type", "MENTION", "person", json.person(viewer, person), "is_active", true, "is_mentioned", true));
            } else {
                caption.addAll(DataJson.textChunks(String.valueOf(chunk.getOrDefault("text", ""))));
            }
        }
        return caption;
    }
}
