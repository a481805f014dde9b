/*
 * Lets an object hand over its data as CSV rows, one String array per row.
 */
package com.welvaren.domain.reporting.csv;

import java.util.List;

public interface ExportableToCsv {

    public List<String[]> toCsv();
}
