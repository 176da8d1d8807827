package com.najva.sdk;

/** A gif row: the fields of an image row. */
public class GifRow extends ImageRow {
}
