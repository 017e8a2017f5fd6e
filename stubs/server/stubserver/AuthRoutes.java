/*
 * STAND-IN for the backend's sign-in / sign-up endpoints (part of the stub server, see StubServer):
 * accounts by phone and by email, one-time codes (written to the log, as an SMS or mail would carry
 * them), sessions, the next onboarding step, nickname checks and suggestions, profile updates,
 * uploads and invitations by token. Data lives in the shared Store.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AuthRoutes {
    /** Why a code was sent: what checking it does. */
    enum Purpose { LOGIN, SIGNUP, EDIT }

    /** A code waiting to be checked, for one phone number or email address. */
    record Pending(String code, Purpose purpose, Long userId) {}

    private static final Pattern NICKNAME = Pattern.compile("[a-z0-9._]{2,30}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final StubServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** Contact key ("+49 15112345678" or the email) -> the code last sent to it. */
    final Map<String, Pending> pending = new HashMap<>();

    private AuthRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static AuthRoutes register(StubServer s) {
        AuthRoutes r = new AuthRoutes(s);
        s.route("POST", "/hm/auth/email/check", c -> r.sendCode(c, Purpose.LOGIN));
        s.route("POST", "/hm/auth/password/reset", c -> r.sendCode(c, Purpose.SIGNUP));
        s.route("POST", "/hm/auth/username/check", c -> r.sendCode(c, Purpose.EDIT));
        s.route("POST", "/hm/auth", r::signIn);
        s.route("POST", "/hm/auth/account/check", r::checkAccount);
        s.route("POST", "/hm/auth/onboarding/step", r::answerStep);
        s.route("POST", "/hm/person/nickname/verify", r::verifyNickname);
        s.route("GET", "/hm/person/nickname/suggest", r::suggestNicknames);
        s.route("POST", "/hm/person/profile", r::updateProfile);
        s.route("POST", "/hm/person/magic-link", r::magicLink);
        s.route("POST", "/hm/upload", r::upload);
        s.route("GET", "/hm/invitation/{token}", r::invitation);
        s.route("POST", "/hm/invitation/{token}/respond", r::respond);
        s.route("GET", "/hm/analytics/flag", r::invitedFlag);
        return r;
    }

    /** The contact a request names: a phone (login = dial code, secret = number) or an email (login). */
    private record Contact(String dialCode, String phone, String email) {
        String key() {
            return email != null ? email.toLowerCase(Locale.ROOT) : "+" + dialCode + " " + phone;
        }

        Store.Person owner(Store store) {
            return email != null ? store.personByEmail(email) : store.personByPhone(dialCode, phone);
        }
    }

    private static Contact contact(JsonObject body) {
        String login = string(body, "login");
        String secret = string(body, "secret");
        String dialCode = string(body, "dial_code");
        if (secret != null && login != null) return new Contact(digits(login), digits(secret), null);
        if (dialCode != null && login != null) return new Contact(digits(dialCode), digits(login), null);
        String email = login != null ? login : string(body, "token");
        if (email == null || !EMAIL.matcher(email.trim()).matches()) throw new StubServer.HttpError(400, null);
        return new Contact(null, null, email.trim());
    }

    private Object sendCode(StubServer.Call c, Purpose purpose) {
        Contact contact = contact(c.json());
        if (contact.phone != null && contact.phone.length() < 4) throw new StubServer.HttpError(400, null);
        Store.Person owner = contact.owner(store);
        Long userId = null;
        if (purpose == Purpose.LOGIN && owner == null) throw new StubServer.HttpError(404, null);
        if (purpose == Purpose.EDIT) {
            userId = c.userId();
            if (owner != null && owner.id != userId) throw new StubServer.HttpError(409, null);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        pending.put(contact.key(), new Pending(code, purpose, userId));
        server.log("code for " + contact.key() + ": " + code);
        server.sentCodes.put(contact.key(), server.lastSentCode = code);
        return null;
    }

    /** Checks the code sent to a contact and opens a session: log in, sign up, or a changed phone / email. */
    private Object signIn(StubServer.Call c) {
        JsonObject body = c.json();
        Contact contact = contact(body);
        Pending sent = pending.get(contact.key());
        String code = string(body, "code");
        if (sent == null || code == null || !sent.code.equals(code.trim())) throw new StubServer.HttpError(400, null);
        pending.remove(contact.key());
        Store.Person person = contact.owner(store);
        if (sent.purpose == Purpose.EDIT) {
            if (person != null && person.id != sent.userId) throw new StubServer.HttpError(409, null);
            person = store.person(sent.userId);
        } else if (person == null) {
            if (sent.purpose == Purpose.LOGIN) throw new StubServer.HttpError(404, null);
            person = store.newPerson();
        }
        if (contact.email != null) {
            person.email = contact.email;
            person.emailVerified = true;
        } else {
            person.dialCode = contact.dialCode;
            person.phone = contact.phone;
            person.phoneVerified = true;
        }
        if (person.frozen) throw frozen(person);
        String token = UUID.randomUUID().toString();
        server.sessions.put(token, person.id);
        return session(person, token);
    }

    /** The 403 a frozen account gets for any call: the account's name, nickname and photo. */
    StubServer.HttpError frozen(Store.Person person) {
        Map<String, Object> frozen = new LinkedHashMap<>();
        frozen.put("name", person.fullName());
        frozen.put("nickname", person.nickname);
        Map<String, Object> photo = picture(person.photoId);
        frozen.put("photo_url", photo == null ? null : photo.get("photo_url"));
        return new StubServer.HttpError(403, frozen);
    }

    private Map<String, Object> session(Store.Person p, String token) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", p.id);
        answer.put("first_name", p.firstName);
        answer.put("last_name", p.lastName);
        answer.put("nickname", p.nickname);
        answer.put("token", token);
        answer.put("picture", picture(p.photoId));
        Store.Step next = store.nextStep(p);
        answer.put("next_step", next == null ? null : next.name());
        return answer;
    }

    /** The picture JSON of an upload (PhotoResponseDto), or null. */
    Map<String, Object> picture(String uploadId) {
        Store.Upload upload = uploadId == null ? null : store.uploads.get(uploadId);
        if (upload == null) return null;
        Map<String, Object> picture = new LinkedHashMap<>();
        picture.put("id", Long.parseLong(upload.id().substring(upload.id().indexOf('-') + 1)));
        picture.put("width", 0);
        picture.put("height", 0);
        picture.put("photo_url", server.baseUrl() + "hm/upload/" + upload.id());
        picture.put("thumbnail_url", server.baseUrl() + "hm/upload/" + upload.id());
        return picture;
    }

    private Object checkAccount(StubServer.Call c) {
        Store.Person owner = contact(c.json()).owner(store);
        if (owner == null || owner.id != c.userId()) throw new StubServer.HttpError(404, null);
        return null;
    }

    private Object answerStep(StubServer.Call c) {
        Store.Person person = store.person(c.userId());
        try {
            person.answered.add(Store.Step.valueOf(string(c.json(), "step")));
        } catch (RuntimeException e) {
            throw new StubServer.HttpError(400, null);
        }
        return null;
    }

    /** 400: not 2-30 of a-z 0-9 . _ ; 409: another account has it. */
    private Object verifyNickname(StubServer.Call c) {
        long userId = c.userId();
        String nickname = string(c.json(), "nickname");
        checkNickname(nickname, userId);
        return null;
    }

    private void checkNickname(String nickname, long userId) {
        if (nickname == null || !NICKNAME.matcher(nickname).matches()) throw new StubServer.HttpError(400, null);
        Store.Person owner = store.personByNickname(nickname);
        if (owner != null && owner.id != userId) throw new StubServer.HttpError(409, null);
    }

    /** Free nicknames made from the user's name (or "user" + id without one). */
    private Object suggestNicknames(StubServer.Call c) {
        Store.Person p = store.person(c.userId());
        String first = slug(p.firstName), last = slug(p.lastName);
        List<String> bases = new ArrayList<>();
        if (!first.isEmpty() && !last.isEmpty()) {
            bases.add(first + "." + last);
            bases.add(first + last);
            bases.add(first + "_" + last);
        }
        if (!first.isEmpty()) bases.add(first);
        if (bases.isEmpty()) bases.add("user" + p.id);
        List<String> free = new ArrayList<>();
        for (int n = 0; free.size() < 3 && n < 100; n++) {
            for (String base : bases) {
                String candidate = n == 0 ? base : base + n;
                if (free.size() < 3 && NICKNAME.matcher(candidate).matches() && store.personByNickname(candidate) == null) free.add(candidate);
            }
        }
        return Map.of("nicknames", free);
    }

    /** Changes the fields sent (null = unchanged); a nickname is checked as verify does, a new one refused (423) while the last change's lock runs. */
    private Object updateProfile(StubServer.Call c) {
        Store.Person p = store.person(c.userId());
        JsonObject body = c.json();
        String nickname = string(body, "nickname");
        boolean newNickname = nickname != null && !nickname.equals(p.nickname);
        if (nickname != null) checkNickname(nickname, p.id);
        if (newNickname && store.nicknameLock(p) > 0) throw new StubServer.HttpError(423, null);
        String photo = string(body, "profile_photo_guid");
        if (photo != null && !store.uploads.containsKey(photo)) throw new StubServer.HttpError(400, null);
        if (string(body, "first_name") != null) p.firstName = string(body, "first_name").trim();
        if (string(body, "last_name") != null) p.lastName = string(body, "last_name").trim();
        if (newNickname) {
            p.nickname = nickname;
            p.nicknameChanged = System.currentTimeMillis();
        }
        if (photo != null) p.photoId = photo;
        if (string(body, "bio") != null) p.bio = string(body, "bio");
        if (string(body, "address") != null) p.address = string(body, "address");
        if (string(body, "email") != null && !string(body, "email").equals(p.email)) {
            p.email = string(body, "email");
            p.emailVerified = false;
        }
        return null;
    }

    /** The optional email step: keeps the address unverified and logs the link that a mail would carry. */
    private Object magicLink(StubServer.Call c) {
        Store.Person p = store.person(c.userId());
        String email = string(c.json(), "token");
        if (email == null || !EMAIL.matcher(email).matches()) throw new StubServer.HttpError(400, null);
        Store.Person owner = store.personByEmail(email);
        if (owner != null && owner.id != p.id) throw new StubServer.HttpError(409, null);
        p.email = email;
        p.emailVerified = false;
        p.answered.add(Store.Step.EMAIL);
        server.log("sign-in link for " + email + ": " + server.baseUrl() + "?t=" + UUID.randomUUID());
        return null;
    }

    /** Keeps the multipart part "file" and answers its id (UploadResponseDto). */
    private Object upload(StubServer.Call c) {
        c.userId();
        FilePart file = filePart(c);
        return Map.of("id", store.keepUpload(file.name(), file.contentType(), file.bytes()).id());
    }

    /** The multipart part "file" of a request: its file name, content type and bytes; 400 when there is none. */
    record FilePart(String name, String contentType, byte[] bytes) { }

    static FilePart filePart(StubServer.Call c) {
        List<String> type = c.headers.get("Content-type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type.get(0));
        if (!m.find()) throw new StubServer.HttpError(400, null);
        String raw = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote("--" + m.group(1)))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.contains("name=\"file\"")) continue;
            String headers = part.substring(0, headerEnd);
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher ctype = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            return new FilePart(name.find() ? name.group(1) : "file", ctype.find() ? ctype.group(1).trim() : "application/octet-stream",
                    content.getBytes(StandardCharsets.ISO_8859_1));
        }
        throw new StubServer.HttpError(400, null);
    }

    /** The invitation a token leads to (InvitationPreviewResponseDto); 404 for an unknown token. */
    private Object invitation(StubServer.Call c) {
        Store.Invitation inv = store.invitations.get(c.params.get("token"));
        if (inv == null) throw new StubServer.HttpError(404, null);
        Store.Person sender = store.person(inv.senderId);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("person_id", sender.id);
        s.put("first_name", sender.firstName);
        s.put("full_name", sender.fullName());
        Map<String, Object> senderPicture = picture(sender.photoId);
        s.put("picture_url", senderPicture == null ? null : senderPicture.get("photo_url"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("thread_title", inv.threadTitle);
        answer.put("thread_id", inv.threadId);
        answer.put("sender", s);
        answer.put("thread_details", inv.threadDetails);
        answer.put("is_friendship_only", inv.threadId == null);
        // The preview is public; a signed-in caller also learns whether they are in the thread already.
        Store.Thread thread = inv.threadId == null ? null : store.threads.get(inv.threadId);
        Long viewer = c.headers.containsKey("Authorization") && thread != null ? c.userId() : null;
        answer.put("is_thread_member", viewer != null && thread.members.contains(viewer));
        answer.put("signup_nickname", null);
        return answer;
    }

    private Object respond(StubServer.Call c) {
        Store.Invitation inv = store.invitations.get(c.params.get("token"));
        if (inv == null) throw new StubServer.HttpError(404, null);
        if (inv.accepted != null) throw new StubServer.HttpError(409, null);
        inv.accepted = Boolean.parseBoolean(c.query.get("accept"));
        store.person(c.userId()).invited = inv.accepted;
        // accepted, the caller joins the invitation's thread
        if (inv.accepted && inv.threadId != null && store.threads.containsKey(inv.threadId)) store.threads.get(inv.threadId).members.add(c.userId());
        return null;
    }

    /** The sign-up analytics flag (AnalyticsFlagResponseDto): whether the caller took an invitation; null if never asked. */
    private Object invitedFlag(StubServer.Call c) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("flag", store.person(c.userId()).invited);
        return answer;
    }

    private static String slug(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    private static String digits(String s) {
        return s.replaceAll("\\D", "");
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
