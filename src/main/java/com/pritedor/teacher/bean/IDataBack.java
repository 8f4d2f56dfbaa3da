package com.pritedor.teacher.bean;

/**
 * Tells a screen which row of a list was chosen.
 */
public interface IDataBack {
    void back(int position);
}
