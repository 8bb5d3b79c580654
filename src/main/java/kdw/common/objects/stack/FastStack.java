package kdw.common.objects.stack;

import java.util.Collection;

/**
  * A stack of discrete elements size is maintained by the peer array.
  * overflow condition must be handled by the calling method.
  */
public class FastStack{

  private int index = -1;
  private Object[] array;

  public FastStack(int size){
    array = new Object[size];
  }

  public FastStack(Object[] array){
    this(array.length);
    for(int i = 0; i < array.length; i++){
      this.array[i] = array[i];
    }
    index = this.array.length - 1;     
  }

  public FastStack(Collection collection){
    this(collection.size());
    collection.toArray(array);
    index = array.length - 1;    
  }

  public void push(Object object){
    index = index + 1;
    array[index] = object;
  }

  public Object pop(){
    Object object = array[index];
    array[index] = null;
    index = index - 1;
    return object;
  }

  public Object peek(){
    return array[index];
  }

  public int size(){
    return index + 1;
  }

  public boolean isEmpty(){
    return index < 0;
  }
}
