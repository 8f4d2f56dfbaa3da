package com.pritedor.teacher.mvp.v;

/**
 * A holder of messages (the message list's adapter). It has nothing to be told back: opening a
 * message only marks it read on the server.
 */
public interface MessageDetailView {
}
