package com.pritedor.teacher.bean;

/**
 * Every reply of the server: code "1" is success, msg the server's message, data the payload and
 * integral the points earned by the request (empty when none).
 */
public class BaseEntity<T> {
    private String code;
    private String msg;
    private T data;
    private String integral;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getIntegral() {
        return integral;
    }
}
