package com.pritedor.teacher.bean;

public class WeekBDTJInfoBean {

    public static class Habit {

    }
}
