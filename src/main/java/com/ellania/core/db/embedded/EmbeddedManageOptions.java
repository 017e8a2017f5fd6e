package com.ellania.core.db.embedded;

/** The five thread permission columns of the threads table. */
public class EmbeddedManageOptions {
    private boolean canComment;
    private boolean canDelete;
    private boolean canLike;
    private boolean canReport;
    private boolean canShare;

    public boolean getCanComment() { return canComment; }
    public void setCanComment(boolean canComment) { this.canComment = canComment; }
    public boolean getCanDelete() { return canDelete; }
    public void setCanDelete(boolean canDelete) { this.canDelete = canDelete; }
    public boolean getCanLike() { return canLike; }
    public void setCanLike(boolean canLike) { this.canLike = canLike; }
    public boolean getCanReport() { return canReport; }
    public void setCanReport(boolean canReport) { this.canReport = canReport; }
    public boolean getCanShare() { return canShare; }
    public void setCanShare(boolean canShare) { this.canShare = canShare; }
}
