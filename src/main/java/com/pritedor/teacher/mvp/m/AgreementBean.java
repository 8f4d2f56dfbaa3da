package com.pritedor.teacher.mvp.m;

public class AgreementBean {

}
