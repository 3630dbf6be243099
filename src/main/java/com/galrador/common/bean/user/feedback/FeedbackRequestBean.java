/*
 * Builds the nested body of a feedback request: a type tag, then a list of ArgsDTO. Each ArgsDTO
 * holds a ClientDTO of device, OS and app info strings, the text, the sn, the domain, the subject
 * and a list of ImagesDTO. Callers fill it from the inside out: they set ClientDTO and the image
 * list first, then the ArgsDTO fields, and last call setArgs on the outer bean.
 */
package com.galrador.common.bean.user.feedback;

import java.util.List;

/**
 * A new feedback issue for the help desk: one args entry with the client's info, the text, the
 * device SN, the region domain, the subject and the uploaded images.
 */
public class FeedbackRequestBean {
    /**
     * Starts as "api2" and has no setter, so every instance sends the same type value.
     */
    private String type = "api2";
    /**
     * Null until setArgs is called; there is no getter, so the list is only written here.
     */
    private List<ArgsDTO> args;

    public String getType() {
        return type;
    }

    public void setArgs(List<ArgsDTO> args) {
        this.args = args;
    }

    public static class ArgsDTO {
        private ClientDTO client;
        private String content;
        private String sn;
        private String domain;
        private String subject;
        private List<ImagesDTO> images;

        public ClientDTO getClient() {
            return client;
        }

        public void setClient(ClientDTO client) {
            this.client = client;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public List<ImagesDTO> getImages() {
            return images;
        }

        public void setImages(List<ImagesDTO> images) {
            this.images = images;
        }

        /**
         * Exposes setters only, so nothing in this file reads its three strings back.
         */
        public static class ClientDTO {
            private String deviceInfo;
            private String osInfo;
            private String appInfo;

            public void setDeviceInfo(String deviceInfo) {
                this.deviceInfo = deviceInfo;
            }

            public void setOsInfo(String osInfo) {
                this.osInfo = osInfo;
            }

            public void setAppInfo(String appInfo) {
                this.appInfo = appInfo;
            }
        }

        /** An image uploaded before the issue is sent, named by the id the upload returned. */
        public static class ImagesDTO {
            private String id;
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
