/*
 * Declares a screen form whose only setup, in $define, sets its Title to "Screen1".
 */
package valvadex.ai_bluetoothmes.messenger2;

import com.google.appinventor.components.runtime.Form;

/**
 * The home page that the chat screen returns to. Its blocks are not part of this code, so it has
 * nothing on it but its Title.
 */
public class Screen1 extends Form {
   @Override
   public void $define() {
      this.Title("Screen1");
   }
}
