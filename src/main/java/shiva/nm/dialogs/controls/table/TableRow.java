/*
 * Holds one table row: a TableCell per column string, an optional icon on the first cell only, and
 * an opaque tagalong object handed back unchanged. Row height is the tallest cell's height, cached
 * until unCalc is called.
 */
package shiva.nm.dialogs.controls.table;

import java.awt.FontMetrics;
import java.awt.Image;

public class TableRow {

  TableCell[] cells;
  Object tagalong;

  private int nCells;
  private int calculatedHeight = -1;

  public TableRow(String[] columns, Object tagalong) {
    this(columns, null, tagalong);
  }
  
  public TableRow(String[] columns, Image icon, Object tagalong) {
    // only column 0 gets the icon
    nCells = columns.length;
    cells = new TableCell[nCells];
    Image image = icon;
    for (int i = 0; i < nCells; i++) {
      // Every cell is left aligned; cells after the first get no image.
      image = (i == 0 ? icon : null);
      cells[i] = new TableCell(columns[i], image, TableCell.ALIGN_LEFT);
    }

    this.tagalong = tagalong;
  }

  public void setCellValue(String s, int column) {
    // Clears only the cell's cached size; the row's cached height stays until unCalc.
    cells[column].setText(s);  
  }

  public String getCellValue(int column) {
    return cells[column].getText();
  }

  public TableCell getCell(int column) {
    return cells[column];
  }

  public String[] getColumns() {

    // build a string array of column strings
    String[] columns = new String[nCells];
    for (int c = 0; c < nCells; c++)
      columns[c] = cells[c].getText();
    return columns;
  }

  public Image getIcon() {
    return cells[0].getImage();
  }

  public Object getTagalong() {
    return tagalong;
  }

  public TableCell[] getCells() {
    // Returns the row's own array, so changes to it alter the row.
    return cells;
  }

  public int calcHeight(FontMetrics fm) {
    if (calculatedHeight != -1)
      return calculatedHeight;

    int ht = 0;
    for (int c = 0; c < nCells; c++)
      ht = Math.max(ht, cells[c].calcHeight(fm));    
    calculatedHeight = ht;
    return ht;
  }

  public void unCalc() {
    calculatedHeight = -1;
  }

  public String toString() {
    return super.toString();
  }

}
