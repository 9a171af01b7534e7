/*
 * Names three write operations: create, update and delete.
 */
package com.dralevel.proxy.impl.acs.enums;

public enum HttpLikeOperation {
    CREATE, UPDATE, DELETE
}
