package com.pritedor.teacher.bean;

public class ShopBackInfoBean1 {

}
