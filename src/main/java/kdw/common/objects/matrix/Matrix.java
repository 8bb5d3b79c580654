/*
 * Describes a grid of objects that are read, written and cleared by row and column.
 */
package kdw.common.objects.matrix;

public interface Matrix{

  public int getRowCount();
  public int getColCount();
  public Object get(int row, int col);
  public void set(int row, int col, Object value);
  public Object remove(int row, int col);
  public boolean isEmpty(int row, int col);
}
