package app.text;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finds the hashtags ("#" and letters, digits or '_') of a caption text, in order, as [start, end) matches. */
public final class HashtagParser {
    public static final HashtagParser INSTANCE = new HashtagParser();
    private static final Pattern HASHTAG = Pattern.compile("#[\\p{L}\\p{N}_]+");

    private HashtagParser() {
    }

    public final List<Match> parse(String text) {
        List<Match> matches = new ArrayList<>();
        if (text == null) {
            return matches;
        }
        Matcher m = HASHTAG.matcher(text);
        while (m.find()) {
            matches.add(new Match(m.start(), m.end(), m.group()));
        }
        return matches;
    }

    /** One hashtag: its text (with '#') and where it stands in the caption. */
    public static final class Match {
        private final int start;
        private final int end;
        private final String text;

        public Match(int start, int end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }

        public final int getStart() {
            return start;
        }

        public final int getEnd() {
            return end;
        }

        public final String getText() {
            return text;
        }
    }
}
