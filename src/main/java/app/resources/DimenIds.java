package app.resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class DimenIds {
    public static int commentIndent = 2131165922;
}
