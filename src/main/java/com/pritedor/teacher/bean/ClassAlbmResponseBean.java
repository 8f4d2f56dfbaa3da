package com.pritedor.teacher.bean;

import java.util.List;

/**
 * A page of a class's album (Class/classPhotos): the pictures of its posts, newest first.
 */
public class ClassAlbmResponseBean {

    private List<CirclreIntroduce.ClassPhoto> PHOTOSLIST;

    public List<CirclreIntroduce.ClassPhoto> getPHOTOSLIST() {
        return PHOTOSLIST;
    }
}
