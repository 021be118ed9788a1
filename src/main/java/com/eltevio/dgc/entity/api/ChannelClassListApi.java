/*
 * Channel-class reply holding only the inherited success flag and message.
 */
package com.eltevio.dgc.entity.api;

public class ChannelClassListApi extends ResultApi {
}
