package com.pritedor.teacher.bean;

/**
 * Carries no fields; a picture was shared from ShareActivity.
 */
public class ShareEventBean {

}
