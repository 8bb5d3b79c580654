/*
 * Opens a URL in a browser by running a command built from a BrowserControlConfig template. It
 * picks the Windows or non-Windows template from the os.name property, and logs failures to start
 * the process instead of throwing them.
 */
package kdw.common.system;

import java.io.IOException;
import java.util.logging.Logger;

public class BrowserControl { 

  private static Logger logger = Logger.getLogger(BrowserControl.class.getName());

  public static void displayURL(BrowserControlConfig aConfig, String aURL) {
    boolean windows = isWindowsPlatform();

    String cmd = null;
  
    try {
      if (windows) {
        cmd = aConfig.getWindowsBrowserCmd(aURL);
          
        // Runtime.exec with a single string splits it on whitespace, so the command's parts come
        // from the spaces in the template.
        Process proc = Runtime.getRuntime().exec(cmd);
        int exitCode = 0;
  
        try {
          // wait for exit code; a non-zero code is only logged
          exitCode = proc.waitFor();
        } catch (Exception x) {
          logger.severe(x.toString()); 
        }
  
        if (exitCode != 0) {
          logger.warning("Non zero exit code: " + exitCode);
        }
      } else {
        cmd = aConfig.getNonWindowsBrowserCmd(aURL);
        Process proc = Runtime.getRuntime().exec(cmd);
  
        try {
          // The start command runs only when the browser command exits non-zero, and nothing waits
          // for its own exit code.
          if (proc.waitFor() != 0) {
            // first command failed, fall back to the start command
            cmd = aConfig.getNonWindowsStartCmd(aURL);
            Runtime.getRuntime().exec(cmd);
          }
        } catch (InterruptedException x) {
          logger.severe("Error bringing up browser, cmd='" + cmd + "'"); 
          logger.severe("Caught: " + x);
        }
      }
    } catch (IOException x) {
      // couldn't exec browser
      logger.severe("Could not invoke browser, command=" + cmd); 
      logger.severe("Caught: " + x);
    }
  }  

  public static boolean isWindowsPlatform() {
    String os = System.getProperty("os.name");
  
    // Only names beginning with "Windows" count; a missing property means non-Windows.
    if (os != null && os.startsWith("Windows")) {
      return true;  
    } else {
      return false;
    }
  
  }  
}
