/*
 * STAND-IN backend (part of the stub server, see StubServer): the GIF search (GET /hm/content/gif, by name or
 * category, in pages), its trending list (one GIF a category) and the files it keeps (GET /hm/upload/{id}). The
 * GIFs are a small catalogue of its own, each drawn here and kept as an upload (its guid the upload id).
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

final class MediaRoutes {
    /** The catalogue: name -> category. */
    private static final String[][] CATALOGUE = {
        {"cat nap", "cats"}, {"cat jump", "cats"}, {"dog run", "dogs"}, {"dog wag", "dogs"}, {"party hat", "party"}, {"party dance", "party"},
    };

    private final StubServer server;
    /** The catalogue's uploads, by name; each its category. */
    private final Map<Store.Upload, String> gifs = new LinkedHashMap<>();

    private MediaRoutes(StubServer server) {
        this.server = server;
        for (int i = 0; i < CATALOGUE.length; i++) {
            gifs.put(server.store.keepUpload(CATALOGUE[i][0], "image/gif", drawn(i)), CATALOGUE[i][1]);
        }
    }

    static void register(StubServer s) {
        MediaRoutes r = new MediaRoutes(s);
        s.route("GET", "/hm/content/gif", r::search);
        s.route("GET", "/hm/content/gif/trending", c -> r.trending());
        s.route("GET", "/hm/upload/{id}", c -> {
            Store.Upload upload = s.store.uploads.get(c.params.get("id"));
            if (upload == null) throw new StubServer.HttpError(404, null);
            return upload;
        });
    }

    /** A GIF of the catalogue: 48x32, its own colour. */
    private static byte[] drawn(int index) {
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(index / (float) CATALOGUE.length, 0.7f, 0.9f));
        g.fillRect(0, 0, 48, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "gif", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** GifResponseDto. */
    private Map<String, Object> json(Store.Upload gif) {
        String url = server.baseUrl() + "hm/upload/" + gif.id();
        return DataJson.map("guid", gif.id(), "url", url, "preview_url", url, "width", 48, "height", 32, "category", gifs.get(gif));
    }

    /** The page (limit, page from 0) of the GIFs whose name or category holds search_input (all without one). */
    private Object search(StubServer.Call c) {
        String query = c.query.getOrDefault("search_input", "").toLowerCase(Locale.ROOT);
        int limit = Integer.parseInt(c.query.getOrDefault("limit", "20"));
        int page = Integer.parseInt(c.query.getOrDefault("page", "0"));
        List<Object> found = new ArrayList<>();
        for (Map.Entry<Store.Upload, String> gif : gifs.entrySet()) {
            if (gif.getKey().name().contains(query) || gif.getValue().contains(query)) found.add(json(gif.getKey()));
        }
        return found.subList(Math.min(found.size(), page * limit), Math.min(found.size(), (page + 1) * limit));
    }

    /** The first GIF of each category. */
    private Object trending() {
        Map<String, Object> first = new LinkedHashMap<>();
        for (Map.Entry<Store.Upload, String> gif : gifs.entrySet()) first.putIfAbsent(gif.getValue(), json(gif.getKey()));
        return new ArrayList<>(first.values());
    }
}
