package com.pritedor.teacher.bean.event;

/**
 * Posted after money moved (a top-up came back, a withdrawal went through); the wallet reloads its
 * balance and trades. Carries no fields.
 */
public class EventPayRefreshBean {

}
