/*
 * A list item identified by a string key: its id, hashCode and equality all derive from the key,
 * so two items with equal keys compare equal and share an id.
 */
package activity;

import sections.ListItem;

public class StringItem implements ListItem {

    public final String key;

    public StringItem(String k){
        this.key=k;
    }

    @Override
    public Long getId() {
        return (long)this.key.hashCode();
    }

    @Override
    public boolean equals(Object o2){
        if(o2 instanceof StringItem){
            return this.key.equals(((StringItem)o2).key);
        }
        return super.equals(o2);
    }

    @Override
    public int hashCode(){
        return this.key.hashCode();
    }
}
