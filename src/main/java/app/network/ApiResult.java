/*
 * Generic, serializable holder for an API reply: a status code and message, the request's url,
 * path and tag, and two payload slots of the same type T, data and extra. Every field is public
 * and is also exposed through plain getters and setters.
 */
package app.network;

import java.io.Serializable;

/**
 * 接口返回通用实体
 */
public class ApiResult<T> implements Serializable {

    public String tag;
    public String url;
    public T extra;
    public T data;
    public String path;
    public String msg;

    /**
     * Holds 0 until it is set.
     */
    public int code;

    public String getUrl() {
        return url;
    }


    public T getData() {
        return data;
    }

    public T getExtra() {
        return extra;
    }

    public String getPath() {
        return path;
    }

    public String getTag() {
        return tag;
    }


    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setExtra(T extra) {
        this.extra = extra;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }



    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
