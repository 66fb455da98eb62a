/*
 * Stores a grid of non-null cells as keyed columns, each a list holding one value per row. Columns
 * are created on first access and padded with the default value up to the current row count.
 * addRow appends the default to every existing column, so each column list stays rowCount long.
 * Readers get unmodifiable views or copies, and writes go through putValue.
 */
package com.weather.pangea.util;

import com.weather.pangea.internal.Preconditions;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Table<ColumnKeyT, CellValueT> {

  private final Map<ColumnKeyT, List<CellValueT>> columns =
      new HashMap<ColumnKeyT, List<CellValueT>>();
  private final CellValueT defaultValue;
  /**
   * Number of rows; each column list holds exactly this many entries.
   */
  private int rowCount;

  public Table(CellValueT defaultValue) {
    this.defaultValue = Preconditions.checkNotNull(defaultValue, "defaultValue cannot be null");
  }

  private List<CellValueT> getColumnList(ColumnKeyT columnKey) {
    Preconditions.checkNotNull(columnKey, "columnKey cannot be null");

    List<CellValueT> column = columns.get(columnKey);
    // A missing column is created with one default per existing row, so a 3-row table gets a new
    // column of 3 defaults.
    if (column == null) {
      column = new ArrayList<CellValueT>();
      for (int i = 0; i < rowCount; ++i) {
        column.add(defaultValue);
      }
      columns.put(columnKey, column);
    }

    return column;
  }

  public void addRow() {
    ++rowCount;
    // Only existing columns grow here; columns made later are padded when created.
    for (List<CellValueT> column : columns.values()) {
      column.add(defaultValue);
    }
  }

  public List<CellValueT> getColumn(ColumnKeyT columnKey) {
    // Also creates the column if it does not exist yet.
    return Collections.unmodifiableList(getColumnList(columnKey));
  }

  public Iterable<Map.Entry<ColumnKeyT, List<CellValueT>>> getColumns() {
    // Each column list is copied, so changes to the result do not reach the table.
    Collection<Map.Entry<ColumnKeyT, List<CellValueT>>> columnsCopy =
        new ArrayList<Map.Entry<ColumnKeyT, List<CellValueT>>>(columns.size());

    for (Map.Entry<ColumnKeyT, List<CellValueT>> column : columns.entrySet()) {
      columnsCopy.add(
          new AbstractMap.SimpleEntry<ColumnKeyT, List<CellValueT>>(
              column.getKey(), new ArrayList<CellValueT>(column.getValue())));
    }

    return columnsCopy;
  }

  public int getNumberOfColumns() {
    return columns.size();
  }

  public int getNumberOfRows() {
    return rowCount;
  }

  public CellValueT getValue(ColumnKeyT columnKey, int row) {
    // Row must be in 0 to rowCount - 1; reading an unknown column creates it and returns the
    // default.
    Preconditions.checkElementIndex(row, rowCount, "row");
    return getColumnList(columnKey).get(row);
  }

  public void putValue(ColumnKeyT columnKey, int row, CellValueT cellValue) {
    Preconditions.checkNotNull(cellValue, "cellValue cannot be null");
    Preconditions.checkElementIndex(row, rowCount, "row");
    getColumnList(columnKey).set(row, cellValue);
  }


}
