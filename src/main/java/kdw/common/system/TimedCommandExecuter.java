/*
 * Runs a shell command through cmd.exe on a daemon thread and waits at most a given number of
 * milliseconds for it, returning its exit code. Two reader threads copy the process's standard
 * output and error into buffers held by the executer, which can be read only once execute has
 * returned. If the wait ends first, or launching fails, the sentinel Integer.MIN_VALUE comes back
 * and the command may keep running.
 */
package kdw.common.system;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import kdw.common.string.StringTools;

public class TimedCommandExecuter {
  private final static Logger logger = Logger.getLogger(TimedCommandExecuter.class.getName());

  private boolean executed = false;

  private String command;
  private long maxWaitMS;
  private StringBuffer standardOut = new StringBuffer();
  private StringBuffer standardError = new StringBuffer();

  public TimedCommandExecuter(String aCommand, long aMaxWaitMS) {
    if (aMaxWaitMS < 0) {
      throw new IllegalArgumentException("wait time must be >= 0");
    }
    command = aCommand;
    maxWaitMS = aMaxWaitMS;
  }

  public int execute() {
    ExecutableThread execThread = new ExecutableThread(this);
    // As a daemon, a command thread still blocked after the timeout does not keep the JVM from
    // exiting.
    execThread.setDaemon(true);
    execThread.start();

    long elapsed = 0;
    long starttime = System.currentTimeMillis();
    // Polls in 100 ms steps, so the wait can overshoot by up to one step; with a limit of 0 it
    // returns at once.
    while (elapsed < maxWaitMS && execThread.isAlive()) {
      try {
        Thread.sleep(100);
      } catch (InterruptedException interruptedException) {
        // the caller is cancelled: it stops waiting and keeps its interrupt status
        Thread.currentThread().interrupt();
        break;
      }
      elapsed = System.currentTimeMillis() - starttime;
    }

    // Set even after a timeout, so the buffers may still be growing when they are read.
    executed = true;
    return execThread.getReturnValue();
  }

  public String getStandardOut() {
    if (!executed) {
      throw new IllegalStateException("can not get STDOUT before execute completes.");
    }
    return standardOut.toString();
  }

  public String getStandardError() {
    if (!executed) {
      throw new IllegalStateException("can not get STDERR before execute completes.");
    }
    return standardError.toString();
  }


/**
 * Runs the command through cmd.exe and records its exit code and output.
 */
private static class ExecutableThread  extends Thread {

  int returnVal;
  private final TimedCommandExecuter owner;

  private ExecutableThread(final TimedCommandExecuter aOwner) {
    owner = aOwner;
    // Sentinel for no exit code yet, kept if exec or waitFor throws.
    returnVal = Integer.MIN_VALUE;
  }

  public void run() {
    try {
      Process process = Runtime.getRuntime().exec("cmd.exe /C \"" + owner.command + "\"");
      Thread err = new IOReaderThread(process.getErrorStream(), owner.standardError);
      Thread out = new IOReaderThread(process.getInputStream(), owner.standardOut);
      err.start();
      out.start();
      returnVal = process.waitFor();
      // Joining the readers after waitFor ensures all output is in the buffers before this thread
      // ends.
      err.join();
      out.join();
    } catch (Exception e) {
      logger.log(Level.SEVERE, "error while executing '" + owner.command + "'", e);
    }
  }

  public int getReturnValue() {
    return returnVal;
  }

} // end of TimedCommandExecuter.ExecutableThread

/**
 * Reads a stream as UTF-8 and appends it to a buffer.
 */
private static class IOReaderThread  extends Thread {

  final InputStream stream;
  final StringBuffer buffer;

  public IOReaderThread(final InputStream aStream, final StringBuffer aBuffer) {
    stream = aStream;
    buffer = aBuffer;
     
  }   

  public void run() {
    try {
      String data = StringTools.toString(stream, "UTF-8");
      buffer.append(data);
    } catch (IOException e) {
      logger.log(Level.SEVERE, "unable to read stream", e); 
    }   
  } 

} // end of TimedCommandExecuter.IOReaderThread
}
