/*
 * Wraps an ActivityModel and an optional emoji id as a ListItem, taking its list id from the model
 * and giving value equality over both fields, with hashCode and toString to match.
 */
package activity;

import telvirix.hello.core.model.activity.ActivityModel;

import kotlin.jvm.internal.Intrinsics;

import sections.ListItem;

public final class ActivityItem implements ListItem {

    private final ActivityModel model;
    private final Integer emojiId;

    public  ActivityItem(ActivityModel model, Integer emojiId){
        this.model=model;
        this.emojiId=emojiId;
    }

    @Override
    public Long getId(){
        return this.model.getId();
    }

    public final Integer getEmojiId(){
        return this.emojiId;
    }

    public final ActivityModel getModel(){
        return this.model;
    }

    @Override
    public boolean equals(Object o2){
        // Two items are equal only when both the model and the emoji id match; Intrinsics.areEqual
        // treats two nulls as equal, so two items whose emojiId is null on both sides still match
        // when their models do.
        label20: {
            if (this == o2) {
                return true;
            }
            if (!(o2 instanceof ActivityItem)) {
                break label20;
            }
            ActivityItem other = (ActivityItem) o2;
            if(!Intrinsics.areEqual(this.model,other.model)){
                break label20;
            }

            if(!Intrinsics.areEqual(this.emojiId,other.emojiId)){
                break label20;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode(){
        // Combines the hashes as model times 31 plus emoji: a model hash of 10 and emojiId 5 give
        // 315, while a null emojiId contributes 0 and gives 310.
        int ret=this.model.hashCode();
        int i;
        Integer emId=this.emojiId;
        if(emId==null){
            i=0;
        } else {
            i=emId.hashCode();
        }
        return i+ret*31;
    }

    @Override
    public String toString(){
        ActivityModel act=this.model;
        Integer emId=this.emojiId;
        return "ActivityItem(model=" + act + ", emojiId=" + emId + ")";
    }
}
