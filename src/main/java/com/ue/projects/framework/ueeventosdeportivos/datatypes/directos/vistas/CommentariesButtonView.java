/*
 * Plain mutable holder for the readers' comments button row; every field is null until its setter
 * is called.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

/**
 * The readers' comments button row of a narration: title, comments URL and count.
 */
public class CommentariesButtonView {

    private String buttonTitle;
    private String urlCommentaries;
    /**
     * The comment count is kept as text exactly as supplied; nothing here parses it or formats it
     * as a number.
     */
    private String commentariesNumber;

    public CommentariesButtonView() {
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getUrlCommentaries() {
        return urlCommentaries;
    }

    public void setUrlCommentaries(String urlCommentaries) {
        this.urlCommentaries = urlCommentaries;
    }

    public String getCommentariesNumber() {
        return commentariesNumber;
    }

    public void setCommentariesNumber(String commentariesNumber) {
        this.commentariesNumber = commentariesNumber;
    }
}
