package com.pritedor.teacher.bean;

/**
 * Carries no fields; WeChat reported a share as done, so the share screen closes.
 */
public class ShareWechatEventBean {

}
