package com.najva.sdk;

/** A gif_dual row: the fields of an image_dual row. */
public class GifDualRow extends ImageDualRow {
}
