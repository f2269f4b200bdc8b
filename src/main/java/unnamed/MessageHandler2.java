package unnamed;

import android.os.Message;

public class MessageHandler2 {
  public void handleMessage(Message message) {
    throw null;
  }
}
