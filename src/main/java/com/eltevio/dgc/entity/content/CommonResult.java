/*
 * Generic reply with only the common flag and message; T appears in no field here.
 */
package com.eltevio.dgc.entity.content;

public class CommonResult<T> extends NetRequestResult {
}
