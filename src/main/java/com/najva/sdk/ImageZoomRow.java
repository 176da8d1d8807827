package com.najva.sdk;

/** An image_zoom row: the fields of an image row. */
public class ImageZoomRow extends ImageRow {
}
