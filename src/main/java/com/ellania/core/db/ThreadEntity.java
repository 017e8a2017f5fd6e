/*
 * Mutable bean for one row of the threads table, with one getter and setter per field. Each field
 * except manageOptions has a column of the same name in AppDatabase_Impl's CREATE statement, and
 * id is that table's primary key. Primitive fields sit in INTEGER NOT NULL columns and read 0 or
 * false until set, while the strings and created go to nullable TEXT columns.
 */
package com.ellania.core.db;

import com.ellania.core.db.embedded.EmbeddedManageOptions;

import time.PostTimestamp;

/** A row of the threads table. */
public class ThreadEntity {
    /**
     * Rows of thread_members name their thread by this value in threadId; the schema declares no
     * foreign key between the two tables.
     */
    private long id;
    private String guid;
    private String title;
    private String details;
    private String coverThumbnail;
    private String coverPhoto;
    /**
     * A person id held in a NOT NULL column, so a thread saved without one is stored with
     * creatorId 0.
     */
    private long creatorId;
    /**
     * Nullable, like its TEXT column.
     */
    private PostTimestamp created;
    private boolean pinned;
    private boolean recent;
    private boolean locked;
    private boolean followOnly;
    private int membersCount;
    private int postsCount;
    /**
     * Orders the thread itself; a member's order within a thread is kept separately in
     * ThreadMemberEntity.position.
     */
    private int position;
    private boolean hasNewActivity;
    private boolean detailsMissing;
    /**
     * Has no column of its own name; the threads table instead carries nullable canComment,
     * canDelete, canLike, canReport and canShare columns.
     */
    private EmbeddedManageOptions manageOptions;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
    public String getCoverThumbnail() { return coverThumbnail; }
    public void setCoverThumbnail(String coverThumbnail) { this.coverThumbnail = coverThumbnail; }
    public String getCoverPhoto() { return coverPhoto; }
    public void setCoverPhoto(String coverPhoto) { this.coverPhoto = coverPhoto; }
    public long getCreatorId() { return creatorId; }
    public void setCreatorId(long creatorId) { this.creatorId = creatorId; }
    public PostTimestamp getCreated() { return created; }
    public void setCreated(PostTimestamp created) { this.created = created; }
    public boolean isPinned() { return pinned; }
    public void setPinned(boolean pinned) { this.pinned = pinned; }
    public boolean isRecent() { return recent; }
    public void setRecent(boolean recent) { this.recent = recent; }
    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; }
    public boolean isFollowOnly() { return followOnly; }
    public void setFollowOnly(boolean followOnly) { this.followOnly = followOnly; }
    public int getMembersCount() { return membersCount; }
    public void setMembersCount(int membersCount) { this.membersCount = membersCount; }
    public int getPostsCount() { return postsCount; }
    public void setPostsCount(int postsCount) { this.postsCount = postsCount; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public boolean isHasNewActivity() { return hasNewActivity; }
    public void setHasNewActivity(boolean hasNewActivity) { this.hasNewActivity = hasNewActivity; }
    public boolean isDetailsMissing() { return detailsMissing; }
    public void setDetailsMissing(boolean detailsMissing) { this.detailsMissing = detailsMissing; }
    public EmbeddedManageOptions getManageOptions() { return manageOptions; }
    public void setManageOptions(EmbeddedManageOptions manageOptions) { this.manageOptions = manageOptions; }
}
