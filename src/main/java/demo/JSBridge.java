/*
 * Keeps a static reference to the main activity.
 */
package demo;

public class JSBridge {
    public static MainActivity mMainActivity;
}
