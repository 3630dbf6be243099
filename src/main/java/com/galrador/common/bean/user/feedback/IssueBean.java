/*
 * Models a help-desk issue: its id, subject, status, body, creation time as a string, its creator
 * and a list of comments. Each comment has its own content, time, creator and image list. Every
 * class here implements Serializable so the whole object graph can be written with Java
 * serialization. Giving any field a type that is not Serializable would make that write throw
 * NotSerializableException.
 */
package com.galrador.common.bean.user.feedback;

import java.util.List;

public class IssueBean implements java.io.Serializable {
    private long id;
    private String subject;
    private String status;
    private String content;
    /**
     * Kept as the raw string received; nothing here parses it into a date.
     */
    private String createdAt;
    private Creator creator;
    /**
     * Has a getter but no setter, and stays null until deserialization fills it.
     */
    private List<IssueComment> comments;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Creator getCreator() {
        return creator;
    }

    public void setCreator(Creator creator) {
        this.creator = creator;
    }

    public List<IssueComment> getComments() {
        return comments;
    }

    /**
     * Reused as the author of both the issue and each comment; it holds only a numeric id.
     */
    public static class Creator implements java.io.Serializable {
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }

    public static class IssueComment implements java.io.Serializable {
        private String content;
        private String createdAt;
        private Creator creator;
        private List<Images> images;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public Creator getCreator() {
            return creator;
        }

        public void setCreator(Creator creator) {
            this.creator = creator;
        }

        public List<Images> getImages() {
            return images;
        }

        public void setImages(List<Images> images) {
            this.images = images;
        }
    }

    /**
     * Holds only a url, unlike FeedbackRequestBean.ImagesDTO, which also carries an upload id.
     */
    public static class Images implements java.io.Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
