/*
 * Runs external commands: BrowserControl falling back to its start command when the browser
 * command fails, and TimedCommandExecuter capturing output and the exit code or giving up after a
 * deadline.
 */
package kdw.common.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class SystemTest {

  @Test
  public void fallsBackToStartCommand() throws Exception {
    File trace = new File(System.getProperty("java.io.tmpdir"), "browser-" + System.nanoTime());
    BrowserControlConfig config = new BrowserControlConfig();
    // false exits with a failure status, so displayURL should go on to the start template, whose
    // touch creates the trace file named by %URL%.
    config.setNonWindowsBrowswerTemplate("false %URL%");
    config.setNonWindowsStartTemplate("touch %URL%");
    BrowserControl.displayURL(config, trace.getPath());
    // The file may appear only after displayURL returns, so the test polls for up to five seconds.
    for (int i = 0; i < 50 && !trace.exists(); i++) {
      Thread.sleep(100);
    }
    assertTrue(trace.delete());
  }

  @Test
  public void runsCommandsWithinTime() {
    TimedCommandExecuter executer = new TimedCommandExecuter("echo hello; echo oops >&2; exit 3", 5000);
    // The exit code is returned, and stdout and stderr are captured separately.
    assertEquals(3, executer.execute());
    assertEquals("hello\n", executer.getStandardOut());
    assertEquals("oops\n", executer.getStandardError());

    long start = System.currentTimeMillis();
    // A command that outlives its 300 ms limit returns Integer.MIN_VALUE, long before the sleep
    // would end.
    assertEquals(Integer.MIN_VALUE, new TimedCommandExecuter("sleep 5", 300).execute());
    assertTrue(System.currentTimeMillis() - start < 2000);
  }
}
