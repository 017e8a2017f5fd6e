/*
 * Mutable bean for one row of users, written by UserDao_Impl.insertUsers, which binds each field
 * to the column of the same name, except official, stored as isOfficial 1 or 0, and picture,
 * spread over five columns.
 */
package com.ellania.core.db;

import com.ellania.core.db.embedded.EmbeddedPicture;

/** A row of the users table: thread creators and members. */
public class UserEntity {
    /**
     * Primary key; insertUsers uses INSERT OR REPLACE, so saving a user whose id is already stored
     * overwrites that row.
     */
    private long id;
    private String name;
    private String nickname;
    private String firstName;
    private String lastName;
    private int mutualFriendsCount;
    private boolean official;
    /**
     * When null, insertUsers writes NULL into pictureId, width, height, photoUrl and thumbnailUrl;
     * otherwise each of those columns gets one value from the picture.
     */
    private EmbeddedPicture picture;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public int getMutualFriendsCount() { return mutualFriendsCount; }
    public void setMutualFriendsCount(int mutualFriendsCount) { this.mutualFriendsCount = mutualFriendsCount; }
    public boolean isOfficial() { return official; }
    public void setOfficial(boolean official) { this.official = official; }
    public EmbeddedPicture getPicture() { return picture; }
    public void setPicture(EmbeddedPicture picture) { this.picture = picture; }
}
