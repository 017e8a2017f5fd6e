package app.friends4;

import kotlin.coroutines.Continuation;

public interface ProfileService {
    public void reset();

    public Object getSummary(Continuation continuation);

    public Object friends(int count, Continuation continuation);

    public Object getPhotos(long id, Continuation continuation);

    public Object getFeed(long id, Continuation continuation);

    public Object getStories(long id, Continuation continuation);

    public abstract class ProfileServiceDefaults {
        /**
         * Bit 0 of mask means count was omitted, so it defaults to 20. A non-null obj is always
         * rejected.
         */
        public static Object friends(ProfileService service, int count, Continuation continuation, int mask, Object obj){
            if (obj != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: friends");
            }
            if ((mask & 1) != 0) {
                count = 20;
            }
            return service.friends(count, continuation);
        }
    }
}
