package app.resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class PluralResources {
    public static int countLabel = 2131623936;
    public static int membersCountPlural = 2131623937;
    public static int membersPlural = 2131623938;
    public static int mutualFriends = 2131623939;
    public static int postsPlural = 2131623941;
    public static int reactionCount = 2131623943;
}
