/* Stand-in for Cordova's CallbackContext. */
package org.apache.cordova;

public class CallbackContext {

    /** The first answer, as "success: message" or "error: message"; later ones are dropped. */
    public String answer;

    public void success(String message) {
        answer = answer != null ? answer : "success: " + message;
    }

    public void error(String message) {
        answer = answer != null ? answer : "error: " + message;
    }
}
