/*
 * STAND-IN backend (part of the stub server, see StubServer): the /hm/container endpoints of the app's
 * ContainerController (a thread's feed, paged by a "fetch more" call to action anchored on the last
 * post sent; single feed items, also the item a reaction is on; read marks; reports), on the shared
 * Store.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class FeedRoutes {
    /** Posts sent per page; a full page ends with a FETCH_MORE call to action. */
    static final int PAGE = 20;

    private final Store store;
    private final DataJson json;

    private FeedRoutes(StubServer server, DataJson json) {
        this.store = server.store;
        this.json = json;
    }

    static void register(StubServer s, DataJson json) {
        FeedRoutes r = new FeedRoutes(s, json);
        s.route("GET", "/hm/container/{guid}/items", r::items);
        s.route("GET", "/hm/container/{guid}/sibling", r::sibling);
        s.route("GET", "/hm/container/item/{id}", r::item);
        s.route("GET", "/hm/container/reaction/{id}", r::reacted);
        s.route("POST", "/hm/container/{guid}/opened", r::opened);
        s.route("POST", "/hm/container/{guid}/pin", c -> null);
        s.route("POST", "/hm/container/{guid}/refresh", c -> null);
        s.route("POST", "/hm/container/report", r::report);
    }

    /** The first page of the container: a thread's posts, newest first; a post's comments (CommentRoutes). */
    private Object items(StubServer.Call c) {
        long viewer = c.userId();
        String guid = c.params.get("guid");
        Long threadId = threadOf(guid);
        if (threadId == null) {
            Store.Post post = postByGuid(guid);
            if (post == null || !json.sees(viewer, post)) throw new StubServer.HttpError(404, null);
            return json.comments.items(viewer, post);
        }
        List<Object> items = page(viewer, postsOf(viewer, threadId), 0);
        Store.Settings settings = store.settings(viewer);
        if (settings.surveyAsked && !settings.surveyDismissed) items.add(0, DataJson.map("type", "CTA", "cta_type", "START_SURVEY"));
        return items;
    }

    /** The page below the anchor (the guid of a post): the posts of its thread sent after it; of a comment: CommentRoutes. */
    private Object sibling(StubServer.Call c) {
        long viewer = c.userId();
        Object comments = json.comments.sibling(viewer, c.params.get("guid"), c.query.get("direction"));
        if (comments != null) return comments;
        Store.Post anchor = postByGuid(c.params.get("guid"));
        if (anchor == null || !json.sees(viewer, anchor)) throw new StubServer.HttpError(404, null);
        if (!"DOWN".equals(c.query.get("direction"))) return List.of();
        List<Store.Post> posts = postsOf(viewer, anchor.threadId);
        return page(viewer, posts, posts.indexOf(anchor) + 1);
    }

    /** A post by its id or guid; a comment by its id or guid as itself (type COMMENT) or as its post. */
    private Object item(StubServer.Call c) {
        long viewer = c.userId();
        String id = c.params.get("id");
        Object comment = json.comments.item(viewer, id, c.query.get("type"));
        if (comment != null) return comment;
        Store.Post post = postByGuid(id);
        if (post == null) {
            try {
                post = store.posts.get(Long.parseLong(id));
            } catch (NumberFormatException e) {
                post = null;
            }
        }
        if (post == null || !json.sees(viewer, post)) throw new StubServer.HttpError(404, null);
        return json.post(viewer, post);
    }

    /** The post or comment the reaction is on. */
    private Object reacted(StubServer.Call c) {
        long viewer = c.userId();
        Store.Reaction r = store.reactions.get(c.pathLong("id"));
        if (r == null) throw new StubServer.HttpError(404, null);
        Object comment = json.comments.item(viewer, String.valueOf(r.contentId), "COMMENT");
        if (comment != null) return comment;
        Store.Post post = store.posts.get(r.contentId);
        if (post == null || !json.sees(viewer, post)) throw new StubServer.HttpError(404, null);
        return json.post(viewer, post);
    }

    /** Marks every post of the container's thread read for the caller. */
    private Object opened(StubServer.Call c) {
        long viewer = c.userId();
        Long threadId = threadOf(c.params.get("guid"));
        if (threadId == null) throw new StubServer.HttpError(404, null);
        for (Store.Post post : postsOf(viewer, threadId)) post.readBy.add(viewer);
        return null;
    }

    /** A free-text report on a container, kept; the report-sent sheet's hide sends the reported content's guid, which hides that post or comment from the reporter. */
    private Object report(StubServer.Call c) {
        JsonObject body = c.json();
        if (!body.has("text")) throw new StubServer.HttpError(400, null);
        String text = body.get("text").getAsString();
        store.reports.add(DataJson.map("reporter", c.userId(), "type", "CONTAINER", "text", text));
        Store.Post post = postByGuid(text);
        if (post != null) post.hiddenFor.add(c.userId());
        Store.Comment comment = json.comments.byGuid(text);
        if (comment != null) comment.hiddenFor.add(c.userId());
        return null;
    }

    private List<Object> page(long viewer, List<Store.Post> posts, int from) {
        List<Object> items = new ArrayList<>();
        int end = Math.min(posts.size(), from + PAGE);
        for (int i = from; i < end; i++) items.add(json.post(viewer, posts.get(i)));
        if (end < posts.size()) {
            items.add(DataJson.map("type", "CTA", "cta_type", "FETCH_MORE", "anchor", posts.get(end - 1).guid, "direction", "DOWN"));
        }
        return items;
    }

    private List<Store.Post> postsOf(long viewer, long threadId) {
        List<Store.Post> posts = new ArrayList<>(json.postsIn(viewer, threadId));
        posts.sort(Comparator.comparingLong((Store.Post p) -> p.created).thenComparingLong(p -> p.id).reversed());
        return posts;
    }

    private Long threadOf(String guid) {
        if (Store.FRIENDS_GUID.equals(guid)) return Store.FRIENDS_THREAD;
        for (Map.Entry<Long, Store.Thread> e : store.threads.entrySet()) {
            if (e.getValue().guid.equals(guid)) return e.getKey();
        }
        return null;
    }

    private Store.Post postByGuid(String guid) {
        for (Store.Post post : store.posts.values()) {
            if (post.guid.equals(guid)) return post;
        }
        return null;
    }
}
