/*
 * Holds the decoded update-check response: whatever BaseBean carries, plus one nested Data object
 * with the release record's fields. Each field is exposed through a plain getter and setter.
 */
package com.melrivel.business.update;

import com.android.baselibrary.base.BaseBean;

import java.io.Serializable;

public class UpdateBean extends BaseBean{

    /**
     * No default is assigned, so getData returns null until setData is called; callers should
     * check before reading its fields.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Implements Serializable, so a Data object can be put into an Intent extra or Bundle on its
     * own.
     */
    public static class Data implements Serializable {

        private String create_time;
        private int id;
        private int app_type;
        /**
         * id, app_type and update_type are ints and default to 0 when never set, while version,
         * binary and download_url stay null in that case.
         */
        private int update_type;
        private String binary;
        private String download_url;
        private String modify_time;

        private String update_log;
        private String version;

        public String getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public int getApp_type() {
            return app_type;
        }

        public int getUpdate_type() {
            return update_type;
        }

        public String getBinary() {
            return binary;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getModify_time() {
            return modify_time;
        }

        public String getUpdate_log() {
            return update_log;
        }

        public String getVersion() {
            return version;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setApp_type(int app_type) {
            this.app_type = app_type;
        }

        public void setBinary(String binary) {
            this.binary = binary;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public void setModify_time(String modify_time) {
            this.modify_time = modify_time;
        }

        public void setUpdate_log(String update_log) {
            this.update_log = update_log;
        }

        public void setUpdate_type(int update_type) {
            this.update_type = update_type;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
