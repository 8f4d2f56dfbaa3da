package com.pritedor.teacher.bean;

/**
 * A comment as the billboard detail (DongtaiDetail) lists it; the same shape as the feed detail's.
 */
public class Comment extends ClassDongtaiDetailBean.COMMENTLISTBean {

}
