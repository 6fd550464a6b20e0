/*
 * Holds the app configuration response: the inherited base response fields plus one payload, d,
 * which mixes flat string settings with a version block, three notice blocks and a list of
 * name/value options. Every value, including ones that read as numbers or flags, is a String, so
 * parsing and defaulting are left to the callers. Each nested class is Serializable and has only
 * getters and setters, with no checks, defaults or derived values; a field never set reads as
 * null.
 */
package com.hn.library.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 应用配置 /user/app/config（版本、公告、支付方式、签名密钥等）
 */
public class HnConfigModel extends BaseResponseModel {
    /**
     * Null until set, so callers check it before reaching any nested setting.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * The five object fields (version, the three notices and the options list) are set
     * independently; any one of them can be null while the others are filled.
     */
    public static class DBean implements Serializable {
        private String _k;
        private String android_text;
        private String android_pay_type;
        /**
         * coin and coin_rate are text; a caller that computes with coin_rate must parse it first
         * and handle null or non-numeric text, since nothing here validates it.
         */
        private String coin;
        private String coin_rate;
        private String dot;
        /**
         * Kept as raw text; this class compares nothing, so a null value needs a default chosen by
         * the caller.
         */
        private String system_maintenance_status;
        /**
         * This and live_noble_enter are raw strings with no default; a missing value reads as
         * null, so a caller treating them as switches needs its own fallback.
         */
        private String live_guard_enter;
        private String live_noble_enter;
        private VersionBean version;
        private SystemNotice system_notice;
        private ActivityNotice activity_notice;
        private OpenscreenNotice openscreen_notice;
        /**
         * Declared as the List interface; Java serialization of DBean only succeeds if the list
         * assigned here is itself serializable, such as an ArrayList.
         */
        private List<IdentityOptions> identity_options;

        /**
         * Returns _k exactly as stored; it is not decoded or checked here.
         */
        public String get_k() {
            return _k;
        }

        public void set_k(String _k) {
            this._k = _k;
        }

        public String getAndroid_text() {
            return android_text;
        }

        public void setAndroid_text(String android_text) {
            this.android_text = android_text;
        }

        public String getAndroid_pay_type() {
            return android_pay_type;
        }

        public void setAndroid_pay_type(String android_pay_type) {
            this.android_pay_type = android_pay_type;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getCoin_rate() {
            return coin_rate;
        }

        public void setCoin_rate(String coin_rate) {
            this.coin_rate = coin_rate;
        }

        public String getDot() {
            return dot;
        }

        public void setDot(String dot) {
            this.dot = dot;
        }

        public String getSystem_maintenance_status() {
            return system_maintenance_status;
        }

        public void setSystem_maintenance_status(String system_maintenance_status) {
            this.system_maintenance_status = system_maintenance_status;
        }

        public String getLive_guard_enter() {
            return live_guard_enter;
        }

        public void setLive_guard_enter(String live_guard_enter) {
            this.live_guard_enter = live_guard_enter;
        }

        public String getLive_noble_enter() {
            return live_noble_enter;
        }

        public void setLive_noble_enter(String live_noble_enter) {
            this.live_noble_enter = live_noble_enter;
        }

        /**
         * Returns the stored nested object itself, so changes made through it show up in this
         * DBean.
         */
        public VersionBean getVersion() {
            return version;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
        }

        public SystemNotice getSystem_notice() {
            return system_notice;
        }

        public void setSystem_notice(SystemNotice system_notice) {
            this.system_notice = system_notice;
        }

        public ActivityNotice getActivity_notice() {
            return activity_notice;
        }

        public void setActivity_notice(ActivityNotice activity_notice) {
            this.activity_notice = activity_notice;
        }

        public OpenscreenNotice getOpenscreen_notice() {
            return openscreen_notice;
        }

        public void setOpenscreen_notice(OpenscreenNotice openscreen_notice) {
            this.openscreen_notice = openscreen_notice;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this DBean.
         */
        public List<IdentityOptions> getIdentity_options() {
            return identity_options;
        }

        public void setIdentity_options(List<IdentityOptions> identity_options) {
            this.identity_options = identity_options;
        }

        /**
         * code and code_low are strings; if they hold version numbers, compare them after parsing,
         * because a plain string compare orders "10" before "9".
         */
        public static class VersionBean implements Serializable {
            private String code;
            private String code_low;
            private String download_url;
            private String content;
            /**
             * Raw text rather than a boolean; a missing value reads as null.
             */
            private String is_force;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCode_low() {
                return code_low;
            }

            public void setCode_low(String code_low) {
                this.code_low = code_low;
            }

            public String getDownload_url() {
                return download_url;
            }

            public void setDownload_url(String download_url) {
                this.download_url = download_url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIs_force() {
                return is_force;
            }

            public void setIs_force(String is_force) {
                this.is_force = is_force;
            }

        }

        /**
         * Six plain strings with no checks; status is text like the other flags here, so a null
         * status needs a caller-side default.
         */
        public static class SystemNotice implements Serializable {
            private String id;
            private String status;
            private String describe;
            private String link;
            private String subtitle;
            private String button_text;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getButton_text() {
                return button_text;
            }

            public void setButton_text(String button_text) {
                this.button_text = button_text;
            }

        }

        /**
         * Seven strings; it carries both url and link, plus link_type, page_index and page_params,
         * none of which are parsed or cross-checked here, so page_params stays the raw text it was
         * given.
         */
        public static class ActivityNotice implements Serializable {
            private String status;
            private String title;
            private String url;
            private String link;
            private String link_type;
            private String page_index;
            private String page_params;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getLink_type() {
                return link_type;
            }

            public void setLink_type(String link_type) {
                this.link_type = link_type;
            }

            public String getPage_index() {
                return page_index;
            }

            public void setPage_index(String page_index) {
                this.page_index = page_index;
            }

            public String getPage_params() {
                return page_params;
            }

            public void setPage_params(String page_params) {
                this.page_params = page_params;
            }

        }

        /**
         * Three strings, status, url and link, the same names as three of ActivityNotice's fields;
         * nothing here ties them together or validates the url.
         */
        public static class OpenscreenNotice implements Serializable {
            private String status;
            private String url;
            private String link;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

        }

        /**
         * One name/value pair of the options list; both are strings and nothing checks uniqueness,
         * so a list may hold repeated names or values.
         */
        public static class IdentityOptions implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }
    }
}
