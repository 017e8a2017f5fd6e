package com.ellania.core.db.embedded;

/** The picture columns of the users table (pictureId, width, height, photoUrl, thumbnailUrl). */
public class EmbeddedPicture {
    private final long pictureId;
    private final int width;
    private final int height;
    private final String photoUrl;
    private final String thumbnailUrl;

    public EmbeddedPicture(long pictureId, int width, int height, String photoUrl, String thumbnailUrl) {
        this.pictureId = pictureId;
        this.width = width;
        this.height = height;
        this.photoUrl = photoUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    public long getPictureId() { return pictureId; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getPhotoUrl() { return photoUrl; }
    public String getThumbnailUrl() { return thumbnailUrl; }
}
