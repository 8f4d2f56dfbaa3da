/*
 * Declares an empty type with no fields or behaviour.
 */
package com.pritedor.teacher.bean;

public class DPItemBean {
}
