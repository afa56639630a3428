// Stand-in for Android's android.os.RemoteException: this desktop build has no Android.
package android.os;

public class RemoteException extends Exception {
}
