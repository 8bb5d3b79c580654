/*
 * Deep-copies an object graph by serializing it into an in-memory byte buffer and reading it back
 * as new objects; every reachable object must be serializable.
 */
package kdw.common.objects.copy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import kdw.common.string.StringTools;

public class DeepCopy{

  private static final java.util.logging.Logger logger
    = java.util.logging.Logger.getLogger(DeepCopy.class.getName());

  public static Object copy(Object o){
    Object copy = null;
    try{
      FastByteArrayOutputStream fbos = new FastByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(fbos);
      oos.writeObject(o);
      oos.flush();
      oos.close();
      ObjectInputStream ois = new ObjectInputStream(fbos.getInputStream());
      copy = ois.readObject();
    }
    catch(IOException ioe){
      logger.severe(StringTools.stackTrace(ioe));
    }
    catch(ClassNotFoundException cnfe){
      logger.severe(StringTools.stackTrace(cnfe));
    }

    // Stays null when writing or reading fails, since both failures are only logged.
    return copy;
  }
}
