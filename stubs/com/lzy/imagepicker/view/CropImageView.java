// Stand-in for lzy ImagePicker's CropImageView: only its crop-frame styles, which ImagePicker keeps as a setting.
package com.lzy.imagepicker.view;

public final class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
