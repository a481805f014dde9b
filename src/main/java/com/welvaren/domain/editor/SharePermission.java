/*
 * The two access levels a share can grant: reading or writing.
 */
package com.welvaren.domain.editor;

public enum SharePermission {
    READ,
    WRITE
}
