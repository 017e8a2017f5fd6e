package reactions;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

/**
 * What a reaction tap is about: the row id, the content id the reaction is sent to, whether it is a post
 * or a comment (with its reply level), the shown count and the user's own reactions.
 */
public final class ReactionTarget {
    /** Post or comment; a comment knows its reply level (0 = a comment on the post). */
    public abstract static class Kind {
        Kind() {
        }

        public static class Post extends Kind {
            Post() {
            }
        }

        public static class Comment extends Kind {
            private final int level;

            public Comment(int level) {
                this.level = level;
            }

            public final int getLevel() {
                return level;
            }
        }
    }

    /** The kinds as a post row names them: the post itself, or a comment of a post. */
    public static final class Subject {
        private Subject() {
        }

        public static final class Post extends Kind.Post {
            public static final Post INSTANCE = new Post();

            private Post() {
            }
        }

        public static final class Comment extends Kind.Comment {
            private final long postId;

            public Comment(long postId) {
                super(0);
                this.postId = postId;
            }

            public long getPostId() {
                return postId;
            }
        }
    }

    /** The kind as a comment row names it: a comment at the given depth of the thread of replies. */
    public static final class Ref {
        private Ref() {
        }

        public static final class FeedRefId extends Kind.Comment {
            public FeedRefId(int depth) {
                super(depth);
            }
        }
    }

    private final long id;
    private final long contentId;
    private final Kind kind;
    private final int count;
    private final Map<String, Integer> mine;

    public ReactionTarget(long id, long contentId, Kind kind, int count, Map<String, Integer> mine) {
        this.id = id;
        this.contentId = contentId;
        this.kind = kind;
        this.count = count;
        this.mine = mine;
    }

    /** Kotlin default-argument form: bit 8 of the mask leaves the count at 0. */
    public ReactionTarget(long id, long contentId, Kind kind, int count, Map<String, Integer> mine, int mask, DefaultConstructorMarker marker) {
        this(id, contentId, kind, (mask & 8) != 0 ? 0 : count, mine);
    }

    public long getId() {
        return id;
    }

    public long getContentId() {
        return contentId;
    }

    public Kind getKind() {
        return kind;
    }

    public int getCount() {
        return count;
    }

    public Map<String, Integer> getMine() {
        return mine;
    }
}
