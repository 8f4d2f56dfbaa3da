package com.nornenia.android.enjoycrop.utils;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * Creates path with any missing parent folders: an empty file when type is 1, a folder
     * otherwise. An existing file or folder is left as it is. Returns whether it exists afterwards.
     */
    public static boolean createFile(String path, int type) {
        File file = new File(path);
        if (type != 1) {
            return file.isDirectory() || file.mkdirs();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
