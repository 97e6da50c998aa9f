/* Stand-in for Cordova's CallbackContext: the first success or error answers the call, later ones are dropped. */
package org.apache.cordova;

public class CallbackContext {

    private String answer;

    public void success(String message) {
        answer("success", message);
    }

    public void error(String message) {
        answer("error", message);
    }

    private void answer(String status, String message) {
        if (answer == null) {
            answer = status + ": " + message;
        }
    }

    public String getAnswer() {
        return answer;
    }
}
