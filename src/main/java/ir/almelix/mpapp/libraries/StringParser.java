/*
 * Declares an empty public class with no fields or methods.
 */
package ir.almelix.mpapp.libraries;

public class StringParser {
}
