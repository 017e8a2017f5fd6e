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
    /** Whether new accounts are asked the optional email step (a server-side choice, off by default). */
    public boolean askEmail;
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
}
