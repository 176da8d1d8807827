// Stand-in for the Tapsell Plus 1.x ad request callback.
package ir.tapsell.plus;

public interface AdRequestCallback {
    void response();

    void error(String message);
}
