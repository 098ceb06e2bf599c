// Stand-in for AndroidImagePicker's picked image: the file path the caller reads.
package com.pizidea.imagepicker.bean;

public class ImageItem {

    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
