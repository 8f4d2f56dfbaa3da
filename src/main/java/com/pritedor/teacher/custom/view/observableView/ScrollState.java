package com.pritedor.teacher.custom.view.observableView;

/**
 * Which way the content moved during one touch, from finger down to finger up: UP when it was
 * scrolled up (scrollY grew, later rows came into view), DOWN when scrollY shrank, STOP when it
 * did not move.
 */
public enum ScrollState {
    STOP,
    UP,
    DOWN
}
