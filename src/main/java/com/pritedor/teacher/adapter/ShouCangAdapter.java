package com.pritedor.teacher.adapter;

/**
 * The favourites list (MyCollectActivity) comes in with the 发现 screens; for now only its
 * check-box listener is here, which the member lists share: it hears how many rows are checked.
 */
public class ShouCangAdapter {

    public interface CheckBoxClickListener {
        void onClick(int num);
    }
}
