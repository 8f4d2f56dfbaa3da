package com.pritedor.teacher.ui.banji;

public class BangdanBean {

}
