/*
 * Stores objects in a fixed-size grid addressed from 1 up to the row and column counts, backed by
 * a two-dimensional array. get and set check bounds first and report a bad column before a bad
 * row.
 */
package kdw.common.objects.matrix;

public class ArrayMatrix implements Matrix{

  private Object[][] array;
  private int colCount     = 0;
  private int rowCount     = 0;

  public ArrayMatrix(int rowCount, int colCount){

    // Both counts must be at least 1, so an empty matrix cannot be built.
    if((rowCount < 1) || (colCount < 1)){
      throw new IllegalArgumentException("invalid row or col: " 
      + rowCount + " , " + colCount);
    }

    this.colCount = colCount;
    this.rowCount = rowCount;
    // index 0 is left unused; rows and columns start at 1
    array = new Object[rowCount + 1][colCount + 1];
    for(int i = 1; i <= rowCount; i++){
      Object[] rowArray = new Object[colCount + 1];
      array[i] = rowArray;
    }

  }

  public int getRowCount(){
    return rowCount;
  }

  public int getColCount(){
    return colCount;
  }

  public Object get(int row, int col){
    validateArgs(row, col);
    return array[row][col];
  }

  public void set(int row, int col, Object value){
    validateArgs(row, col);
    array[row][col] = value;
  }

  public Object remove(int row, int col){
    Object value = array[row][col];
    array[row][col] = null;
    return value;
  }

  public boolean isEmpty(int row, int col){
    return array[row][col] == null;
  }

  /**
   * Prints a size header and then one line per row, e.g. a 1 by 2 matrix holding x and an empty
   * cell gives Size = ( 1 , 2 ) and [x , null ].
   */
  public String toString(){
    String out = "Size = ( " + getRowCount() + " , " + getColCount() + " )\n";
    for(int row = 1; row <= getRowCount(); row++){
      out = out + rowToString(array[row]) + "\n";
    }

    return out;
  }

  private String rowToString(Object[] row){
    String out = "[";
    // Starts at 1 to skip the unused slot; the separator is left off after the last column.
    for(int col = 1; col < row.length; col++){
      out = out + row[col];
      if(col != row.length - 1){
        out = out + " , ";
      }
    }

    out = out + " ]";

    return out;
  }

  private void validateArgs(int row, int col){
    if((col <= colCount) && (col >= 1)){
    }
    else{
      throw new IllegalArgumentException("invalid col " + col);
    }

    if((row <= getRowCount()) && (row >= 1)){
    }
    else{
      throw new IllegalArgumentException("invalid row " + row);
    }
  }

}
