/*
 * Holds no data; only the arrival of an instance of this type carries meaning.
 */
package com.pritedor.teacher.bean.event;

public class ShowFirstPageEventBean {

}
