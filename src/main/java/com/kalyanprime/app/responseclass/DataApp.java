/*
 * Holds the app-settings reply, which Gson fills from JSON: a marquee text, a set of contact
 * details and up to three banner image strings, added to the status, message and code from
 * DataMain. The field names keep the JSON keys' underscores so that reflection can match them.
 * There are no setters, so values come only from parsing.
 */
package com.kalyanprime.app.responseclass;

public class DataApp extends DataMain {
    /**
     * Null when the reply carries no data object, so check it before reading the nested contact or
     * banner parts.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String banner_marquee;
        private ContactDetails contact_details;
        private BannerImage banner_image;

        public String getBanner_marquee() {
            return banner_marquee;
        }

        public ContactDetails getContact_details() {
            return contact_details;
        }

        public BannerImage getBanner_image() {
            return banner_image;
        }
    }

    public static class ContactDetails {
        private String mobile_no_1;
        private String telegram_channel_link;
        private String whatsapp_no;
        private String email_1;

        public String getMobile_no_1() {
            return mobile_no_1;
        }

        public String getTelegram_channel_link() {
            return telegram_channel_link;
        }

        public String getWhatsapp_no() {
            return whatsapp_no;
        }

        public String getEmail_1() {
            return email_1;
        }
    }

    public static class BannerImage {
        private String banner_img_1;
        private String banner_img_2;
        private String banner_img_3;

        public String getBanner_img_1() {
            return banner_img_1;
        }

        public String getBanner_img_2() {
            return banner_img_2;
        }

        public String getBanner_img_3() {
            return banner_img_3;
        }
    }
}
