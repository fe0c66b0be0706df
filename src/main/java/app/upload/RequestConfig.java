/*
 * Collects the settings for one request in public mutable fields: title, description, timeouts,
 * parameters, headers, files, save directory and content type. Field initializers supply the
 * defaults, so a new config is usable before any setter is called, and most setters and adders
 * return this so calls can be chained.
 */
package app.upload;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestConfig {
    public String title;

    public String description;

    /**
     * Connect timeout defaults to 30000 and read timeout to 5000.
     */
    public int connectTimeout = 30000;

    public int readTimeout = 5000;

    public Map<String, Object> params = new HashMap<>();

    public Map<String, String> headers = new HashMap<>();

    public String saveDirectory = "/sdcard/download";

    public List<File> files = new ArrayList<>();

    public String contentType = "application/x-www-form-urlencoded";

    public RequestConfig addFile(File file) {
        // Mutates whatever list files currently holds, so after setFiles the caller's own list
        // receives the new file as well.
        this.files.add(file);
        return this;
    }

    public RequestConfig addFilePath(String path) {
        this.files.add(new File(path));
        return this;
    }

    public RequestConfig addFiles(List<File> files) {
        // addAll copies the elements into the current list, not the list itself; passing a null
        // list throws NullPointerException.
        this.files.addAll(files);
        return this;
    }

    public RequestConfig addParam(String key, Object value) {
        this.params.put(key, value);
        return this;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getContentType() {
        return contentType;
    }

    public String getSaveDirectory() {
        return saveDirectory;
    }

    /**
     * Returns the live list rather than a copy, so changes made through the result alter this
     * config; the map getters behave the same way.
     */
    public List<File> getFiles() {
        return files;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public RequestConfig setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    /**
     * Unlike the other setters this one returns nothing, so it cannot be used inside a call chain.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public RequestConfig setSaveDirectory(String saveDirectory) {
        this.saveDirectory = saveDirectory;
        return this;
    }

    public RequestConfig setFiles(List<File> files) {
        // Replaces rather than merges, dropping files added earlier; after a null list, later
        // addFile calls throw.
        this.files = files;
        return this;
    }

    public RequestConfig setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public RequestConfig setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public RequestConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public RequestConfig setDescription(String description) {
        this.description = description;
        return this;
    }

    public RequestConfig setTitle(String title) {
        this.title = title;
        return this;
    }
}
