package com.pritedor.teacher.bean;

public class UploadHeadBean {

}
