/*
 * Empty abstract base class that FileScanner extends.
 */
package com.eltevio.dgc.filescan;

public abstract class FileScanBase {


}
