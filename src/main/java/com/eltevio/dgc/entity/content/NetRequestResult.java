/*
 * Base of the content replies; it adds nothing to ResultApi's flag and message.
 */
package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.api.ResultApi;

public class NetRequestResult extends ResultApi {
}
