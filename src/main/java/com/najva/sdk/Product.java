package com.najva.sdk;

/** A product as the server sends it; no caller reads a member yet. */
public class Product {
}
