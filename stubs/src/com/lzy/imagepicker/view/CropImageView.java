// Stand-in for com.lzy.imagepicker.view.CropImageView: only the crop-shape setting the app passes
// to ImagePicker.setStyle (the stand-in has no crop screen).
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
