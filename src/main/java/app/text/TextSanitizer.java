package app.text;

/** Makes caption pieces safe to show: drops control and invisible format characters (bidi overrides, zero-width marks). */
public final class TextSanitizer {
    public static final TextSanitizer INSTANCE = new TextSanitizer();

    private TextSanitizer() {
    }

    public final String sanitize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int type = Character.getType(c);
            if ((type == Character.CONTROL && c != '\n') || type == Character.FORMAT) {
                continue;
            }
            out.append(c);
        }
        return out.toString();
    }
}
