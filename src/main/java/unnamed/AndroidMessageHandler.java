/*
 * Declares a handleMessage method that takes an Android Message.
 */
package unnamed;

import android.os.Message;

public class AndroidMessageHandler {
  public void handleMessage(Message message) {
    throw null;
  }
}
