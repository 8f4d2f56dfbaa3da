package com.pritedor.teacher.bean;

public class ClassIndexBean {

    public static class DEVELOPLISTBean {

    }
}
