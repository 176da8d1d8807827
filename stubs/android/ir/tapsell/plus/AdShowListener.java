// Stand-in for the Tapsell Plus 1.x ad show listener (a class: its users call super).
package ir.tapsell.plus;

public class AdShowListener {
    public void onOpened() {
    }

    public void onClosed() {
    }

    public void onRewarded() {
    }

    public void onError(String message) {
    }
}
